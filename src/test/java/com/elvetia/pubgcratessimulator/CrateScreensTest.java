/*
 * Drives the crate screens under Robolectric as a player would, with the inherited Screens helpers
 * seeding and reading SharedPreferences and advancing the clock. Rolls is put in place of a
 * screen's random source by reflection, so each open yields a known item. twoOpens then checks the
 * shown prize, price, rate, wallet, BP and stored counts against the crate's own tables. Other
 * tests call the pick methods directly, follow the BP steps across opens and visits, check that
 * Settings can clear counts, and check key spending.
 */
package com.elvetia.pubgcratessimulator;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Locale;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CrateScreensTest extends Screens {

    /**
     * BP a crate shows for its next open. Open n shows STEPS[n - 1] and stays at 12000 from the
     * sixth open on, so seven opens sum to 1200 + 2400 + 4800 + 7200 + 9600 + 12000 + 12000 =
     * 49200.
     */
    static final int[] STEPS = {1200, 2400, 4800, 7200, 9600, 12000};

    /** nextDouble() returns the given rolls (the last one repeats); nextInt(bound) returns pick. */
    static class Rolls extends Random {
        /**
         * Rolls handed out in order by nextDouble.
         */
        final double[] rolls;
        /**
         * Fixed nextInt answer; a negative value counts back from the bound.
         */
        final int pick;
        /**
         * used counts nextDouble calls and bound keeps the last bound passed to nextInt, so tests
         * can see how a pick consumed randomness.
         */
        int used, bound;

        Rolls(int pick, double... rolls) {
            this.pick = pick;
            this.rolls = rolls;
        }

        @Override
        public double nextDouble() {
            // Math.min keeps the index in range, so with rolls {0.9, 0.0} the calls return 0.9,
            // then 0.0 for ever.
            return rolls[Math.min(used++, rolls.length - 1)];
        }

        @Override
        public int nextInt(int bound) {
            this.bound = bound;
            // With pick -1 and bound 26 this returns 25, the last item.
            return pick < 0 ? bound + pick : pick;
        }
    }

    /** Taps a view the player can tap: shown and enabled. */
    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick runs the listener even on a hidden or disabled view, so this check makes
        // the test fail where a player could not tap.
        assertTrue(v.getVisibility() == View.VISIBLE && v.isEnabled());
        v.performClick();
    }

    void settings(int hardMode, int fastOpen) {
        putInt("MyHardMode", "HardMode", hardMode);
        putInt("MyFastOpen", "FastOpen", fastOpen);
        // twoOpens starts its own wallet tally from this same 10.5.
        prefs("MyWallet").edit().putFloat("wallet", 10.5f).commit();
        putInt("MybP", "bP", 500);
    }

    /**
     * Opens and receives two crates as the player does. Each prize must be an item of the crate's
     * own table, shown with its price and rate; wallet and BP grow by the price and the BP step,
     * and on pause they and the counts (seeded with 3 of the last item) are stored.
     */
    int[] twoOpens(ActivityController<? extends CrateActivity> screen, String crate,
                   String letter, String[] names, String[] rates, double[] prices) {
        CrateActivity c = screen.get();
        boolean fast = getInt("MyFastOpen", "FastOpen") == 1;
        // prices has no header row, so its length is the item count.
        int last = prices.length;
        // Scripted rolls: hard mode gets item 1 (roll 90 misses item 0, roll 0 hits item 1),
        // then item 0; easy mode gets the last item.
        try {
            java.lang.reflect.Field random = CrateActivity.class.getDeclaredField("random");
            random.setAccessible(true);
            // Both opens use these rolls, and the nextInt answer of -1 gives the last item in easy
            // mode.
            random.set(c, new Rolls(-1, 0.9, 0.0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A stored HardMode of 0 is hard mode, as the test names show for settings(0, …).
        boolean hard = getInt("MyHardMode", "HardMode") == 0;
        waitMs(950);
        int[] won = new int[2];
        float wallet = 10.5f;
        for (int n = 1; n <= 2; n++) {
            tap(c, R.id.openButton);
            if (!fast) {
                // Without fast open the receive button stays hidden right after opening, so the
                // test waits 1300 ms before reading the prize.
                assertNotEquals(View.VISIBLE, c.findViewById(R.id.receiveButton).getVisibility());
                waitMs(1300);
            }
            int i = -1;
            // Row k of names is item k - 1 of prices, since row 0 is the header; newlines are
            // replaced as on screen.
            for (int k = 1; k < names.length; k++) {
                if (names[k].replace("\n", " ").equals(text(c, R.id.textName))) {
                    i = k - 1;
                }
            }
            // Hard mode: open 1 reads 0.9 (misses item 0) then 0.0 (hits item 1); open 2 reads the
            // repeated 0.0 and hits item 0. Easy mode gives last - 1 both times.
            assertEquals(text(c, R.id.textName), hard ? 2 - n : last - 1, i);
            assertEquals(String.format(Locale.US, "Price: %.2f$", prices[i]), text(c, R.id.textPrice));
            assertEquals(rates[i + 1], text(c, R.id.textDrop));
            wallet = (float) (wallet + prices[i]);
            assertEquals(String.format(" : %.2f $", wallet), text(c, R.id.walletLabel));
            tap(c, R.id.receiveButton);
            if (!fast) {
                waitMs(1300);
            }
            // The crate number starts at 1 on entry, so after n receives it reads n + 1.
            assertEquals(crate + " CRATE #" + (n + 1), text(c, R.id.crateTrack));
            assertEquals(String.format(Locale.US, "%,d BP", STEPS[n]), text(c, R.id.bPCrate));
            won[n - 1] = i;
        }
        // Seeded 500 plus 1200 and 2400 from the two opens.
        assertEquals("BP : 4,100", text(c, R.id.bPLabel));
        screen.pause();
        assertEquals(wallet, prefs("MyWallet").getFloat("wallet", 0), 0);
        assertEquals(500 + 1200 + 2400, getInt("MybP", "bP"));
        if (letter != null) {
            for (int k = 1; k <= last; k++) {
                // Seeded 3 for the last item plus one per win; easy mode winning the last item
                // twice expects 3 + 1 + 1 = 5.
                int expected = (k == last ? 3 : 0) + (won[0] == k - 1 ? 1 : 0) + (won[1] == k - 1 ? 1 : 0);
                assertEquals(letter + k, expected, getInt(letter + k, letter.toLowerCase() + k));
            }
            // The "iC"/"ic" value is 1 when a crate stores counts and is absent otherwise.
            assertEquals(1, getInt("iC", "ic"));
        } else {
            assertFalse(prefs("iC").contains("ic"));
        }
        return won;
    }

    @Test
    public void desperadoFromLowerPagerSpendsKeyHardNormal() {
        settings(0, 0);
        putInt("MyKeys", "keys", 1);
        // Desperado has 22 items, so D22 is its last.
        putInt("D22", "d22", 3);
        SelectCrateActivity select = start(SelectCrateActivity.class);
        waitMs(950);
        ViewPager pager = (ViewPager) select.findViewById(R.id.viewPagerUp);
        View page = null;
        for (int k = 0; k < pager.getChildCount(); k++) {
            // The page in view is the child whose left edge equals the scroll offset; the null
            // check makes sure only one child matches.
            if (pager.getChildAt(k).getLeft() == pager.getScrollX()) {
                assertEquals(null, page);
                page = pager.getChildAt(k); // the page in view: 0, Desperado
            }
        }
        page.performClick();
        Intent next = nextStarted();
        assertEquals(Desperado.class.getName(), next.getComponent().getClassName());
        ActivityController<Desperado> screen = Robolectric.buildActivity(Desperado.class, next).setup();
        // Entering Desperado spent the single key.
        assertEquals(0, getInt("MyKeys", "keys"));
        assertEquals("DESPERADO CRATE #1", text(screen.get(), R.id.crateTrack));
        twoOpens(screen, "DESPERADO", "D", DesperadoItems.arrayName, DesperadoItems.dropRate,
                Desperado.prices);
    }

    @Test
    public void militia2EasyFastStoresNoCounts() {
        settings(1, 1);
        twoOpens(Robolectric.buildActivity(Militia2.class).setup(), "MILITIA", null,
                Militia2.arrayName, BikerItems.dropRate, Militia2.prices);
    }

    @Test
    public void bikerHardFast() {
        settings(0, 1);
        putInt("B26", "b26", 3);
        twoOpens(Robolectric.buildActivity(Biker.class).setup(), "BIKER", "B",
                BikerItems.arrayName, BikerItems.dropRate, Biker.prices);
    }

    @Test
    public void survivorEasyNormal() {
        settings(1, 0);
        putInt("S26", "s26", 3);
        twoOpens(Robolectric.buildActivity(Survivor.class).setup(), "SURVIVOR", "S",
                Survivor.arrayName, BikerItems.dropRate, Survivor.prices);
    }

    @Test
    public void wandererEasyFastCountsClearedBySettings() {
        settings(1, 1);
        putInt("C26", "c26", 3);
        int[] won = twoOpens(Robolectric.buildActivity(Wanderer.class).setup(), "WANDERER", "C",
                WandererItems.arrayName, WandererItems.dropRate, Wanderer.prices);
        SettingsActivity settings = start(SettingsActivity.class);
        waitMs(1550);
        ((SwitchButton) settings.findViewById(R.id.resetSwitch)).toggle();
        waitMs(400); // the switch reports the change when its animation ends
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 4 of the reset dialog must be the clear-inventory choice before it is clicked.
        assertEquals("Clear Inventory", dialog.getListView().getItemAtPosition(4));
        dialog.getListView().performItemClick(null, 4, 4);
        // Index 25 is the seeded last item, file C26.
        for (int i : new int[]{won[0], won[1], 25}) {
            assertEquals(0, getInt("C" + (i + 1), "c" + (i + 1)));
        }
    }

    @Test
    public void hardModeTriesRarestFirstFirstHitWinsElseLastEight() {
        // parseRates gives one numeric rate per item with the header dropped, 22 for Desperado.
        double[] rates = CrateActivity.parseRates(DesperadoItems.dropRate); // 0.16 .. 8.00
        Rolls r = new Rolls(0, 0.9, 0.001);
        assertEquals(1, CrateActivity.hardModePick(rates, r)); // 90 misses 0.16, 0.1 hits 0.32
        assertEquals(2, r.used);
        assertEquals(0, CrateActivity.hardModePick(rates, new Rolls(0, 0.001)));
        r = new Rolls(0, 0.9999);
        // All 22 rolls miss, so nextInt(8) with pick 0 gives 22 - 8 = 14, the first of the last
        // eight items.
        assertEquals(22 - 8, CrateActivity.hardModePick(rates, r)); // every roll missed
        assertEquals(22, r.used);
        assertEquals(8, r.bound);
        // Pick 7 gives 14 + 7 = 21, the last item.
        assertEquals(21, CrateActivity.hardModePick(rates, new Rolls(7, 0.9999)));
        // Each crate's rates run rarest first, as the roll needs.
        for (String[] table : new String[][]{DesperadoItems.dropRate, BikerItems.dropRate,
                WandererItems.dropRate}) {
            double[] p = CrateActivity.parseRates(table);
            for (int i = 1; i < p.length; i++) {
                // Rates must not fall from one item to the next, or the rarest-first walk would be
                // out of order.
                assertTrue(p[i - 1] <= p[i]);
            }
        }
    }

    @Test
    public void eachCrateRollsOverItsWholeTable() {
        Class<?>[] crates = {Desperado.class, Militia2.class, Biker.class, Survivor.class, Wanderer.class};
        int[] sizes = {22, 26, 26, 26, 26};
        for (int k = 0; k < crates.length; k++) {
            @SuppressWarnings("unchecked")
            CrateActivity c = Robolectric.buildActivity((Class<CrateActivity>) crates[k]).get();
            int n = sizes[k];
            Rolls easy = new Rolls(-1);
            assertEquals(n - 1, c.easyModePick(easy));
            // Easy mode draws one index over every item of the table.
            assertEquals(n, easy.bound);
            assertEquals(0, c.easyModePick(new Rolls(0)));
            assertEquals(0, c.hardModePick(new Rolls(0, 0.0)));
            // A roll that misses every item falls to the first of the last eight.
            assertEquals(n - 8, c.hardModePick(new Rolls(0, 0.9999)));
        }
    }

    @Test
    public void bPStepsClimbPerOpenAndRestartEachVisit() {
        putInt("MyFastOpen", "FastOpen", 1);
        ActivityController<Militia2> screen = Robolectric.buildActivity(Militia2.class).setup();
        Militia2 c = screen.get();
        waitMs(750);
        assertEquals("1,200 BP", text(c, R.id.bPCrate));
        int bP = 0;
        for (int n = 1; n <= 7; n++) {
            tap(c, R.id.openButton);
            // Open n adds STEPS[min(n, 6) - 1] to the BP label.
            bP += STEPS[Math.min(n, 6) - 1];
            assertEquals(String.format(Locale.US, "BP : %,d", bP), text(c, R.id.bPLabel));
            tap(c, R.id.receiveButton);
            // After receive n the label moves on to the step for open n + 1.
            assertEquals(String.format(Locale.US, "%,d BP", STEPS[Math.min(n + 1, 6) - 1]),
                    text(c, R.id.bPCrate));
        }
        screen.pause().stop().destroy();
        // Destroying the screen releases both sound players.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(c.openSong).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(c.receiveSong).getState());
        assertEquals(49200, getInt("MybP", "bP"));
        Militia2 again = start(Militia2.class);
        waitMs(750);
        tap(again, R.id.openButton);
        // A new visit starts again at 1200: 49200 + 1200 = 50400.
        assertEquals("BP : 50,400", text(again, R.id.bPLabel));
    }

    @Test
    public void onlyDesperadoSpendsAKeyAndNeverBelowZero() {
        start(Desperado.class);
        assertTrue(prefs("MyKeys").contains("keys"));
        // With no keys stored, entering Desperado stores 0, not a negative count.
        assertEquals(0, getInt("MyKeys", "keys"));
        putInt("MyKeys", "keys", 2);
        for (Class<? extends CrateActivity> crate : new Class[]{Militia2.class, Biker.class,
                Survivor.class, Wanderer.class}) {
            start(crate);
        }
        // The four no-key crates leave the two seeded keys untouched.
        assertEquals(2, getInt("MyKeys", "keys"));
    }
}
