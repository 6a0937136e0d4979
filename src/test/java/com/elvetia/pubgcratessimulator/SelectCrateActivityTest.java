/*
 * Robolectric tests for the crate-selection screen's two pagers, with two upper pages and six
 * lower ones. They cover: stored page positions and crate numbers; which get-crate button shows
 * depending on the page and the key count; which crate each page opens; the start-up gate that
 * ignores early taps; the one-crate-per-screen rule; the video-failure dialog; back navigation;
 * and key top-ups. Opens are checked through the intents the app starts, read with nextStarted,
 * which waits for the screen's delayed starts. Several tests start one selection screen per tap,
 * since a screen starts at most one crate.
 */
package com.elvetia.pubgcratessimulator;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SelectCrateActivityTest extends Screens {

    /** Swipes the pager to a page and taps the page then in view. */
    void tap(ViewPager pager, int page) {
        // Jumping without smooth scroll, then idling the main looper, lets the pager lay out the
        // new page before its children are inspected.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll offset;
            // child order does not follow page order.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        fail("page " + page + " is not in view");
    }

    String name(Intent intent) {
        // The short class name carries a leading dot for classes in the app package, e.g.
        // ".Fever", which substring(1) drops.
        return intent == null ? null : intent.getComponent().getShortClassName().substring(1);
    }

    String started() {
        return name(nextStarted());
    }

    String label(SelectCrateActivity screen) {
        return screen.randomCrateText.getText().toString();
    }

    /** The get-crate buttons shown: "red", "normal" or both. */
    String button(SelectCrateActivity screen) {
        // Gives "rednormal" if both show and "" if neither does.
        return (screen.findViewById(R.id.getCrateRectangleRed).isShown() ? "red" : "")
                + (screen.findViewById(R.id.getCrateRectangle).isShown() ? "normal" : "");
    }

    @Test
    public void pagersStoreTheirPagesAndShowThemOnTheNextVisit() {
        putInt("MyFeverCrateNumber", "feverCrateNumber", 4);
        SelectCrateActivity first = start(SelectCrateActivity.class);
        assertEquals(2, first.viewPagerStart.getAdapter().getCount());
        assertEquals(6, first.viewPagerUp.getAdapter().getCount());
        assertEquals("RANDOM CRATE #1", label(first));
        first.viewPagerStart.setCurrentItem(1);
        first.viewPagerUp.setCurrentItem(3);
        // The label follows the upper pager, showing the seeded fever crate number.
        assertEquals("FEVER CRATE #4", label(first));
        // Stored page counters are one-based: upper page 1 is stored as 2 and lower page 3 as 4.
        assertEquals(2, getInt("MyViewPagerCounterS", "ViewPagerCounterS"));
        assertEquals(4, getInt("MyViewPagerCounterUpN", "ViewPagerCounterUpN"));

        SelectCrateActivity next = start(SelectCrateActivity.class);
        assertEquals(1, next.viewPagerStart.getCurrentItem());
        assertEquals(3, next.viewPagerUp.getCurrentItem());
        assertEquals("FEVER CRATE #4", label(next));
    }

    @Test
    public void getCrateButtonIsRedOnlyOnKeyCratesWithoutKeys() {
        SelectCrateActivity noKeys = start(SelectCrateActivity.class);
        assertEquals("red", button(noKeys));
        noKeys.viewPagerUp.setCurrentItem(2);
        assertEquals("normal", button(noKeys));
        noKeys.viewPagerUp.setCurrentItem(5);
        assertEquals("red", button(noKeys));
        // A stored counter of 3 restores page 2, which needs no key, on start.
        putInt("MyViewPagerCounterUpN", "ViewPagerCounterUpN", 3);
        assertEquals("normal", button(start(SelectCrateActivity.class)));

        putInt("MyKeys", "keys", 2);
        // Counter 6 is the last lower page; with keys stored it shows the normal button.
        putInt("MyViewPagerCounterUpN", "ViewPagerCounterUpN", 6);
        assertEquals("normal", button(start(SelectCrateActivity.class)));
    }

    @Test
    public void eachLowerPageOpensItsCrateAfterTheDelays() {
        putInt("MyKeys", "keys", 1);
        String[] crates = {"Desperado", "Militia2", "Biker", "Survivor", "Wanderer", "Gamescom"};
        List<SelectCrateActivity> screens = new ArrayList<>();
        for (String crate : crates) {
            // One selection screen per crate, because each screen starts only one crate.
            screens.add(start(SelectCrateActivity.class));
        }
        // A single wait passes the start-up gate of every screen created above.
        waitMs(950);
        for (int i = 0; i < crates.length; i++) {
            tap(screens.get(i).viewPagerUp, i);
            // No start is immediate; started() then waits for the delayed one.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(crates[i], started());
        }
    }

    @Test
    public void randomAndFeverPagesOpenTheirCratesAndCountThem() {
        putInt("MyKeys", "keys", 1);
        // The stored crate numbers must each rise by one after their page is opened, as the new
        // screen's labels show.
        putInt("MyCrateNumber", "crateNumber", 5);
        putInt("MyFeverCrateNumber", "feverCrateNumber", 2);
        SelectCrateActivity random = start(SelectCrateActivity.class);
        SelectCrateActivity fever = start(SelectCrateActivity.class);
        waitMs(950);
        tap(random.viewPagerStart, 0);
        // The random page may open any of these four crates.
        assertTrue(Arrays.asList("Militia2", "Biker", "Survivor", "Wanderer").contains(started()));
        tap(fever.viewPagerStart, 1);
        assertEquals("Fever", started());

        SelectCrateActivity next = start(SelectCrateActivity.class);
        assertEquals("FEVER CRATE #3", label(next));
        next.viewPagerStart.setCurrentItem(0);
        assertEquals("RANDOM CRATE #6", label(next));
    }

    @Test
    public void keyCratesStayShutWithoutAKey() {
        SelectCrateActivity screen = start(SelectCrateActivity.class);
        waitMs(950);
        tap(screen.viewPagerUp, 0);
        // Gamescom, Desperado and Fever need a key; with none stored, taps on them start nothing
        // and never write the fever counter.
        tap(screen.viewPagerUp, 5);
        tap(screen.viewPagerStart, 1);
        waitMs(900);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(prefs("MyFeverCrateNumber").contains("feverCrateNumber"));
        // A crate that needs no key still opens afterwards, so the earlier taps did not use up the
        // screen.
        tap(screen.viewPagerUp, 1);
        assertEquals("Militia2", started());
    }

    @Test
    public void aScreenOpensOneCrateOnlyAndNotBeforeTheGate() {
        putInt("MyKeys", "keys", 1);
        SelectCrateActivity screen = start(SelectCrateActivity.class);
        // This tap comes before the gate and is ignored, even after waiting.
        tap(screen.viewPagerUp, 2);
        waitMs(950);
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(screen.viewPagerUp, 3);
        // Only the first tap after the gate counts; the second starts nothing.
        tap(screen.viewPagerUp, 4);
        waitMs(900);
        List<String> opened = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(name(i));
        }
        assertEquals(Arrays.asList("Survivor"), opened);
    }

    @Test
    public void aSecondLayoutFailureOffersToTurnTheVideoOff() {
        // One earlier failure is seeded, so this inflate failure is the second and brings up the
        // dialog.
        putInt("MyAnimationError", "animationError", 1);
        putInt("MyAnimation", "animation", 1);
        ActivityController<SelectCrateActivity> screen = startWithoutVideoView(SelectCrateActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // Accepting turns the animation setting off and restarts the selection screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, getInt("MyAnimation", "animation"));
        assertEquals("SelectCrateActivity", started());
        // Drives the screen to destroy so it leaves nothing running for later tests.
        screen.pause().stop().destroy();
    }

    @Test
    public void backReturnsToTheMenuAfterTheExit() {
        SelectCrateActivity screen = start(SelectCrateActivity.class);
        screen.onBackPressed();
        // Back starts the menu only after an exit delay longer than this 550 ms sleep.
        waitMs(400);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("StartActivity", started());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void getKeyGivesThreeKeysAndTheNormalButton() {
        SelectCrateActivity screen = start(SelectCrateActivity.class);
        screen.findViewById(R.id.getCrateRectangleRed).performClick();
        assertEquals("3", screen.keyNumber.getText().toString());
        assertEquals("normal", button(screen));
        // At exactly three keys the screen restarts, showing the stored count.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals("SelectCrateActivity", name(restart));
        SelectCrateActivity again = Robolectric.buildActivity(SelectCrateActivity.class, restart).setup().get();
        assertEquals("3", again.keyNumber.getText().toString());
        // The key button adds three more, reaching 6, so this time no restart follows.
        again.findViewById(R.id.layout_key).performClick();
        assertEquals(6, getInt("MyKeys", "keys"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
