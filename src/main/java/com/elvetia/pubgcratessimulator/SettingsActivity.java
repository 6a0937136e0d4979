/*
 * Shows a settings screen where five switches flip integer flags that are loaded from and saved to
 * SharedPreferences: background music, crate sound, fast open, realistic mode and background
 * video. A sixth switch opens a reset menu that overwrites chosen stored values, including the
 * crate inventory through the five save methods. onCreate loads every flag, sets each switch and
 * label from it, attaches the listeners, and schedules the timed reveal and entrance animations;
 * every Timer task hands its work to a main-thread Handler before it touches a view. Music runs in
 * a bound and started MusicService, which the lifecycle callbacks pause, resume and stop through
 * mServ. A back press is honoured only after a 1550 ms timer has armed it.
 */
package com.elvetia.pubgcratessimulator;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.suke.widget.SwitchButton;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements EasyVideoCallback so the activity itself can be passed to the background player's
 * setCallback in onCreate. Every callback method at the bottom of the class is empty, so no player
 * event causes any action here.
 */
public class SettingsActivity extends AppCompatActivity implements EasyVideoCallback {

    /**
     * Created and started in onCreate and stopped in onDestroy. Its two callbacks do nothing
     * unless a MusicService is bound when Home is pressed.
     */
    HomeWatcher mHomeWatcher;

    /**
     * Inventory counts written by saveGamescomData. This class only reads them and never assigns
     * them, so each one holds Java's default of 0 when it is saved.
     */
    int gamescomCount1;
    int gamescomCount2;
    int gamescomCount3;
    int gamescomCount4;
    int gamescomCount5;
    int gamescomCount6;
    int gamescomCount7;
    int gamescomCount8;
    int gamescomCount9;
    int gamescomCount10;
    int gamescomCount11;
    int gamescomCount12;
    int gamescomCount13;
    int gamescomCount14;
    int gamescomCount15;
    int gamescomCount16;
    int gamescomCount17;
    int gamescomCount18;


    /**
     * Read by saveBikerData, which writes count N to file BN under key bN, for N from 1 to 26.
     * Like the other count groups, this class never assigns them.
     */
    int bikerCount1;
    int bikerCount2;
    int bikerCount3;
    int bikerCount4;
    int bikerCount5;
    int bikerCount6;
    int bikerCount7;
    int bikerCount8;
    int bikerCount9;
    int bikerCount10;
    int bikerCount11;
    int bikerCount12;
    int bikerCount13;
    int bikerCount14;
    int bikerCount15;
    int bikerCount16;
    int bikerCount17;
    int bikerCount18;
    int bikerCount19;
    int bikerCount20;
    int bikerCount21;
    int bikerCount22;
    int bikerCount23;
    int bikerCount24;
    int bikerCount25;
    int bikerCount26;


    /**
     * Read by saveWandererData, which writes count N to file CN under key cN, for N from 1 to 26.
     * This class never assigns them.
     */
    int wandererCount1;
    int wandererCount2;
    int wandererCount3;
    int wandererCount4;
    int wandererCount5;
    int wandererCount6;
    int wandererCount7;
    int wandererCount8;
    int wandererCount9;
    int wandererCount10;
    int wandererCount11;
    int wandererCount12;
    int wandererCount13;
    int wandererCount14;
    int wandererCount15;
    int wandererCount16;
    int wandererCount17;
    int wandererCount18;
    int wandererCount19;
    int wandererCount20;
    int wandererCount21;
    int wandererCount22;
    int wandererCount23;
    int wandererCount24;
    int wandererCount25;
    int wandererCount26;


    /**
     * Read by saveDesperadoData, which writes count N to file DN under key dN, for N from 1 to 22.
     * This class never assigns them.
     */
    int desperadoCount1;
    int desperadoCount2;
    int desperadoCount3;
    int desperadoCount4;
    int desperadoCount5;
    int desperadoCount6;
    int desperadoCount7;
    int desperadoCount8;
    int desperadoCount9;
    int desperadoCount10;
    int desperadoCount11;
    int desperadoCount12;
    int desperadoCount13;
    int desperadoCount14;
    int desperadoCount15;
    int desperadoCount16;
    int desperadoCount17;
    int desperadoCount18;
    int desperadoCount19;
    int desperadoCount20;
    int desperadoCount21;
    int desperadoCount22;

    /**
     * Read by saveSurvivorData, which writes count N to file SN under key sN, for N from 1 to 26.
     * This class never assigns them.
     */
    int survivorCount1;
    int survivorCount2;
    int survivorCount3;
    int survivorCount4;
    int survivorCount5;
    int survivorCount6;
    int survivorCount7;
    int survivorCount8;
    int survivorCount9;
    int survivorCount10;
    int survivorCount11;
    int survivorCount12;
    int survivorCount13;
    int survivorCount14;
    int survivorCount15;
    int survivorCount16;
    int survivorCount17;
    int survivorCount18;
    int survivorCount19;
    int survivorCount20;
    int survivorCount21;
    int survivorCount22;
    int survivorCount23;
    int survivorCount24;
    int survivorCount25;
    int survivorCount26;



    /**
     * Loaded from the same MyAnimation file and animation key as toggleAnimation, so both fields
     * start with the same value. It decides whether onCreate sets up the video player. onPause,
     * onResume and onBackPressed test it with >= 1 before they touch player, which is null
     * whenever that test fails.
     */
    int bgAnimationCounter = 0;

    /**
     * Loaded from MyWallet as a float in onCreate. The only other write in this class is the reset
     * dialog setting it to 0 and saving it.
     */
    float wallet = 0;
    /**
     * Battle point total loaded from MybP with a default of 0. In this class only the reset dialog
     * changes it, setting it to 0.
     */
    int bP = 0;
    int bPCounter = 0;
    int walletCounter = 0;

    int randomCrateCounter = 0;

    /**
     * Defaults to 1 when nothing is stored, and the reset dialog writes 1 back, so 1 is the
     * starting value for this number, not 0. The same holds for feverCrateNumber below.
     */
    int randomCrateNumber = 1;
    int feverCrateNumber = 1;

    TextView hardMode;
    TextView disableAnimations;
    TextView textMusic, textMute,textOpen, resetText;
    TextView textSound, textReset, textGamePlay;

    /**
     * Guard for the reset dialog. At 0 a tap on the reset switch opens the dialog, and the value
     * becomes 1 once the dialog is shown. It returns to 0 500 ms after an item is chosen or the
     * dialog is cancelled, and at once on any back press.
     */
    int showDialogCounter2 = 0;

    /**
     * Realistic-mode flag stored in MyHardMode under HardMode. Its meaning is the reverse of the
     * other flags: 0 shows the switch checked with REALISTIC MODE: ON, and any value of 1 or more
     * shows it unchecked and OFF.
     */
    int hardSwitchCounter = 0;
    int randomSwitchCounter = 0;
    /**
     * Fast-open flag stored in MyFastOpen under FastOpen. 1 means on and 0 means off, and a tap
     * only ever saves one of these two values.
     */
    int fastOpen = 0;
    /**
     * Crate sound flag stored in MyMuteCrate under MuteCrate. 0 keeps the switch checked with
     * sound enabled, and 1 shows it unchecked.
     */
    int muteCrate = 0;

    /**
     * Music flag stored in MyToggle under toggle. 0 means music is enabled, which is also the
     * value read when nothing has been saved yet.
     */
    int toggleCounter = 0;

    /**
     * Background video flag written by the animation switch. It takes effect only through the
     * activity restart that the switch performs, when the new onCreate copies the saved value into
     * bgAnimationCounter.
     */
    int toggleAnimation = 0;

    /**
     * Assigned only when bgAnimationCounter >= 1 in onCreate; in every other case it stays null.
     */
    private EasyVideoPlayer player;

