/*
 * Robolectric tests that drive the Gamescom and Fever crate screens through entering, opening,
 * receiving and going back, checking the on-screen labels against the values stored in shared
 * preferences. Each test seeds preferences, starts a screen, and uses waitMs so the screens' timed
 * steps run before it asserts. The two item tables list each prize as "name=price" in case order.
 * checkPrize looks up a shown name in a table and returns the case index, which the restart test
 * uses to tally the expected per-item counts. Screens are started fresh per case, so each BP and
 * ad schedule begins at its first step.
 */
package com.elvetia.pubgcratessimulator;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamescomFeverTest extends Screens {

    /** Items in easy-mode case order: case i is count file A(i+1)/a(i+1), picture gcom(i+1). */
    static final String[] GAMESCOM = {"Bloody Sneakers=4.56", "Camo Cap=9.77", "Camo Hotpants=137.90",
            "Mandarin Jacket (Black)=19.03", "Orange Shirt=3.95", "Pleated Mini-skirt (Black)=304.84",
            "School Jacket=33.25", "School Pants=0.43", "School Shirt=0.85", "School Shirt with Necktie=5.08",
            "School Skirt=451.31", "Slacks (Black)=0.50", "Sneakers (White)=29.49", "Tracksuit Pants=1.72",
            "Tracksuit Pants (Yellow)=25.09", "Tracksuit Top=16.58", "Tracksuit Top (Yellow)=32.03",
            "Velcro Trainers=0.81"};
    /** The same for Fever: files F1..F18/f1..f18, pictures fev1..fev18. */
    static final String[] FEVER = {"Checkered Shirt (Coral)=0.24", "Combat Gloves (Khaki)=0.88",
            "Combat Pants (Coral)=0.89", "Cropped Corset=83.06", "Denim Bootcut Pants=4.22",
            "Floral Retro Jacket=12.47", "Hi-top Canvas Sneakers=1.08", "Mesh Polo Shirt=0.06",
            "Retro Polo Shirt=0.16", "School Shoes (Beige)=0.06", "Zest Bootcut Pants=3.80",
            "Zest Checkered Skirt=166.10", "Zest Denim Jacket=92.00", "Zest Loafers=1.44",
            "Zest Retro Jacket=12.73", "Zest Silk Scarf=21.00", "Zest Sunglasses=4.31",
            "Zest Turtleneck (White)=0.20"};
    /**
     * Tests that loop over this list repeat every check on both crate screens, with identical
     * expectations for each.
     */
    static final List<Class<? extends Activity>> CRATES = Arrays.asList(Gamescom.class, Fever.class);
    /**
     * Cumulative BP label after the nth open from zero: each entry adds the previous crate price,
     * e.g. 1200 + 2400 = 3600 and 3600 + 4800 = 8400, up to 37200 + 12000 = 49200.
     */
    static final int[] BP_TOTALS = {1200, 3600, 8400, 15600, 25200, 37200, 49200};
    /**
     * Price shown for the next crate after each receive; from the fifth crate on it stays at
     * 12,000.
     */
    static final String[] CRATE_BP = {"2,400 BP", "4,800 BP", "7,200 BP", "9,600 BP", "12,000 BP", "12,000 BP", "12,000 BP"};

    @Test
    public void gamescomFromLowerPagerOpensHardAtNormalSpeedReceivesAndGoesBack() {
        // Two keys are seeded so entering the key crate can spend one, leaving 1 as checked below.
        putInt("MyKeys", "keys", 2);
        SelectCrateActivity select = start(SelectCrateActivity.class);
        // Waits past the selection screen's start-up delay, before which taps are ignored.
        waitMs(1000);
        // Jumps straight to the sixth lower page, and waitMs(0) still sleeps 150 ms and runs
        // whatever the page change posted.
        select.viewPagerUp.setCurrentItem(5, false);
        waitMs(0);
        // The page is found by its crate picture rather than by child index, because pager
        // children are not kept in position order.
        page(select.viewPagerUp, R.drawable.menu_gamescom_crate).performClick();
        Intent intent = nextStarted();
        assertEquals(Gamescom.class.getName(), intent.getComponent().getClassName());
        // The crate screen is built from the intent the selection screen sent, as a device would
        // launch it.
        Activity crate = Robolectric.buildActivity(Gamescom.class, intent).setup().get();
        assertEquals(1, getInt("MyKeys", "keys"));
        waitMs(1000);
        click(crate, R.id.openButton);
        // At normal speed the result appears only after the open animation, so the name is checked
        // after 1.5 s.
        waitMs(1500);
        assertEquals(View.VISIBLE, crate.findViewById(R.id.textName).getVisibility());
        // The wallet starts at 0, so after the open it must equal the prize's price exactly.
        checkPrize(crate, GAMESCOM, "gcom", 0f);
        assertEquals("BP : 1,200", text(crate, R.id.bPLabel));
        click(crate, R.id.receiveButton);
        waitMs(1500);
        assertEquals("GAMESCOM CRATE #2", text(crate, R.id.crateTrack));
        assertEquals("2,400 BP", text(crate, R.id.bPCrate));
        // After a receive, back is accepted and leads to the selection screen.
        crate.onBackPressed();
        assertEquals(SelectCrateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void feverFromUpperPagerOpensEasyAtFastSpeedReceivesAndGoesBack() {
        // One key plus the fast-open flag: the key count drops to 0, and the prize shows on the
        // click itself with no wait.
        putInt("MyKeys", "keys", 1);
        putInt("MyHardMode", "HardMode", 1);
        putInt("MyFastOpen", "FastOpen", 1);
        SelectCrateActivity select = start(SelectCrateActivity.class);
        waitMs(1000);
        select.viewPagerStart.setCurrentItem(1, false);
        waitMs(0);
        page(select.viewPagerStart, R.drawable.fever_menu_crate).performClick();
        Intent intent = nextStarted();
        assertEquals(Fever.class.getName(), intent.getComponent().getClassName());
        Activity crate = Robolectric.buildActivity(Fever.class, intent).setup().get();
        assertEquals(0, getInt("MyKeys", "keys"));
        waitMs(1000);
        click(crate, R.id.openButton);
        assertEquals(View.VISIBLE, crate.findViewById(R.id.textName).getVisibility());
        // With fast open the open button hides at once.
        assertEquals(View.GONE, crate.findViewById(R.id.openButton).getVisibility());
        checkPrize(crate, FEVER, "fev", 0f);
        assertEquals("BP : 1,200", text(crate, R.id.bPLabel));
        click(crate, R.id.receiveButton);
        assertEquals("FEVER CRATE #2", text(crate, R.id.crateTrack));
        assertEquals("2,400 BP", text(crate, R.id.bPCrate));
        crate.onBackPressed();
        assertEquals(SelectCrateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Entering a key crate with no keys stored must not drive the count below zero.
     */
    @Test
    public void enteringWithoutKeysLeavesZero() {
        start(Gamescom.class);
        assertEquals(0, getInt("MyKeys", "keys"));
        start(Fever.class);
        assertEquals(0, getInt("MyKeys", "keys"));
    }

    @Test
    public void bpAndNextCratePriceStepPerOpenInBothModes() {
        putInt("MyFastOpen", "FastOpen", 1);
        for (Class<? extends Activity> screen : CRATES) {
            // Both HardMode values must give the same BP and price schedule.
            for (int mode = 0; mode <= 1; mode++) {
                putInt("MyHardMode", "HardMode", mode);
                // A fresh screen per case starts again at crate #1, so the expected totals start
                // from zero each time.
                Activity crate = start(screen);
                waitMs(1000);
                for (int n = 0; n < BP_TOTALS.length; n++) {
                    click(crate, R.id.openButton);
                    String where = screen.getSimpleName() + " mode " + mode + " open " + (n + 1);
                    // Locale.US grouping gives "1,200", matching the label regardless of the host
                    // locale.
                    assertEquals(where, "BP : " + String.format(Locale.US, "%,d", BP_TOTALS[n]), text(crate, R.id.bPLabel));
                    click(crate, R.id.receiveButton);
                    // Only the suffix is compared because the title prefix differs between the two
                    // screens.
                    assertTrue(where, text(crate, R.id.crateTrack).endsWith("CRATE #" + (n + 2)));
                    assertEquals(where, CRATE_BP[n], text(crate, R.id.bPCrate));
                }
            }
        }
    }

    @Test
    public void adsShowOnThirdThenFiveThenEightOpensAndBackRestartsSchedule() {
        putInt("MyFastOpen", "FastOpen", 1);
        for (Class<? extends Activity> screen : CRATES) {
            Activity crate = start(screen);
            waitMs(1000);
            music.startMusic();
            String stages = "";
            // The stored ad counter after each of 17 opens gives "00111112222222233": it rises on
            // open 3, again five opens later (8) and again eight opens later (16).
            for (int n = 1; n <= 17; n++) {
                click(crate, R.id.openButton);
                stages += getInt("SmartAdCounter", "SmartAdCounted");
                // The ad pauses the music, which stays paused until the screen resumes.
                assertEquals(screen.getSimpleName() + " open " + n, n < 3, music.mPlayer.isPlaying());
                click(crate, R.id.receiveButton);
            }
            assertEquals(screen.getSimpleName(), "00111112222222233", stages);
            crate.onBackPressed();
            // Back resets the counter to 0, which is why the second screen produces the same digit
            // string.
            assertEquals(0, getInt("SmartAdCounter", "SmartAdCounted"));
        }
    }

    @Test
    public void backActsOnlyAfterEntranceAndOutsideAnimatedOpenAndStartsSelectionOnce() {
        for (Class<? extends Activity> screen : CRATES) {
            Activity crate = start(screen);
            // Back pressed during the entrance is ignored; the one-second wait shows no later
            // start either.
            crate.onBackPressed();
            waitMs(1000);
            assertNull(screen.getSimpleName() + " entrance", shadowOf(app).getNextStartedActivity());
            click(crate, R.id.openButton);
            // At normal speed, back during the 1.5 s open animation is ignored too.
            crate.onBackPressed();
            waitMs(1500);
            assertNull(screen.getSimpleName() + " open", shadowOf(app).getNextStartedActivity());
            // Two presses check that a double back still starts the selection screen only once.
            crate.onBackPressed();
            crate.onBackPressed();
            waitMs(300);
            // The start comes after a delay longer than this wait, which actually sleeps 450 ms.
            assertNull(screen.getSimpleName() + " before 950 ms", shadowOf(app).getNextStartedActivity());
            assertEquals(SelectCrateActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(screen.getSimpleName() + " finished", crate.isFinishing());
            waitMs(1000);
            assertNull(screen.getSimpleName() + " twice", shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void shownItemIsTheOneCountedAndCountsWalletAndBpSurviveRestart() {
        putInt("MyFastOpen", "FastOpen", 1);
        // Seeds a wallet, a BP total and per-item counts (Gamescom item i = i, Fever item i = 100
        // + i), so a restart that dropped or reset them would fail.
        prefs("MyWallet").edit().putFloat("wallet", 7.5f).commit();
        putInt("MybP", "bP", 300);
        for (int i = 1; i <= 18; i++) {
            putInt("A" + i, "a" + i, i);
            putInt("F" + i, "f" + i, 100 + i);
        }
        String[][] items = {GAMESCOM, FEVER};
        // Per screen: preference file prefix, key prefix and picture prefix. For example, {"A",
        // "a", "gcom"} gives file A3, key a3 and picture gcom3 for case index 2.
        String[][] files = {{"A", "a", "gcom"}, {"F", "f", "fev"}};
        int c = 0;
        for (Class<? extends Activity> screen : CRATES) {
            for (int mode = 0; mode <= 1; mode++) {
                putInt("MyHardMode", "HardMode", mode);
                // Expectations are read back from storage before each run, so they carry over from
                // the previous screen and mode.
                float wallet = prefs("MyWallet").getFloat("wallet", 0);
                int bP = getInt("MybP", "bP");
                int[] counts = new int[18];
                for (int i = 0; i < 18; i++) {
                    counts[i] = getInt(files[c][0] + (i + 1), files[c][1] + (i + 1));
                }
                // The controller is kept so the screen can be driven to destroy, after which its
                // stored values are checked.
                ActivityController<? extends Activity> restart = Robolectric.buildActivity(screen).setup();
                Activity crate = restart.get();
                waitMs(1000);
                // Uses the default locale like the screen does; parseWallet handles a comma
                // decimal separator.
                assertEquals(String.format(" : %.2f $", wallet), text(crate, R.id.walletLabel));
                assertEquals("BP : " + String.format(Locale.US, "%,d", bP), text(crate, R.id.bPLabel));
                for (int n = 0; n < 40; n++) {
                    float before = parseWallet(crate);
                    click(crate, R.id.openButton);
                    counts[checkPrize(crate, items[c], files[c][2], before)]++;
                    click(crate, R.id.receiveButton);
                }
                float shown = parseWallet(crate);
                // Destroying the screen must release both sounds (state END) and leave the counts,
                // wallet and BP persisted.
                restart.pause().stop().destroy();
                String where = screen.getSimpleName() + " mode " + mode;
                MediaPlayer[] sounds = crate instanceof Gamescom
                        ? new MediaPlayer[]{((Gamescom) crate).openSong, ((Gamescom) crate).receiveSong}
                        : new MediaPlayer[]{((Fever) crate).openSong, ((Fever) crate).receiveSong};
                for (MediaPlayer sound : sounds) {
                    assertEquals(where + " sound released", ShadowMediaPlayer.State.END, shadowOf(sound).getState());
                }
                for (int i = 0; i < 18; i++) {
                    assertEquals(where + " item " + (i + 1), counts[i],
                            getInt(files[c][0] + (i + 1), files[c][1] + (i + 1)));
                }
                // A tolerance of 0.006 covers the label's two-decimal rounding.
                assertEquals(where, shown, prefs("MyWallet").getFloat("wallet", 0), 0.006);
                // Forty opens from crate #1: the first five add 25200 (BP_TOTALS[4]) and the other
                // 35 add 12000 each.
                assertEquals(where, bP + 25200 + 35 * 12000, getInt("MybP", "bP"));
            }
            // Moves to the next screen's tables only after both modes have run.
            c++;
        }
    }

    /** Checks name, price, wallet and picture of the shown prize; returns its case index. */
    int checkPrize(Activity crate, String[] items, String picture, float walletBefore) {
        String name = text(crate, R.id.textName);
        int i = 0;
        // Matching on "name=" stops a shorter name from matching a longer one: "School Shirt=" is
        // not a prefix of "School Shirt with Necktie=5.08".
        while (i < items.length && !items[i].startsWith(name + "=")) {
            i++;
        }
        assertTrue("unknown prize " + name, i < items.length);
        // Takes the text after '=', e.g. "Camo Cap=9.77" gives "9.77".
        String price = items[i].substring(name.length() + 1);
        assertEquals(name, "Price: " + price + "$", text(crate, R.id.textPrice));
        // A 0.015 tolerance absorbs float addition and the wallet label's rounding.
        assertEquals(name, walletBefore + Float.parseFloat(price), parseWallet(crate), 0.015);
        ImageView prize = (ImageView) crate.findViewById(R.id.prizeImage);
        // Pictures are numbered from 1, so index 1 in the Gamescom table must show drawable gcom2.
        int res = app.getResources().getIdentifier(picture + (i + 1), "drawable", app.getPackageName());
        assertEquals(name, res, shadowOf(prize.getDrawable()).getCreatedFromResId());
        return i;
    }

    /**
     * Searches only the pages the pager has already created as children, so the caller scrolls to
     * the page first; throws AssertionError if no page's image was created from crateRes.
     */
    View page(ViewPager pager, int crateRes) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            ImageView image = (ImageView) page.findViewById(R.id.swipeableCrateUp);
            if (shadowOf(image.getDrawable()).getCreatedFromResId() == crateRes) {
                return page;
            }
        }
        throw new AssertionError("no page shows crate " + crateRes);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Strips the label's decoration and turns a comma decimal into a dot, e.g. " : 7,50 $" gives
     * 7.5.
     */
    static float parseWallet(Activity screen) {
        return Float.parseFloat(text(screen, R.id.walletLabel).replace(" : ", "").replace(" $", "").replace(',', '.'));
    }
}
