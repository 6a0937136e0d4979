/*
 * Robolectric tests for the settings screen, whose six switches store integer preferences and
 * change labels, the music service, the background video and, through a dialog, saved progress.
 * open waits for the switches to show. tap flips a switch and then runs the main looper a second
 * so its slide finishes. switches reads all six states as a string such as 110100 for comparison.
 * Later tests open other screens to see that a reset clears what they show.
 */
package com.elvetia.pubgcratessimulator;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends Screens {

    /** Opens the screen and waits until its switches show. */
    SettingsActivity open() {
        SettingsActivity settings = start(SettingsActivity.class);
        waitMs(200);
        return settings;
    }

    /** Taps on switches, as their touch handling does it: a toggle, then the slide. */
    void tap(Activity settings, int... ids) {
        for (int id : ids) {
            ((SwitchButton) settings.findViewById(id)).toggle();
            slide();
        }
    }

    void slide() {
        // Advances the main looper's clock by one second, running everything posted up to then,
        // with no real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The six switches in screen order, 1 for checked: music, sound, fast, realistic, video, reset. */
    String switches(Activity settings) {
        String states = "";
        for (int id : new int[]{R.id.musicSwitch, R.id.soundSwitch, R.id.fastSwitch,
                R.id.hardSwitch, R.id.animationSwitch, R.id.resetSwitch}) {
            // The default states read 110100: music, sound and realistic checked; fast, video and
            // reset not.
            states += ((SwitchButton) settings.findViewById(id)).isChecked() ? "1" : "0";
        }
        return states;
    }

    @Test
    public void switchesShowTheStoredStatesAndMusicCanBeTurnedOn() {
        putInt("MyToggle", "toggle", 1);
        putInt("MyMuteCrate", "MuteCrate", 1);
        putInt("MyFastOpen", "FastOpen", 1);
        putInt("MyHardMode", "HardMode", 2);
        putInt("MyAnimation", "animation", 1);
        SettingsActivity settings = open();
        // Traced from the values above: toggle 1 unchecks music, MuteCrate 1 unchecks sound,
        // FastOpen 1 checks fast, HardMode 2 unchecks realistic and animation 1 checks video,
        // giving 001010.
        assertEquals("001010", switches(settings));
        assertEquals("REALISTIC MODE: OFF", text(settings, R.id.hardMode));
        // With music stored as off, opening the screen starts no service. Turning music on stores
        // toggle 0 and starts MusicService.
        assertNull(shadowOf(app).getNextStartedService());
        tap(settings, R.id.musicSwitch);
        assertEquals("Disable Music", text(settings, R.id.muteMusic));
        assertEquals(0, getInt("MyToggle", "toggle"));
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void soundFastAndRealisticSwitchesFlipAndStore() {
        SettingsActivity settings = open();
        String[] shown = {"110100 Disable Sound Fast Open Mode: OFF REALISTIC MODE: ON",
                "101000 Enable Sound Fast Open Mode: ON REALISTIC MODE: OFF"};
        // Three passes: the defaults, then the state after one round of taps, then the state after
        // a second round, which brings back the defaults.
        for (int flips = 0; flips <= 2; flips++) {
            assertEquals(shown[flips % 2], switches(settings) + " " + text(settings, R.id.muteCrate)
                    + " " + text(settings, R.id.fastOpen) + " " + text(settings, R.id.hardMode));
            // Only the total of the three stored values is checked: 0 in the default state and 3
            // after one round.
            assertEquals(flips % 2 * 3, getInt("MyMuteCrate", "MuteCrate")
                    + getInt("MyFastOpen", "FastOpen") + getInt("MyHardMode", "HardMode"));
            tap(settings, R.id.soundSwitch, R.id.fastSwitch, R.id.hardSwitch);
        }
    }

    @Test
    public void musicSwitchStopsAndRestartsTheMusic() {
        SettingsActivity settings = open();
        tap(settings, R.id.musicSwitch);
        deliverStarts(); // the mute's own start request leaves the music off
        assertNull(music.mPlayer);
        assertEquals(1, getInt("MyToggle", "toggle"));
        tap(settings, R.id.musicSwitch);
        assertTrue(music.mPlayer.isPlaying());
        assertEquals("110100", switches(settings));
        // Muted here and turned on in a later screen, whose bind connects only after its click.
        tap(settings, R.id.musicSwitch);
        deliverStarts();
        // A second settings screen is opened, and its switch turns the music back on.
        tap(open(), R.id.musicSwitch);
        deliverStarts();
        assertTrue(music.mPlayer.isPlaying());
    }

    @Test
    public void animationSwitchRestartsTheScreenWithOrWithoutTheVideo() {
        Activity settings = open();
        for (int on = 1; on >= 0; on--) {
            tap(settings, R.id.animationSwitch);
            assertEquals(on, getInt("MyAnimation", "animation"));
            assertTrue(settings.isFinishing());
            // The switch finishes the screen; the restarted copy is built from the intent it
            // started.
            settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            assertEquals(on == 1, settings.findViewById(R.id.player).isShown());
            assertEquals(on == 1 ? "110110" : "110100", switches(settings));
            // Same wait as in open, so the new copy's switches show before its next tap.
            waitMs(200);
        }
    }

    @Test
    public void resetDialogResetsWhatTheOtherScreensShow() {
        putInt("MybP", "bP", 37200);
        prefs("MyWallet").edit().putFloat("wallet", 12.5f).commit();
        putInt("MyCrateNumber", "crateNumber", 9);
        putInt("MyFeverCrateNumber", "feverCrateNumber", 4);
        String[] owned = {"A1", "B3", "C26", "D22", "S5", "F2"};
        for (String file : owned) {
            putInt(file, file.toLowerCase(), 2);
        }
        SettingsActivity settings = open();
        // Clicks each of the first five dialog entries in turn, reopening the dialog through the
        // reset switch for every one.
        for (int item = 0; item < 5; item++) {
            tap(settings, R.id.resetSwitch);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getListView().performItemClick(null, item, item);
            slide();
            waitMs(500);
            // The switch slid back, and that opened no second dialog.
            assertEquals("110100", switches(settings));
            assertSame(dialog, ShadowDialog.getLatestDialog());
        }
        Activity menu = start(StartActivity.class);
        assertEquals("BP : 0", text(menu, R.id.bPLabel));
        assertEquals(" : 0.00 $", text(menu, R.id.walletLabel));
        SelectCrateActivity crates = start(SelectCrateActivity.class);
        assertEquals("RANDOM CRATE #1", text(crates, R.id.randomCrateText));
        // The second pager page shows the fever crate counter.
        crates.viewPagerStart.setCurrentItem(1);
        assertEquals("FEVER CRATE #1", text(crates, R.id.randomCrateText));
        // Only the first five owned items are read back. F2 is checked only through the empty
        // inventory list below.
        for (int i = 0; i < 5; i++) {
            assertEquals(owned[i], 0, getInt(owned[i], owned[i].toLowerCase()));
        }
        RecyclerView list = (RecyclerView) start(SelectInventoryActivity.class).findViewById(R.id.inventoryRecyclerView);
        assertEquals("items left in the inventory", 0, list.getAdapter().getItemCount());
    }

    @Test
    public void cancellingTheResetDialogChangesNothing() {
        putInt("MybP", "bP", 500);
        SettingsActivity settings = open();
        tap(settings, R.id.resetSwitch);
        Dialog first = ShadowDialog.getLatestDialog();
        first.cancel();
        slide();
        waitMs(500);
        assertEquals("110100", switches(settings));
        assertEquals(500, getInt("MybP", "bP"));
        tap(settings, R.id.resetSwitch);
        // After a cancel, the switch opens a new dialog. This differs from the clicks above, where
        // the switch that slid back opened none.
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backReturnsToTheMenuOnceAfterTheGate() {
        SettingsActivity settings = open();
        // Pressed 200 ms after opening; for the following second no start is recorded.
        settings.onBackPressed();
        waitMs(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        waitMs(400);
        settings.onBackPressed();
        settings.onBackPressed();
        // The two presses 1.4 s later give one start of the menu, and 900 ms more bring none.
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing()); // no faded-out copy is left to come back to
        waitMs(900);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