    /**
     * Gate for back presses. It starts at 0, so back does nothing until the 1550 ms timer in
     * onCreate raises it to 1. The press that is handled drops it back to 0, so further presses
     * are ignored while the exit animation runs.
     */
    int backCounter = 0;

    //SERVICE DECLARATION
    private boolean mIsBound = false;
    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected. bindService returns before
     * the connection callback runs, so mServ can still be null just after a bind, and every use
     * checks it for null.
     */
    private MusicService mServ;
    /**
     * The same connection object has to be passed to both bindService and unbindService, which is
     * why it is kept as a field rather than created at each call.
     */
    private ServiceConnection Scon = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast assumes the binder comes from MusicService in this process; a binder of any
            // other type would throw ClassCastException here.
            mServ = ((MusicService.ServiceBinder) binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };



    /**
     * Loads every stored flag before it configures music, the video, fonts, switch states and
     * listeners. setChecked is called on each switch before its listener is attached, so setting
     * the initial states cannot run the toggle logic or save anything.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before startAnimations and every findViewById call below, because they all look
        // up views in this layout.
        setContentView(R.layout.activity_settings);

        // onCreate is already on the main thread, so the fade-ins start immediately. They are
        // running when the setVisibility calls below hide the rows, and the rows reappear when the
        // 200 ms timer fires.
        startAnimations();

        // Each flag has its own preferences file and its own key. These name pairs must match the
        // ones the listeners below write, or a change would not be read back on the next launch.
        SharedPreferences loadToggleState = getSharedPreferences("MyToggle", Activity.MODE_PRIVATE);
        toggleCounter = loadToggleState.getInt("toggle", 0);

        SharedPreferences loadToggleCrate = getSharedPreferences("MyMuteCrate", Activity.MODE_PRIVATE);
        muteCrate = loadToggleCrate.getInt("MuteCrate", 0);

        SharedPreferences loadFastOpen = getSharedPreferences("MyFastOpen", Activity.MODE_PRIVATE);
        fastOpen = loadFastOpen.getInt("FastOpen", 0);

        SharedPreferences loadHardMode = getSharedPreferences("MyHardMode", Activity.MODE_PRIVATE);
        hardSwitchCounter = loadHardMode.getInt("HardMode", 0);

        //LOAD SHARED PREFERENCE: Stores the last random crate number
        SharedPreferences loadCrateNumber = getSharedPreferences("MyCrateNumber", Activity.MODE_PRIVATE);
        randomCrateNumber = loadCrateNumber.getInt("crateNumber", 1);

        //LOAD SHARED PREFERENCE: Stores the last fever crate number
        SharedPreferences loadFeverNumber = getSharedPreferences("MyFeverCrateNumber", Activity.MODE_PRIVATE);
        feverCrateNumber = loadFeverNumber.getInt("feverCrateNumber", 1);


        //LOADING BATTLE POINT
        SharedPreferences bPLoad = getSharedPreferences("MybP", Activity.MODE_PRIVATE);
        bP = bPLoad.getInt("bP", 0); //0 is the default value.

        //load wallet
        SharedPreferences myWallet = getSharedPreferences("MyWallet", Activity.MODE_PRIVATE);
        // Read with getFloat to match the putFloat used by the reset dialog; reading a float entry
        // with getInt would throw ClassCastException.
        wallet = myWallet.getFloat("wallet", 0);


        SharedPreferences loadAnimation = getSharedPreferences("MyAnimation", Activity.MODE_PRIVATE);
        // Written back to this same file and key by the animation switch listener, after it has
        // started the restart.
        toggleAnimation = loadAnimation.getInt("animation", 0);


        // Second read of the same file and key as toggleAnimation above, so bgAnimationCounter and
        // toggleAnimation always start equal. Only toggleAnimation changes later in this instance.
        SharedPreferences animationLoad = getSharedPreferences("MyAnimation", MODE_PRIVATE);
        bgAnimationCounter = animationLoad.getInt("animation", 0);


        // Music is started only when the saved flag is 0. When it is 1 the service is neither
        // bound nor started here, so mServ stays null until the music switch binds it.
        if(toggleCounter == 0){
            // Binding provides mServ for the pause, resume, start and stop calls. startService
            // keeps the service running apart from the binding, and onDestroy undoes both.
            doBindService();

            Intent music = new Intent();
            music.setClass(this,MusicService.class);
            startService(music);

        }

        // Any value of 1 or more turns the looping video on, and 0 hides the player view. A
        // negative stored value matches neither branch, so the view keeps its layout visibility
        // and player stays null.
        if(bgAnimationCounter >= 1){

            findViewById(R.id.player).setVisibility(View.VISIBLE);
            // android.resource URI built from the package name and the raw resource id, so the
            // player plays the clip bundled with the app.
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.background);
            player = (EasyVideoPlayer) findViewById(R.id.player);
            player.setCallback(this); // Important
            player.setSource(video);

            // With no controls, autoplay and looping, the video plays without user control.
            // onPause pauses it and onResume starts it again.
            player.disableControls();
            player.setAutoPlay(true);
            player.setLoop(true);

        }else if(bgAnimationCounter == 0){

            findViewById(R.id.player).setVisibility(View.GONE);

        }

        // All twelve option views are hidden here and made visible again by the 200 ms timer
        // below. Each label is hidden together with its switch, so a row never shows only half.
        findViewById(R.id.muteMusic).setVisibility(View.INVISIBLE);
        findViewById(R.id.musicSwitch).setVisibility(View.INVISIBLE);

        findViewById(R.id.muteCrate).setVisibility(View.INVISIBLE);
        findViewById(R.id.soundSwitch).setVisibility(View.INVISIBLE);

        findViewById(R.id.fastOpen).setVisibility(View.INVISIBLE);
        findViewById(R.id.fastSwitch).setVisibility(View.INVISIBLE);

        findViewById(R.id.hardMode).setVisibility(View.INVISIBLE);
        findViewById(R.id.hardSwitch).setVisibility(View.INVISIBLE);

        findViewById(R.id.disableAnimations).setVisibility(View.INVISIBLE);
        findViewById(R.id.animationSwitch).setVisibility(View.INVISIBLE);

        findViewById(R.id.resetText).setVisibility(View.INVISIBLE);
        findViewById(R.id.resetSwitch).setVisibility(View.INVISIBLE);



        // The Handler is created on the main thread, so Runnables posted to it from the Timer's
        // background thread run on the main thread, the only thread that may change views.
        final android.os.Handler handler = new android.os.Handler();
        Timer t = new Timer();
        // After 200 ms the same twelve views hidden above are shown again, in the same
        // label-and-switch pairs.
        t.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        findViewById(R.id.muteMusic).setVisibility(View.VISIBLE);
                        findViewById(R.id.musicSwitch).setVisibility(View.VISIBLE);

                        findViewById(R.id.muteCrate).setVisibility(View.VISIBLE);
                        findViewById(R.id.soundSwitch).setVisibility(View.VISIBLE);

                        findViewById(R.id.fastOpen).setVisibility(View.VISIBLE);
                        findViewById(R.id.fastSwitch).setVisibility(View.VISIBLE);

                        findViewById(R.id.hardMode).setVisibility(View.VISIBLE);
                        findViewById(R.id.hardSwitch).setVisibility(View.VISIBLE);

                        findViewById(R.id.disableAnimations).setVisibility(View.VISIBLE);
                        findViewById(R.id.animationSwitch).setVisibility(View.VISIBLE);

                        findViewById(R.id.resetText).setVisibility(View.VISIBLE);
                        findViewById(R.id.resetSwitch).setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 200);



        // Arms back navigation by raising backCounter after 1550 ms. Until then onBackPressed
        // ignores every press, so the entrance animations can finish first.
        final android.os.Handler handler2 = new android.os.Handler();
        Timer t2 = new Timer();
        t2.schedule(new TimerTask() {
            public void run() {
                handler2.post(new Runnable() {
                    public void run() {
                        // Incremented rather than set. onCreate schedules this task only once, so
                        // backCounter goes from 0 to 1, which is exactly the value onBackPressed
                        // checks for.
                        backCounter++;
                    }
                });
            }
        }, 1550);






        // Both fonts are loaded from the app's assets folder. The first goes to the six option
        // labels and the second to textSound, textGamePlay and textReset.
        Typeface pubgFont = Typeface.createFromAsset(getAssets(), "fonts/bombardier.ttf");
        Typeface pubgFont2 = Typeface.createFromAsset(getAssets(), "fonts/moonshiner_lines.otf");

        textMusic = (TextView) findViewById(R.id.muteMusic);
        textMute = (TextView) findViewById(R.id.muteCrate);
        textSound = (TextView) findViewById(R.id.textSound);
        textReset = (TextView) findViewById(R.id.textReset);
        resetText = (TextView) findViewById(R.id.resetText);
        textGamePlay = (TextView) findViewById(R.id.textGamePlay);
        hardMode = (TextView) findViewById(R.id.hardMode);
        textOpen = (TextView) findViewById(R.id.fastOpen);
        disableAnimations = (TextView) findViewById(R.id.disableAnimations);

        textMusic.setTypeface(pubgFont);
        textMute.setTypeface(pubgFont);
        textOpen.setTypeface(pubgFont);
        hardMode.setTypeface(pubgFont);
        resetText.setTypeface(pubgFont);
        disableAnimations.setTypeface(pubgFont);
        textSound.setTypeface(pubgFont2);
        textGamePlay.setTypeface(pubgFont2);
        textReset.setTypeface(pubgFont2);




        // Both callbacks only pause the music, and only while a service is bound. Resuming is left
        // to onResume when the screen comes back.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (mServ != null) {
                    mServ.pauseMusic();
                }
            }
            @Override
            public void onHomeLongPressed() {
                if (mServ != null) {
                    mServ.pauseMusic();
                }
            }
        });
        // Paired with stopWatch in onDestroy.
        mHomeWatcher.startWatch();






        // Declared final so each anonymous listener below can set its own switch back to whatever
        // state its counter calls for.
        final SwitchButton musicSwitch = (SwitchButton) findViewById(R.id.musicSwitch);
        final SwitchButton soundSwitch = (SwitchButton) findViewById(R.id.soundSwitch);
        final SwitchButton fastSwitch = (SwitchButton) findViewById(R.id.fastSwitch);
        final SwitchButton hardSwitch = (SwitchButton) findViewById(R.id.hardSwitch);
        final SwitchButton animationSwitch = (SwitchButton) findViewById(R.id.animationSwitch);
        final SwitchButton resetSwitch = (SwitchButton) findViewById(R.id.resetSwitch);



        //SET SWITCH CONTROLS

            if(toggleCounter == 0) {
                // 0 shows the music switch checked and the label offers to disable music; only 0
                // and 1 are handled here.
                musicSwitch.setChecked(true);
                textMusic.setText("Disable Music");
            }else if(toggleCounter == 1) {
                musicSwitch.setChecked(false);
                textMusic.setText("Enable Music");
            }





        // 0 means crate sound is on, shown as checked with a label offering to disable it.
        if(muteCrate == 0) {
            soundSwitch.setChecked(true);
            textMute.setText("Disable Sound");
        }else if(muteCrate == 1) {
            soundSwitch.setChecked(false);
            textMute.setText("Enable Sound");
        }



        // Unlike music and sound, the off value 0 shows the switch unchecked, and the label states
        // the mode directly.
        if(fastOpen == 0) {
            fastSwitch.setChecked(false);
            textOpen.setText("Fast Open Mode: OFF");
        }else if(fastOpen == 1){
            fastSwitch.setChecked(true);
            textOpen.setText("Fast Open Mode: ON");
        }


        // 0 leaves the switch unchecked with Background Animation: OFF, matching the hidden player
        // set up above for a value of 0.
        if(toggleAnimation == 0) {
            animationSwitch.setChecked(false);
            disableAnimations.setText("Background Animation: OFF");
        }else if(toggleAnimation == 1){
            animationSwitch.setChecked(true);
            disableAnimations.setText("Background Animation: ON");
        }



        // 0 is checked and reads ON, and every value from 1 up reads OFF, the reverse of fast open
        // and animation.
        if(hardSwitchCounter == 0) {
            hardSwitch.setChecked(true);
            hardMode.setText("REALISTIC MODE: ON");
        }else if(hardSwitchCounter >= 1){
            hardSwitch.setChecked(false);
            hardMode.setText("REALISTIC MODE: OFF");
        }



        boolean result = musicSwitch.isChecked();
        // The listener ignores isChecked and decides from toggleCounter alone, then forces the
        // switch and label to match the new value before saving it. Example: with the counter at 0
        // a tap calls stopMusic if bound, unchecks the switch, sets Enable Music and saves 1.
        musicSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // Binds and starts the service on every tap, so the service is running and bound
                // even when onCreate skipped this because the flag was 1. Until onServiceConnected
                // sets mServ, the null checks below skip the start and stop calls.
                doBindService();

                Intent music = new Intent();
                music.setClass(SettingsActivity.this,MusicService.class);
                startService(music);


                if(toggleCounter == 0) {
                    musicSwitch.setChecked(false);
                    textMusic.setText("Enable Music");

                    if (mServ != null) {
                        mServ.stopMusic();
                    }

                    // Incrementing 0 gives 1, and the else branch sets any positive value back to
                    // 0, so only 0 or 1 is ever saved.
                    toggleCounter++;
                }else if (toggleCounter >= 1){
                    musicSwitch.setChecked(true);
                    textMusic.setText("Disable Music");

                    if (mServ != null) {
                        mServ.startMusic();
                    }


                    toggleCounter = 0;
                }

                //SAVE SHARED PREFERENCE: Stores the toggle_button state
                SharedPreferences saveToggleState = getSharedPreferences("MyToggle", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorToggleState = saveToggleState.edit();
                editorToggleState.putInt("toggle", toggleCounter);
                // commit writes to disk synchronously on the main thread, so the flag is stored
                // before this handler returns.
                editorToggleState.commit();


            }
        });


        result = soundSwitch.isChecked();
        // Same pattern as the music switch, but it only stores the flag and makes no audio call:
        // muteCrate 0 becomes 1 with Enable Sound, and any positive value becomes 0 with Disable
        // Sound.
        soundSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {


                if(muteCrate == 0) {
                    soundSwitch.setChecked(false);
                    textMute.setText("Enable Sound");
                    muteCrate++;
                }else if (muteCrate >= 1){
                    soundSwitch.setChecked(true);
                    textMute.setText("Disable Sound");

                    muteCrate = 0;
                }

                //SAVE SHARED PREFERENCE: Stores the toggle_button state
                SharedPreferences saveToggleCrate = getSharedPreferences("MyMuteCrate", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorToggleCrate = saveToggleCrate.edit();
                editorToggleCrate.putInt("MuteCrate", muteCrate);
                editorToggleCrate.commit();


            }
        });


        result = fastSwitch.isChecked();
        // The counter decides here as well: 0 becomes 1 with the switch checked and Fast Open
        // Mode: ON, and any positive value becomes 0 with the switch unchecked.
        fastSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {


                if(fastOpen == 0) {
                    fastSwitch.setChecked(true);
                    textOpen.setText("Fast Open Mode: ON");
                    fastOpen++;
                }else if (fastOpen >= 1){
                    fastSwitch.setChecked(false);
                    textOpen.setText("Fast Open Mode: OFF");

                    fastOpen = 0;
                }

                //SAVE SHARED PREFERENCE: Stores the toggle_button state
                SharedPreferences saveFastOpen = getSharedPreferences("MyFastOpen", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorFastOpen = saveFastOpen.edit();
                editorFastOpen.putInt("FastOpen", fastOpen);
                editorFastOpen.commit();


            }
        });


        result = animationSwitch.isChecked();
        // Flips toggleAnimation and restarts the activity with the same intent, so a new onCreate
        // re-reads MyAnimation and sets up or hides the player. The saves at the end of this
        // handler still take effect, because the new instance's onCreate runs later on the main
        // thread, after this handler has returned.
        animationSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {


                if(toggleAnimation == 0) {
                    animationSwitch.setChecked(true);
                    disableAnimations.setText("Background Animation: ON");
                    toggleAnimation++;
                    // getIntent reuses the intent that opened this screen. finish followed by
                    // startActivity replaces this instance with a fresh one, and
                    // overridePendingTransition sets the animation for the swap. Changing the
                    // switch text just before has no lasting effect, since the new instance builds
                    // its labels again.
                    Intent intent = getIntent();

                    finish();
                    startActivity(intent);

                    overridePendingTransition(R.anim.animation3, R.anim.animation2);
                }else if (toggleAnimation >= 1){
                    animationSwitch.setChecked(false);
                    disableAnimations.setText("Background Animation: OFF");

                    toggleAnimation = 0;
                    Intent intent = getIntent();

                    finish();
                    startActivity(intent);

                    overridePendingTransition(R.anim.animation3, R.anim.animation2);
                }

                //SAVE SHARED PREFERENCE: Stores the toggle_button state
                SharedPreferences saveToggleAnimation = getSharedPreferences("MyAnimation", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorToggleAnimation = saveToggleAnimation.edit();
                editorToggleAnimation.putInt("animation", toggleAnimation);
                editorToggleAnimation.commit();


            }
        });




        result = hardSwitch.isChecked();
        // 0 becomes 1 with the switch unchecked and REALISTIC MODE: OFF, and any positive value
        // becomes 0 with REALISTIC MODE: ON; the new value is then saved as is.
        hardSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {


                if(hardSwitchCounter == 0) {
                    hardSwitch.setChecked(false);
                    hardMode.setText("REALISTIC MODE: OFF");
                    hardSwitchCounter++;
                }else if (hardSwitchCounter >= 1){
                    hardSwitch.setChecked(true);
                    hardMode.setText("REALISTIC MODE: ON");

                    hardSwitchCounter = 0;
                }

                //SAVE SHARED PREFERENCE: Stores the toggle_button state
                SharedPreferences saveHardMode = getSharedPreferences("MyHardMode", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editorHardMode = saveHardMode.edit();
                editorHardMode.putInt("HardMode", hardSwitchCounter);
                editorHardMode.commit();


            }
        });




        result = resetSwitch.isChecked();
        // Acts only while showDialogCounter2 is 0. The reset switch stores nothing itself; once
        // the dialog ends it is toggled back to the position it had before the tap.
        resetSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {


                if(showDialogCounter2 == 0) {

                    // A new builder is made on each tap. The items are numbered 0 to 4 in the
                    // order of resetOptions, and the switch in onClick depends on that order, so
                    // reordering the array changes what each choice resets.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);

                    builder.setTitle("CHOOSE SOMETHING TO RESET:");

// add a list
                    String[] resetOptions = {"Reset BP", "Reset Wallet", "Reset Random Crate", "Reset Fever Crate", "Clear Inventory"};
                    builder.setIcon(android.R.drawable.ic_delete);
                    builder.setItems(resetOptions, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index of the chosen item. Each case commits its value,
                            // shows a toast, toggles the switch back and schedules
                            // showDialogCounter2 = 0 after 500 ms.
                            switch (which) {
                                case 0:
                                    // Resets both the field and the stored MybP entry to 0, the
                                    // same default onCreate uses when nothing is stored.
                                    bP = 0;
                                    SharedPreferences bPSave = getSharedPreferences("MybP", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editorbP = bPSave.edit();
                                    editorbP.putInt("bP", bP);
                                    editorbP.commit();
                                    Toast.makeText(SettingsActivity.this, "BP Resetted!", Toast.LENGTH_SHORT).show();
                                    // toggle flips the switch back. showDialogCounter2 stays 1
                                    // until the 500 ms timer fires, so if this toggle calls the
                                    // switch listener again, no second dialog opens.
                                    resetSwitch.toggle();

                                    final android.os.Handler handler2 = new android.os.Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                public void run() {
                                                    showDialogCounter2 = 0;

                                                }
                                            });
                                        }
                                    }, 500);
                                    break;

                                case 1:
                                    // Written with putFloat to match the getFloat used in
                                    // onCreate; an int entry under this key would make that read
                                    // throw ClassCastException.
                                    wallet = 0;
                                    SharedPreferences.Editor editor = getSharedPreferences("MyWallet", Activity.MODE_PRIVATE).edit();
                                    editor.putFloat("wallet", wallet);
                                    editor.commit();
                                    Toast.makeText(SettingsActivity.this, "Wallet Resetted!", Toast.LENGTH_SHORT).show();
                                    resetSwitch.toggle();

                                    final android.os.Handler handler3 = new android.os.Handler();
                                    Timer t3 = new Timer();
                                    t3.schedule(new TimerTask() {
                                        public void run() {
                                            handler3.post(new Runnable() {
                                                public void run() {
                                                    showDialogCounter2 = 0;

                                                }
                                            });
                                        }
                                    }, 500);
                                    break;


                                case 2:
                                    // Set to 1, not 0, matching the default used when the value is
                                    // loaded in onCreate.
                                    randomCrateNumber = 1;
                                    SharedPreferences.Editor crateNumberEdit = getSharedPreferences("MyCrateNumber", Activity.MODE_PRIVATE).edit();
                                    crateNumberEdit.putInt("crateNumber", randomCrateNumber);
                                    crateNumberEdit.commit();
                                    Toast.makeText(SettingsActivity.this, "Random Crate Resetted!", Toast.LENGTH_SHORT).show();
                                    resetSwitch.toggle();

                                    final android.os.Handler handler = new android.os.Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    showDialogCounter2 = 0;

                                                }
                                            });
                                        }
                                    }, 500);
                                    break;


                                case 3:
                                    // Set to 1 for the same reason, matching the default that
                                    // onCreate uses for feverCrateNumber.
                                    feverCrateNumber = 1;
                                    SharedPreferences.Editor feverNumberEdit = getSharedPreferences("MyFeverCrateNumber", Activity.MODE_PRIVATE).edit();
                                    feverNumberEdit.putInt("feverCrateNumber", feverCrateNumber);
                                    feverNumberEdit.commit();
                                    Toast.makeText(SettingsActivity.this, "Fever Crate Resetted!", Toast.LENGTH_SHORT).show();
                                    resetSwitch.toggle();

                                    final android.os.Handler handler5 = new android.os.Handler();
                                    Timer t5 = new Timer();
                                    t5.schedule(new TimerTask() {
                                        public void run() {
                                            handler5.post(new Runnable() {
                                                public void run() {
                                                    showDialogCounter2 = 0;

                                                }
                                            });
                                        }
                                    }, 500);
                                    break;


                                case 4:
                                    // Every count field is still 0, so these calls overwrite all
                                    // 118 inventory entries (26 + 26 + 18 + 26 + 22) with 0. The
                                    // fever crate's 18 (F1/f1 .. F18/f18) are cleared here too.
                                    saveWandererData();
                                    // This runs in a dialog click on the main thread, where
                                    // runOnUiThread executes its Runnable at once, so all five
                                    // save methods have finished their commits before the loop
                                    // below and the toast.
                                    saveSurvivorData();
                                    saveGamescomData();
                                    saveBikerData();
                                    saveDesperadoData();
                                    for (int i = 1; i <= 18; i++) {
                                        getSharedPreferences("F" + i, Activity.MODE_PRIVATE).edit().putInt("f" + i, 0).commit();
                                    }
                                    Toast.makeText(SettingsActivity.this, "Inventory Cleared", Toast.LENGTH_SHORT).show();
                                    // The same toggle-back and delayed guard reset as the other
                                    // choices follow, so every exit from the dialog leaves the
                                    // switch and showDialogCounter2 as they were before the tap.
                                    resetSwitch.toggle();

                                    final android.os.Handler handler4 = new android.os.Handler();
                                    Timer t4 = new Timer();
                                    t4.schedule(new TimerTask() {
                                        public void run() {
                                            handler4.post(new Runnable() {
                                                public void run() {
                                                    showDialogCounter2 = 0;

                                                }
                                            });
                                        }
                                    }, 500);
                                    break;
                            }
                        }
                    });

                    // Cancelling by back key or a touch outside the dialog resets the switch and
                    // the guard just as a choice does. Without this listener the switch would stay
                    // flipped and showDialogCounter2 would stay 1, so the reset dialog could not
                    // be opened again until a back press.
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            resetSwitch.toggle();

                            final android.os.Handler handler2 = new android.os.Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                public void run() {
                                    handler2.post(new Runnable() {
                                        public void run() {
                                            showDialogCounter2 = 0;

                                        }
                                    });
                                }
                            }, 500);

                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();


                    // Raised after show returns. show does not wait for the user, so the guard is
                    // 1 for as long as the dialog is open.
                    showDialogCounter2++;
                }

            }
        });




    }


    /**
     * Plays a 1200 ms fade-in on the labels, headings and most switches, then after 150 ms a
     * second wave of directional entrances lasting 1500 to 2000 ms. Called from onCreate on the
     * main thread, where runOnUiThread runs the Runnable immediately; the Thread object is only
     * passed as a Runnable, and its run method calls the inner Runnable's run.
     */
    private void startAnimations(){
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.muteMusic));
                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.musicSwitch));

                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.muteCrate));
                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.soundSwitch));

                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.fastOpen));
                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.fastSwitch));

                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.textSound));
                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.textReset));
                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.textGamePlay));

                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.hardMode));
                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.disableAnimations));

                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.animationSwitch));

                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.resetText));
                YoYo.with(Techniques.FadeIn).duration(1200).repeat(0).playOn(findViewById(R.id.resetSwitch));

                // Created inside a Runnable that runs on the main thread, so the animations posted
                // by the 150 ms timer also start there.
                final android.os.Handler handler = new android.os.Handler();
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                // textSound, textGamePlay and textReset each get two animations
                                // started one after the other on the same view.
                                YoYo.with(Techniques.FadeInDown).duration(2000).repeat(0).playOn(findViewById(R.id.textSound));
                                YoYo.with(Techniques.Landing).duration(2000).repeat(0).playOn(findViewById(R.id.textSound));

                                YoYo.with(Techniques.FadeInDown).duration(2000).repeat(0).playOn(findViewById(R.id.muteMusic));
                                YoYo.with(Techniques.FadeInRight).duration(1500).repeat(0).playOn(findViewById(R.id.musicSwitch));

                                YoYo.with(Techniques.FadeInDown).duration(2000).repeat(0).playOn(findViewById(R.id.muteCrate));
                                YoYo.with(Techniques.FadeInLeft).duration(1500).repeat(0).playOn(findViewById(R.id.soundSwitch));

                                YoYo.with(Techniques.FadeInDown).duration(1500).repeat(0).playOn(findViewById(R.id.textGamePlay));
                                YoYo.with(Techniques.Landing).duration(1500).repeat(0).playOn(findViewById(R.id.textGamePlay));

                                YoYo.with(Techniques.FadeInDown).duration(2000).repeat(0).playOn(findViewById(R.id.fastOpen));
                                YoYo.with(Techniques.FadeInUp).duration(1500).repeat(0).playOn(findViewById(R.id.fastSwitch));

                                // hardSwitch has no fade-in in the first wave above, so this is
                                // its only entrance animation.
                                YoYo.with(Techniques.FadeInDown).duration(2000).repeat(0).playOn(findViewById(R.id.hardMode));
                                YoYo.with(Techniques.FadeInUp).duration(1500).repeat(0).playOn(findViewById(R.id.hardSwitch));

                                YoYo.with(Techniques.FadeInDown).duration(2000).repeat(0).playOn(findViewById(R.id.disableAnimations));
                                YoYo.with(Techniques.FadeInUp).duration(1500).repeat(0).playOn(findViewById(R.id.animationSwitch));

                                YoYo.with(Techniques.FadeInDown).duration(1500).repeat(0).playOn(findViewById(R.id.textReset));
                                YoYo.with(Techniques.Landing).duration(1500).repeat(0).playOn(findViewById(R.id.textReset));

                                YoYo.with(Techniques.FadeInDown).duration(2000).repeat(0).playOn(findViewById(R.id.resetText));
                                YoYo.with(Techniques.FadeInUp).duration(1500).repeat(0).playOn(findViewById(R.id.resetSwitch));

                            }
                        });
                    }
                }, 150);

            }}));

    }




    /**
     * Writes wandererCount1 to wandererCount26 to one preferences file each, so count N goes to
     * file CN under key cN; wandererCount7, for example, goes to file C7 under key c7. Each entry
     * is committed on its own, so the writes happen in order and every commit is done before the
     * next file is opened.
     */
    private void saveWandererData(){
        // Called from the main thread, so this Runnable runs at once and the caller waits for all
        // 26 synchronous commits.
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                SharedPreferences S1 = getSharedPreferences("C1", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES1 = S1.edit();
                ES1.putInt("c1", wandererCount1);
                ES1.commit();

                SharedPreferences S2 = getSharedPreferences("C2", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES2 = S2.edit();
                ES2.putInt("c2", wandererCount2);
                ES2.commit();

                SharedPreferences S3 = getSharedPreferences("C3", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES3 = S3.edit();
                ES3.putInt("c3", wandererCount3);
                ES3.commit();

                SharedPreferences S4 = getSharedPreferences("C4", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES4 = S4.edit();
                ES4.putInt("c4", wandererCount4);
                ES4.commit();

                SharedPreferences S5 = getSharedPreferences("C5", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES5 = S5.edit();
                ES5.putInt("c5", wandererCount5);
                ES5.commit();

                SharedPreferences S6 = getSharedPreferences("C6", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES6 = S6.edit();
                ES6.putInt("c6", wandererCount6);
                ES6.commit();

                SharedPreferences S7 = getSharedPreferences("C7", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES7 = S7.edit();
                ES7.putInt("c7", wandererCount7);
                ES7.commit();

                SharedPreferences S8 = getSharedPreferences("C8", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES8 = S8.edit();
                ES8.putInt("c8", wandererCount8);
                ES8.commit();

                SharedPreferences S9 = getSharedPreferences("C9", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES9 = S9.edit();
                ES9.putInt("c9", wandererCount9);
                ES9.commit();

                SharedPreferences S10 = getSharedPreferences("C10", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES10 = S10.edit();
                ES10.putInt("c10", wandererCount10);
                ES10.commit();

                SharedPreferences S11 = getSharedPreferences("C11", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES11 = S11.edit();
                ES11.putInt("c11", wandererCount11);
                ES11.commit();

                SharedPreferences S12 = getSharedPreferences("C12", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES12 = S12.edit();
                ES12.putInt("c12", wandererCount12);
                ES12.commit();

                SharedPreferences S13 = getSharedPreferences("C13", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES13 = S13.edit();
                ES13.putInt("c13", wandererCount13);
                ES13.commit();

                SharedPreferences S14 = getSharedPreferences("C14", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES14 = S14.edit();
                ES14.putInt("c14", wandererCount14);
                ES14.commit();

                SharedPreferences S15 = getSharedPreferences("C15", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES15 = S15.edit();
                ES15.putInt("c15", wandererCount15);
                ES15.commit();

                SharedPreferences S16 = getSharedPreferences("C16", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES16 = S16.edit();
                ES16.putInt("c16", wandererCount16);
                ES16.commit();

                SharedPreferences S17 = getSharedPreferences("C17", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES17 = S17.edit();
                ES17.putInt("c17", wandererCount17);
                ES17.commit();

                SharedPreferences S18 = getSharedPreferences("C18", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES18 = S18.edit();
                ES18.putInt("c18", wandererCount18);
                ES18.commit();

                SharedPreferences S19 = getSharedPreferences("C19", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES19 = S19.edit();
                ES19.putInt("c19", wandererCount19);
                ES19.commit();

                SharedPreferences S20 = getSharedPreferences("C20", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES20 = S20.edit();
                ES20.putInt("c20", wandererCount20);
                ES20.commit();

                SharedPreferences S21 = getSharedPreferences("C21", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES21 = S21.edit();
                ES21.putInt("c21", wandererCount21);
                ES21.commit();

                SharedPreferences S22 = getSharedPreferences("C22", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES22 = S22.edit();
                ES22.putInt("c22", wandererCount22);
                ES22.commit();

                SharedPreferences S23 = getSharedPreferences("C23", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES23 = S23.edit();
                ES23.putInt("c23", wandererCount23);
                ES23.commit();

                SharedPreferences S24 = getSharedPreferences("C24", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES24 = S24.edit();
                ES24.putInt("c24", wandererCount24);
                ES24.commit();

                SharedPreferences S25 = getSharedPreferences("C25", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES25 = S25.edit();
                ES25.putInt("c25", wandererCount25);
                ES25.commit();

                SharedPreferences S26 = getSharedPreferences("C26", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES26 = S26.edit();
                ES26.putInt("c26", wandererCount26);
                ES26.commit();
            }}));

    }

    /**
     * Writes survivorCount1 to survivorCount26 to files S1 to S26 under the matching lower-case
     * keys s1 to s26, one synchronous commit per entry.
     */
    private void saveSurvivorData(){
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                SharedPreferences S1 = getSharedPreferences("S1", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES1 = S1.edit();
                ES1.putInt("s1", survivorCount1);
                ES1.commit();

                SharedPreferences S2 = getSharedPreferences("S2", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES2 = S2.edit();
                ES2.putInt("s2", survivorCount2);
                ES2.commit();

                SharedPreferences S3 = getSharedPreferences("S3", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES3 = S3.edit();
                ES3.putInt("s3", survivorCount3);
                ES3.commit();

                SharedPreferences S4 = getSharedPreferences("S4", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES4 = S4.edit();
                ES4.putInt("s4", survivorCount4);
                ES4.commit();

                SharedPreferences S5 = getSharedPreferences("S5", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES5 = S5.edit();
                ES5.putInt("s5", survivorCount5);
                ES5.commit();

                SharedPreferences S6 = getSharedPreferences("S6", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES6 = S6.edit();
                ES6.putInt("s6", survivorCount6);
                ES6.commit();

                SharedPreferences S7 = getSharedPreferences("S7", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES7 = S7.edit();
                ES7.putInt("s7", survivorCount7);
                ES7.commit();

                SharedPreferences S8 = getSharedPreferences("S8", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES8 = S8.edit();
                ES8.putInt("s8", survivorCount8);
                ES8.commit();

                SharedPreferences S9 = getSharedPreferences("S9", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES9 = S9.edit();
                ES9.putInt("s9", survivorCount9);
                ES9.commit();

                SharedPreferences S10 = getSharedPreferences("S10", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES10 = S10.edit();
                ES10.putInt("s10", survivorCount10);
                ES10.commit();

                SharedPreferences S11 = getSharedPreferences("S11", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES11 = S11.edit();
                ES11.putInt("s11", survivorCount11);
                ES11.commit();

                SharedPreferences S12 = getSharedPreferences("S12", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES12 = S12.edit();
                ES12.putInt("s12", survivorCount12);
                ES12.commit();

                SharedPreferences S13 = getSharedPreferences("S13", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES13 = S13.edit();
                ES13.putInt("s13", survivorCount13);
                ES13.commit();

                SharedPreferences S14 = getSharedPreferences("S14", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES14 = S14.edit();
                ES14.putInt("s14", survivorCount14);
                ES14.commit();

                SharedPreferences S15 = getSharedPreferences("S15", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES15 = S15.edit();
                ES15.putInt("s15", survivorCount15);
                ES15.commit();

                SharedPreferences S16 = getSharedPreferences("S16", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES16 = S16.edit();
                ES16.putInt("s16", survivorCount16);
                ES16.commit();

                SharedPreferences S17 = getSharedPreferences("S17", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES17 = S17.edit();
                ES17.putInt("s17", survivorCount17);
                ES17.commit();

                SharedPreferences S18 = getSharedPreferences("S18", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES18 = S18.edit();
                ES18.putInt("s18", survivorCount18);
                ES18.commit();

                SharedPreferences S19 = getSharedPreferences("S19", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES19 = S19.edit();
                ES19.putInt("s19", survivorCount19);
                ES19.commit();

                SharedPreferences S20 = getSharedPreferences("S20", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES20 = S20.edit();
                ES20.putInt("s20", survivorCount20);
                ES20.commit();

                SharedPreferences S21 = getSharedPreferences("S21", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES21 = S21.edit();
                ES21.putInt("s21", survivorCount21);
                ES21.commit();

                SharedPreferences S22 = getSharedPreferences("S22", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES22 = S22.edit();
                ES22.putInt("s22", survivorCount22);
                ES22.commit();

                SharedPreferences S23 = getSharedPreferences("S23", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES23 = S23.edit();
                ES23.putInt("s23", survivorCount23);
                ES23.commit();

                SharedPreferences S24 = getSharedPreferences("S24", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES24 = S24.edit();
                ES24.putInt("s24", survivorCount24);
                ES24.commit();

                SharedPreferences S25 = getSharedPreferences("S25", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES25 = S25.edit();
                ES25.putInt("s25", survivorCount25);
                ES25.commit();

                SharedPreferences S26 = getSharedPreferences("S26", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES26 = S26.edit();
                ES26.putInt("s26", survivorCount26);
                ES26.commit();
            }}));

    }


    /**
     * Writes gamescomCount1 to gamescomCount18 to files A1 to A18 under keys a1 to a18; this group
     * has 18 entries, not 26.
     */
    private void saveGamescomData(){
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                SharedPreferences S1 = getSharedPreferences("A1", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES1 = S1.edit();
                ES1.putInt("a1", gamescomCount1);
                ES1.commit();

                SharedPreferences S2 = getSharedPreferences("A2", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES2 = S2.edit();
                ES2.putInt("a2", gamescomCount2);
                ES2.commit();

                SharedPreferences S3 = getSharedPreferences("A3", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES3 = S3.edit();
                ES3.putInt("a3", gamescomCount3);
                ES3.commit();

                SharedPreferences S4 = getSharedPreferences("A4", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES4 = S4.edit();
                ES4.putInt("a4", gamescomCount4);
                ES4.commit();

                SharedPreferences S5 = getSharedPreferences("A5", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES5 = S5.edit();
                ES5.putInt("a5", gamescomCount5);
                ES5.commit();

                SharedPreferences S6 = getSharedPreferences("A6", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES6 = S6.edit();
                ES6.putInt("a6", gamescomCount6);
                ES6.commit();

                SharedPreferences S7 = getSharedPreferences("A7", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES7 = S7.edit();
                ES7.putInt("a7", gamescomCount7);
                ES7.commit();

                SharedPreferences S8 = getSharedPreferences("A8", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES8 = S8.edit();
                ES8.putInt("a8", gamescomCount8);
                ES8.commit();

                SharedPreferences S9 = getSharedPreferences("A9", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES9 = S9.edit();
                ES9.putInt("a9", gamescomCount9);
                ES9.commit();

                SharedPreferences S10 = getSharedPreferences("A10", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES10 = S10.edit();
                ES10.putInt("a10", gamescomCount10);
                ES10.commit();

                SharedPreferences S11 = getSharedPreferences("A11", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES11 = S11.edit();
                ES11.putInt("a11", gamescomCount11);
                ES11.commit();

                SharedPreferences S12 = getSharedPreferences("A12", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES12 = S12.edit();
                ES12.putInt("a12", gamescomCount12);
                ES12.commit();

                SharedPreferences S13 = getSharedPreferences("A13", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES13 = S13.edit();
                ES13.putInt("a13", gamescomCount13);
                ES13.commit();

                SharedPreferences S14 = getSharedPreferences("A14", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES14 = S14.edit();
                ES14.putInt("a14", gamescomCount14);
                ES14.commit();

                SharedPreferences S15 = getSharedPreferences("A15", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES15 = S15.edit();
                ES15.putInt("a15", gamescomCount15);
                ES15.commit();

                SharedPreferences S16 = getSharedPreferences("A16", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES16 = S16.edit();
                ES16.putInt("a16", gamescomCount16);
                ES16.commit();

                SharedPreferences S17 = getSharedPreferences("A17", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES17 = S17.edit();
                ES17.putInt("a17", gamescomCount17);
                ES17.commit();

                SharedPreferences S18 = getSharedPreferences("A18", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES18 = S18.edit();
                ES18.putInt("a18", gamescomCount18);
                ES18.commit();
            }}));

    }


    /**
     * Writes bikerCount1 to bikerCount26 to files B1 to B26 under keys b1 to b26, one synchronous
     * commit per entry.
     */
    private void saveBikerData(){
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                SharedPreferences S1 = getSharedPreferences("B1", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES1 = S1.edit();
                ES1.putInt("b1", bikerCount1);
                ES1.commit();

                SharedPreferences S2 = getSharedPreferences("B2", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES2 = S2.edit();
                ES2.putInt("b2", bikerCount2);
                ES2.commit();

                SharedPreferences S3 = getSharedPreferences("B3", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES3 = S3.edit();
                ES3.putInt("b3", bikerCount3);
                ES3.commit();

                SharedPreferences S4 = getSharedPreferences("B4", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES4 = S4.edit();
                ES4.putInt("b4", bikerCount4);
                ES4.commit();

                SharedPreferences S5 = getSharedPreferences("B5", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES5 = S5.edit();
                ES5.putInt("b5", bikerCount5);
                ES5.commit();

                SharedPreferences S6 = getSharedPreferences("B6", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES6 = S6.edit();
                ES6.putInt("b6", bikerCount6);
                ES6.commit();

                SharedPreferences S7 = getSharedPreferences("B7", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES7 = S7.edit();
                ES7.putInt("b7", bikerCount7);
                ES7.commit();

                SharedPreferences S8 = getSharedPreferences("B8", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES8 = S8.edit();
                ES8.putInt("b8", bikerCount8);
                ES8.commit();

                SharedPreferences S9 = getSharedPreferences("B9", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES9 = S9.edit();
                ES9.putInt("b9", bikerCount9);
                ES9.commit();

                SharedPreferences S10 = getSharedPreferences("B10", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES10 = S10.edit();
                ES10.putInt("b10", bikerCount10);
                ES10.commit();

                SharedPreferences S11 = getSharedPreferences("B11", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES11 = S11.edit();
                ES11.putInt("b11", bikerCount11);
                ES11.commit();

                SharedPreferences S12 = getSharedPreferences("B12", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES12 = S12.edit();
                ES12.putInt("b12", bikerCount12);
                ES12.commit();

                SharedPreferences S13 = getSharedPreferences("B13", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES13 = S13.edit();
                ES13.putInt("b13", bikerCount13);
                ES13.commit();

                SharedPreferences S14 = getSharedPreferences("B14", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES14 = S14.edit();
                ES14.putInt("b14", bikerCount14);
                ES14.commit();

                SharedPreferences S15 = getSharedPreferences("B15", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES15 = S15.edit();
                ES15.putInt("b15", bikerCount15);
                ES15.commit();

                SharedPreferences S16 = getSharedPreferences("B16", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES16 = S16.edit();
                ES16.putInt("b16", bikerCount16);
                ES16.commit();

                SharedPreferences S17 = getSharedPreferences("B17", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES17 = S17.edit();
                ES17.putInt("b17", bikerCount17);
                ES17.commit();

                SharedPreferences S18 = getSharedPreferences("B18", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES18 = S18.edit();
                ES18.putInt("b18", bikerCount18);
                ES18.commit();

                SharedPreferences S19 = getSharedPreferences("B19", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES19 = S19.edit();
                ES19.putInt("b19", bikerCount19);
                ES19.commit();

                SharedPreferences S20 = getSharedPreferences("B20", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES20 = S20.edit();
                ES20.putInt("b20", bikerCount20);
                ES20.commit();

                SharedPreferences S21 = getSharedPreferences("B21", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES21 = S21.edit();
                ES21.putInt("b21", bikerCount21);
                ES21.commit();

                SharedPreferences S22 = getSharedPreferences("B22", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES22 = S22.edit();
                ES22.putInt("b22", bikerCount22);
                ES22.commit();

                SharedPreferences S23 = getSharedPreferences("B23", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES23 = S23.edit();
                ES23.putInt("b23", bikerCount23);
                ES23.commit();

                SharedPreferences S24 = getSharedPreferences("B24", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES24 = S24.edit();
                ES24.putInt("b24", bikerCount24);
                ES24.commit();

                SharedPreferences S25 = getSharedPreferences("B25", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES25 = S25.edit();
                ES25.putInt("b25", bikerCount25);
                ES25.commit();

                SharedPreferences S26 = getSharedPreferences("B26", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES26 = S26.edit();
                ES26.putInt("b26", bikerCount26);
                ES26.commit();
            }}));

    }


    /**
     * Writes desperadoCount1 to desperadoCount22 to files D1 to D22 under keys d1 to d22; 22
     * entries, the last ending at d22.
     */
    private void saveDesperadoData(){
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                SharedPreferences S1 = getSharedPreferences("D1", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES1 = S1.edit();
                ES1.putInt("d1", desperadoCount1);
                ES1.commit();

                SharedPreferences S2 = getSharedPreferences("D2", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES2 = S2.edit();
                ES2.putInt("d2", desperadoCount2);
                ES2.commit();

                SharedPreferences S3 = getSharedPreferences("D3", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES3 = S3.edit();
                ES3.putInt("d3", desperadoCount3);
                ES3.commit();

                SharedPreferences S4 = getSharedPreferences("D4", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES4 = S4.edit();
                ES4.putInt("d4", desperadoCount4);
                ES4.commit();

                SharedPreferences S5 = getSharedPreferences("D5", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES5 = S5.edit();
                ES5.putInt("d5", desperadoCount5);
                ES5.commit();

                SharedPreferences S6 = getSharedPreferences("D6", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES6 = S6.edit();
                ES6.putInt("d6", desperadoCount6);
                ES6.commit();

                SharedPreferences S7 = getSharedPreferences("D7", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES7 = S7.edit();
                ES7.putInt("d7", desperadoCount7);
                ES7.commit();

                SharedPreferences S8 = getSharedPreferences("D8", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES8 = S8.edit();
                ES8.putInt("d8", desperadoCount8);
                ES8.commit();

                SharedPreferences S9 = getSharedPreferences("D9", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES9 = S9.edit();
                ES9.putInt("d9", desperadoCount9);
                ES9.commit();

                SharedPreferences S10 = getSharedPreferences("D10", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES10 = S10.edit();
                ES10.putInt("d10", desperadoCount10);
                ES10.commit();

                SharedPreferences S11 = getSharedPreferences("D11", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES11 = S11.edit();
                ES11.putInt("d11", desperadoCount11);
                ES11.commit();

                SharedPreferences S12 = getSharedPreferences("D12", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES12 = S12.edit();
                ES12.putInt("d12", desperadoCount12);
                ES12.commit();

                SharedPreferences S13 = getSharedPreferences("D13", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES13 = S13.edit();
                ES13.putInt("d13", desperadoCount13);
                ES13.commit();

                SharedPreferences S14 = getSharedPreferences("D14", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES14 = S14.edit();
                ES14.putInt("d14", desperadoCount14);
                ES14.commit();

                SharedPreferences S15 = getSharedPreferences("D15", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES15 = S15.edit();
                ES15.putInt("d15", desperadoCount15);
                ES15.commit();

                SharedPreferences S16 = getSharedPreferences("D16", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES16 = S16.edit();
                ES16.putInt("d16", desperadoCount16);
                ES16.commit();

                SharedPreferences S17 = getSharedPreferences("D17", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES17 = S17.edit();
                ES17.putInt("d17", desperadoCount17);
                ES17.commit();

                SharedPreferences S18 = getSharedPreferences("D18", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES18 = S18.edit();
                ES18.putInt("d18", desperadoCount18);
                ES18.commit();

                SharedPreferences S19 = getSharedPreferences("D19", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES19 = S19.edit();
                ES19.putInt("d19", desperadoCount19);
                ES19.commit();

                SharedPreferences S20 = getSharedPreferences("D20", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES20 = S20.edit();
                ES20.putInt("d20", desperadoCount20);
                ES20.commit();

                SharedPreferences S21 = getSharedPreferences("D21", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES21 = S21.edit();
                ES21.putInt("d21", desperadoCount21);
                ES21.commit();

                SharedPreferences S22 = getSharedPreferences("D22", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ES22 = S22.edit();
                ES22.putInt("d22", desperadoCount22);
                ES22.commit();

            }}));

    }


    /**
     * BIND_AUTO_CREATE creates the service if it is not already running. mIsBound records that a
     * bind was requested so doUnbindService calls unbindService at most once afterwards.
     */
    void doBindService(){
        bindService(new Intent(SettingsActivity.this,MusicService.class), Scon, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }
    /**
     * Skips the unbind when no bind was made, for example when music was saved as off and the
     * music switch was never touched. Calling unbindService for a connection that is not bound
     * throws IllegalArgumentException.
     */
    void  doUnbindService(){
        if(mIsBound) {
            unbindService(Scon);
            mIsBound = false;
        }
    }




    /**
     * Pauses the video whenever the activity leaves the foreground, but pauses music only when the
     * screen is off. Moving to another activity therefore leaves the music playing, and the Home
     * key is handled separately by HomeWatcher.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bgAnimationCounter >= 1) {
            player.pause();
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = false;
        // If PowerManager is unavailable, isScreenOn keeps its false default and the branch below
        // pauses the music.
        if (pm != null)
            isScreenOn = pm.isScreenOn();

        if (!isScreenOn) {
            if (mServ != null) {
                mServ.pauseMusic();
            }
        }

    }




    /**
     * Restarts the video and resumes the music, undoing both pause paths: screen off in onPause
     * and the Home key through HomeWatcher. If no service is bound yet, the music call is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bgAnimationCounter >= 1) {
            player.start();
        }
        if (mServ != null) {
            mServ.resumeMusic();
        }
    }


    /**
     * Stops the Home watcher, unbinds, then stops the service that onCreate or the music switch
     * started with startService. Once it is both stopped and unbound with no other clients,
     * Android destroys the service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomeWatcher.stopWatch();

        //UNBIND SERVICE
        doUnbindService();

        Intent music = new Intent();
        music.setClass(this,MusicService.class);
        stopService(music);

    }





    /**
     * super is never called, so the default back action never runs. The only way out is the timed
     * switch to StartActivity below, and only while backCounter is exactly 1.
     */
    @Override
    public void onBackPressed(){
        // Cleared on every press, including ignored ones, so the reset switch can open its dialog
        // again even if the guard was left at 1.
        showDialogCounter2 = 0;

        if(backCounter == 1){

            // Every exit animation lasts 900 ms, which the 850 ms timer below is timed against.
            YoYo.with(Techniques.FadeOutUp).duration(900).repeat(0).playOn(findViewById(R.id.textSound));
            YoYo.with(Techniques.FadeOutUp).duration(900).repeat(0).playOn(findViewById(R.id.textGamePlay));
            YoYo.with(Techniques.FadeOutUp).duration(900).repeat(0).playOn(findViewById(R.id.textReset));

            YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.muteMusic));
            YoYo.with(Techniques.FadeOutLeft).duration(900).repeat(0).playOn(findViewById(R.id.musicSwitch));

            YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.muteCrate));
            YoYo.with(Techniques.FadeOutRight).duration(900).repeat(0).playOn(findViewById(R.id.soundSwitch));

            YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.fastOpen));
            YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.fastSwitch));

            YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.hardMode));
            YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.hardSwitch));

            YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.disableAnimations));

            YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.animationSwitch));

            YoYo.with(Techniques.FadeOutDown).duration(900).repeat(0).playOn(findViewById(R.id.resetText));
            YoYo.with(Techniques.FadeOutDown).duration(900).repeat(0).playOn(findViewById(R.id.resetSwitch));

            // The player exists only when bgAnimationCounter >= 1, so the same test guards release
            // here.
            if (bgAnimationCounter >= 1) {
                player.release();

            }

            // StartActivity is opened 850 ms later, just before the 900 ms fade-outs finish, and
            // this activity finishes then, so no faded-out copy stays on the back stack.
            final android.os.Handler handler = new android.os.Handler();
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {

                            Intent intent = new Intent(SettingsActivity.this, StartActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.animation1, R.anim.animation2);
                            finish();
                        }
                    });
                }
            }, 850);


            // Drops the gate to 0 at once, before the 850 ms timer fires, so repeated presses
            // during the fade-out cannot schedule a second StartActivity launch.
            backCounter--;
        }//end if backCounter

    }


    /**
     * Left empty, like every EasyVideoCallback method below: start, pause, prepare, buffering,
     * error, completion, retry and submit events from the background player cause no action in
     * this activity.
     */
    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    /**
     * A playback error in the background video is not handled here, so it neither changes the
     * settings nor retries the video.
     */
    @Override
    public void onError(EasyVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }
}
