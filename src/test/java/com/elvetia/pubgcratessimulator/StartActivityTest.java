/*
 * Robolectric tests for the main menu. They cover what it reads from preferences, which button
 * taps start which screen and when, and the dialogs it shows at first run and when its layout
 * fails. They also cover the triple-tap reset of wallet and bP, the key reward, and how the music
 * service is started, bound, paused and resumed. Most tests wait 950 ms before tapping and read
 * starts through nextStarted or the shadow application's queue. menuWithMusic delivers the service
 * start so that music.mPlayer can be checked.
 */
package com.elvetia.pubgcratessimulator;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends Screens {

    private String nextName() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void menuShowsStoredWalletBpAndKeys() {
        prefs("MyWallet").edit().putFloat("wallet", 12.5f).commit();
        putInt("MybP", "bP", 37200);
        putInt("MyKeys", "keys", 4);
        StartActivity menu = start(StartActivity.class);
        // The wallet is shown with two decimals and bP with a thousands separator: 12.5 shows as
        // 12.50 and 37200 as 37,200.
        assertEquals(" : 12.50 $", text(menu, R.id.walletLabel));
        assertEquals("BP : 37,200", text(menu, R.id.bPLabel));
        assertEquals("4", text(menu, R.id.keyNumber));
    }

    @Test
    public void openCratesStartsSelectionAfterEntranceDelay() {
        StartActivity menu = start(StartActivity.class);
        // The other tests use the same 950 ms wait before taps; taps made earlier start nothing.
        waitMs(950);
        menu.openCrates(null);
        Intent next = nextStarted();
        assertEquals(SelectCrateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void menuShowsAndAnswersAgainWhenItComesBackFromAScreenItOpened() {
        putInt("MyAnimation", "animation", 1);
        putInt("MyCheckAnimation", "checkAnimation", 2);
        ActivityController<StartActivity> menu = Robolectric.buildActivity(StartActivity.class).setup();
        waitMs(950);
        menu.get().openCrates(null);
        assertEquals(SelectCrateActivity.class.getName(), nextName());
        // Runs the lifecycle of a screen that comes back to the front after being covered by the
        // screen it started.
        menu.pause().stop().restart().start().resume();
        waitMs(2000);
        // Two seconds later the open button is fully opaque, and a tap on inventory starts that
        // screen.
        assertEquals(1f, menu.get().findViewById(R.id.openButton).getAlpha(), 0);
        menu.get().openInventory(null);
        assertEquals(SelectInventoryActivity.class.getName(), nextName());
    }

    @Test
    public void aLayoutThatFailsToInflateLeavesARestartDialog() {
        ActivityController<StartActivity> menu = startWithoutVideoView(StartActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled. Its positive button stores animationError 1 and starts
        // the menu again.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, getInt("MyAnimationError", "animationError"));
        assertEquals(StartActivity.class.getName(), nextName());
        menu.pause().stop().destroy();
    }

    @Test
    public void inventoryAndSettingsOpenOnceAndOnlyAfterEntranceDelay() {
        ActivityController<StartActivity> menu = Robolectric.buildActivity(StartActivity.class).create();
        View inventory = menu.get().findViewById(R.id.inventoryButton);
        inventory.performClick(); // during the entrance animation: ignored
        menu.start().postCreate(null).resume().visible();
        // A second menu, so that a tap on its options button can be checked alongside the first
        // menu's taps.
        StartActivity other = start(StartActivity.class);
        waitMs(950);
        inventory.performClick();
        inventory.performClick(); // a second tap starts nothing more
        other.findViewById(R.id.optionsButton).performClick();
        // No start is queued straight after the taps. nextName then yields one inventory start and
        // one settings start, compared as a set because their order is not checked.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(new HashSet<>(Arrays.asList(SelectInventoryActivity.class.getName(), SettingsActivity.class.getName())),
                new HashSet<>(Arrays.asList(nextName(), nextName())));
        // A further 950 ms brings no third start, so the double tap on inventory started it once.
        waitMs(950);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void thirdTapResetsAndStoresWalletAndBp() {
        prefs("MyWallet").edit().putFloat("wallet", 12.5f).commit();
        putInt("MybP", "bP", 37200);
        StartActivity menu = start(StartActivity.class);
        View wallet = menu.findViewById(R.id.wallet_and_text);
        View bP = menu.findViewById(R.id.bPLabel);
        // Two rounds of one wallet tap and one bP tap only show a warning toast and store nothing.
        for (int tap = 0; tap < 2; tap++) {
            wallet.performClick();
            bP.performClick();
        }
        assertTrue(ShadowToast.showedToast("Press 1 more time to reset your wallet"));
        assertEquals(12.5f, prefs("MyWallet").getFloat("wallet", 0), 0);
        assertEquals(37200, getInt("MybP", "bP"));
        // The third round clears both values, on screen and in preferences.
        wallet.performClick();
        bP.performClick();
        assertEquals("Your bP has been resetted!", ShadowToast.getTextOfLatestToast());
        assertEquals(" : 0.00 $", text(menu, R.id.walletLabel));
        assertEquals("BP : 0", text(menu, R.id.bPLabel));
        // The defaults of -1 make these checks fail if the reset removed the values instead of
        // storing 0.
        assertEquals(0f, prefs("MyWallet").getFloat("wallet", -1), 0);
        assertEquals(0, prefs("MybP").getInt("bP", -1));
    }

    @Test
    public void watchingTheAdAddsThreeStoredKeys() {
        putInt("MyKeys", "keys", 4);
        StartActivity menu = start(StartActivity.class);
        menu.findViewById(R.id.layout_key).performClick();
        // One tap adds three keys: 4 becomes 7, both shown and stored.
        assertEquals("7", text(menu, R.id.keyNumber));
        assertEquals(7, getInt("MyKeys", "keys"));
    }

    @Test
    public void musicServiceIsStartedAndBoundOnlyWhenMusicIsOn() {
        // With toggle 1 the menu starts and binds nothing; with toggle 0 it binds once and the
        // music plays.
        putInt("MyToggle", "toggle", 1);
        start(StartActivity.class);
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        putInt("MyToggle", "toggle", 0);
        menuWithMusic();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    /** The menu, with its start of the music service delivered as the system would. */
    private ActivityController<StartActivity> menuWithMusic() {
        ActivityController<StartActivity> menu = Robolectric.buildActivity(StartActivity.class).setup();
        deliverStarts();
        assertTrue(music.mPlayer.isPlaying());
        return menu;
    }

    @Test
    public void musicPausesOnHomeAndRingingAndResumesOnReturn() {
        // Granted before the menu starts, for the call-state steps further down.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        ActivityController<StartActivity> menu = menuWithMusic();
        // 1.5 s of looper time lets the music play, so the paused position is at least 1500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // This is the broadcast the system sends when Home is pressed; the idle that follows
        // delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(getMainLooper()).idle();
        assertFalse(music.mPlayer.isPlaying());
        int paused = music.mPlayer.getCurrentPosition();
        assertTrue(paused >= 1500);
        menu.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle(); // lets the seek back complete
        assertTrue(music.mPlayer.isPlaying());
        assertTrue(music.mPlayer.getCurrentPosition() >= paused); // goes on where it paused, not from 0
        TelephonyManager phone = menu.get().getSystemService(TelephonyManager.class);
        // While the menu is in front, ringing pauses the music and going idle resumes it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(music.mPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(music.mPlayer.isPlaying());
        // A call that ends while the game is in the background leaves the music paused.
        menu.get().exitGame(null);
        menu.pause().stop();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(music.mPlayer.isPlaying());
    }

    @Test
    public void backTwiceOrExitGoesHomeAndPausesMusic() {
        ActivityController<StartActivity> menu = menuWithMusic();
        menu.get().onBackPressed();
        // The first back only shows a toast; the second starts the home screen.
        assertEquals(app.getString(R.string.button_back_twice), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        menu.get().onBackPressed();
        assertGoesHomeAndMusicPauses();
        // The menu is brought back to the front before the exit button is tested the same way.
        menu.pause().resume();
        menu.get().findViewById(R.id.exitGame).performClick();
        assertGoesHomeAndMusicPauses();
    }

    private void assertGoesHomeAndMusicPauses() {
        Intent home = shadowOf(app).getNextStartedActivity();
        // A home intent is a MAIN action with the HOME category.
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(music.mPlayer.isPlaying());
    }

    @Test
    public void firstRunAnimationDialogOnStoresChoiceAndRestartsWithVideo() {
        // The plain first start shows the animation dialog. Its positive button stores animation 1
        // and starts the menu again, now showing the video player.
        StartActivity menu = start(StartActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, getInt("MyAnimation", "animation"));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        StartActivity again = Robolectric.buildActivity(StartActivity.class, restart).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.player).getVisibility());
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // asked once per install
    }
}
