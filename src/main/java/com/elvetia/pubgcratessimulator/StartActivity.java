/*
 * Runs the app's main menu screen. On creation it loads the saved wallet, BP, key count and
 * settings from SharedPreferences, then starts the entrance animations, an optional looping
 * background video and a music service. It also loads a rewarded video ad and sets up home-key and
 * phone-call listeners. Three navigation buttons play an exit animation, release the video and
 * open another screen 950 ms later, gated by pressedCheck so only one navigation starts. Watching
 * a rewarded ad adds keys, and the wallet and BP reset buttons need three presses. If the layout
 * fails to inflate, onCreate returns early and mRewardedVideoAd stays null, which the lifecycle
 * methods check before touching anything it would have set up.
 */
package com.elvetia.pubgcratessimulator;

import android.arch.lifecycle.Lifecycle;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.InflateException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.fernandodev.easyratingdialog.library.EasyRatingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is itself the ad listener and the video-player callback, registered at
 * setRewardedVideoAdListener(this) and setCallback(this) in onCreate, so those events arrive as
 * the overridden methods further down.
 */
public class StartActivity extends AppCompatActivity implements RewardedVideoAdListener, EasyVideoCallback {

    /**
     * Press counters for the three-step resets; each one runs 0, then 1, then 2, and the third
     * press performs the reset and sets it back to 0.
     */
    int resetWalletCounter, resetbPCounter;
    TextView walletLabel;
    TextView bPLabel;
    TextView exitGame;
    TextView keyNumber;
    EasyRatingDialog easyRatingDialog;
    /**
     * Assigned only when bgAnimationCounter is at least 1 during onCreate. Every later use is
     * guarded by that same test plus check_bgAnimation >= 2, so the player is never touched when
     * it was not created.
     */
    private EasyVideoPlayer player;

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Ad request state: 0 means idle, 1 means the user asked for keys while the ad was still
     * loading, so a success toast is wanted, and 2 means the last load failed.
     */
    int ad_loadCounter;
    /**
     * Set to 1 by a failed load and cleared by a successful one; getKey reads it to choose the
     * "connect to the internet" message.
     */
    int ad_loadFailed;
    /**
     * Counts back presses. After the first press it stays at 1 or more for this instance, so every
     * later back press goes to the home screen.
     */
    int backButtonCounter;
    /**
     * Read from the "MyToggle" preferences; 0 means the music service is bound and started in
     * onCreate, and any other value leaves music off.
     */
    int toggleCounter;

    HomeWatcher mHomeWatcher;
    PhoneStateListener phoneStateListener;
    /**
     * Starts at 0 and becomes 1 through the 950 ms timer below, and again in onRestart. Each
     * navigation button acts only while it is exactly 1 and drops it back to 0, so taps during the
     * entrance animation are ignored and only one navigation starts.
     */
    int pressedCheck;

    /**
     * key is saved to "MyKeys" whenever it changes and again in onPause. bP is saved only by
     * resetbP here.
     */
    int key,bP;
    private float wallet;
    /**
     * Stays null until the bound service connects, and becomes null again on disconnect; every
     * music call therefore checks it first.
     */
    private MusicService mServ;
    /**
     * Set as soon as bindService is requested, so doUnbindService unbinds at most once per bind.
     */
    private boolean mIsBound = false;

    /**
     * bgAnimationCounter is the background-video setting (0 off, 1 on). check_bgAnimation counts
     * launches up to 2, and bgAnimationError counts layout inflation failures across launches.
     */
    int bgAnimationCounter, check_bgAnimation, bgAnimationError;

    /**
     * Formats with US digit grouping whatever the device locale, so 1234567 is shown as
     * "1,234,567".
     */
    private String getFormatedAmount(int amount)
    {
        return  NumberFormat.getNumberInstance(Locale.US).format(amount);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Each new instance starts from these values; the saved ones are loaded from preferences
        // only after the layout has inflated.
        bgAnimationCounter = 0;
        check_bgAnimation = 0;
        bgAnimationError = 0;
        resetWalletCounter = 0;
        resetbPCounter = 0;
        ad_loadCounter = 0;
        ad_loadFailed = 0;
        backButtonCounter = 0;
        toggleCounter = 0;
        pressedCheck = 0;
        key = 0;
        bP = 0;
        wallet = 0;
        mIsBound = false;

        super.onCreate(savedInstanceState);

        // The stored failure count is read before inflating so the catch block can tell a first
        // failure from a repeated one.
        SharedPreferences loadBgAnimationError = getSharedPreferences("MyAnimationError", Context.MODE_PRIVATE);
        bgAnimationError = loadBgAnimationError.getInt("animationError", 0);

        try {
            // The layout holds the background video player, and inflating it can throw; everything
            // after the catch depends on these views existing.
            setContentView(R.layout.activity_start);
        } catch (InflateException e) {
            // First failure: the count becomes 1 and the user can only restart the screen. The
            // dialog cannot be cancelled, so one of its buttons must be pressed.
            if (bgAnimationError == 0) {
                bgAnimationError += 1;
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                // Both buttons do the same thing: finish this instance and start the same intent
                // again, which runs a fresh onCreate.
                builder.setTitle("OK! InflateException!!!")
                        .setMessage("Press OK to OK!")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);

                            }
                        })
                        .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setCancelable(false)
                        .show();

                // commit writes synchronously, so the count of 1 is stored before the restart. The
                // next failure then lands in the second branch.
                SharedPreferences saveBgAnimationError = getSharedPreferences("MyAnimationError", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorBgAnimationError = saveBgAnimationError.edit();
                editorBgAnimationError.putInt("animationError", bgAnimationError);
                editorBgAnimationError.commit();
            }
            else if (bgAnimationError >= 1) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle("InflateException happened again!")
                        .setMessage("Background Animation may be the problem!" + "\n" + "\n" + "Would you like to turn it OFF?")
                        .setPositiveButton("Turn OFF", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Writing 0 means the restarted onCreate reads 0 at the
                                // "MyAnimation" load and hides the player instead of giving it a
                                // video source.
                                bgAnimationCounter = 0;

                                SharedPreferences saveBgAnimation = getSharedPreferences("MyAnimation", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editorBgAnimation = saveBgAnimation.edit();
                                editorBgAnimation.putInt("animation", bgAnimationCounter);
                                editorBgAnimation.commit();

                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);
                                overridePendingTransition(R.anim.animation3, R.anim.animation2);

                            }
                        })
                        .setNegativeButton("Keep ON", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Writing 1 keeps the video on, so the restarted screen sets up
                                // the player again.
                                bgAnimationCounter = 1;

                                SharedPreferences saveBgAnimation = getSharedPreferences("MyAnimation", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editorBgAnimation = saveBgAnimation.edit();
                                editorBgAnimation.putInt("animation", bgAnimationCounter);
                                editorBgAnimation.commit();

                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);
                                overridePendingTransition(R.anim.animation3, R.anim.animation2);

                            }
                        })
                        .setIcon(android.R.drawable.stat_sys_warning)
                        .setCancelable(false)
                        .show();

            }
            // Without the layout nothing below can run; the dialog's buttons restart the screen.
            return;
        }
        // The animations start right after inflation, before the saved values are loaded, because
        // they only need the views to exist.
        startAnimations();

        SharedPreferences loadToggleState = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
        toggleCounter = loadToggleState.getInt("toggle", 0);

        SharedPreferences walletLoad = getSharedPreferences("MyWallet", Context.MODE_PRIVATE);
        wallet = walletLoad.getFloat("wallet", 0);

        SharedPreferences bPLoad = getSharedPreferences("MybP", Context.MODE_PRIVATE);
        bP = bPLoad.getInt("bP", 0);

        SharedPreferences keyLoad = getSharedPreferences("MyKeys", Context.MODE_PRIVATE);
        key = keyLoad.getInt("keys", 0);

        SharedPreferences animationLoad = getSharedPreferences("MyAnimation", Context.MODE_PRIVATE);
        bgAnimationCounter = animationLoad.getInt("animation", 0);

        SharedPreferences checkAnimationLoad = getSharedPreferences("MyCheckAnimation", Context.MODE_PRIVATE);
        check_bgAnimation = checkAnimationLoad.getInt("checkAnimation", 0);

        // With music enabled, the service is both bound, so mServ can pause or resume it, and
        // started, so it keeps running on its own; onDestroy undoes both.
        if (toggleCounter == 0) {
            doBindService();
            Intent music = new Intent();
            music.setClass(this, MusicService.class);
            startService(music);
        }

        // Counts launches up to a cap: a stored 0 becomes 1, a stored 1 becomes 2, and 2 stays 2.
        // The video is released, paused and started by the lifecycle methods only once the value
        // reaches 2.
        if(check_bgAnimation <= 1) {
            check_bgAnimation += 1;

            SharedPreferences saveAnimationState = getSharedPreferences("MyCheckAnimation", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorAnimationState = saveAnimationState.edit();
            editorAnimationState.putInt("checkAnimation", check_bgAnimation);
            editorAnimationState.commit();
        }


        // First-run question about the background video. The flag is written right after show(),
        // so the dialog appears on one launch only, whether or not it is answered.
        SharedPreferences deviceDialog_counter = getSharedPreferences("MyDeviceDialog", Context.MODE_PRIVATE);
        int deviceDialog_counted = deviceDialog_counter.getInt("deviceDialog", 0);
        if(deviceDialog_counted == 0) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            builder.setTitle("Background Animation")
                    .setMessage("Background Animation may not work as intended on all devices and you may encounter some crashes or lag!" + "\n" + "\n" + "Would you like to turn it ON or OFF?" + "\n" + "\n" + "You can change it later in settings!")
                    .setPositiveButton("ON", new DialogInterface.OnClickListener() {
                        // Choosing ON saves 1 and recreates the screen. The new onCreate reads 1
                        // and sets up the video, and its launch count rises from 1 to 2 on the
                        // same run.
                        public void onClick(DialogInterface dialog, int which) {
                            bgAnimationCounter = 1;

                            SharedPreferences saveBgAnimation = getSharedPreferences("MyAnimation", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editorBgAnimation = saveBgAnimation.edit();
                            editorBgAnimation.putInt("animation", bgAnimationCounter);
                            editorBgAnimation.commit();

                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                            overridePendingTransition(R.anim.animation3, R.anim.animation2);

                        }
                    })
                    .setNegativeButton("OFF", new DialogInterface.OnClickListener() {
                        // Choosing OFF changes nothing, so bgAnimationCounter keeps the value
                        // loaded from "MyAnimation", which defaults to 0.
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .show();
            deviceDialog_counter.edit().putInt("deviceDialog", 1).commit();
        }

        // The video plays silently in the background: controls are disabled, and it starts as soon
        // as it is prepared and loops.
        if (bgAnimationCounter >= 1) {
            findViewById(R.id.player).setVisibility(View.VISIBLE);
            // An android.resource URI made of the package name and the raw resource id points the
            // player at the bundled video file.
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.background);
            player = (EasyVideoPlayer) findViewById(R.id.player);
            player.setCallback(this);
            player.setSource(video);
            player.disableControls();
            player.setAutoPlay(true);
            player.setLoop(true);
        }
        else if (bgAnimationCounter == 0) {
            findViewById(R.id.player).setVisibility(View.GONE);
        }

        // The listener is set before the first load, so the load result reaches
        // onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        ImageView walletImage = (ImageView) findViewById(R.id.walletImage);
        ImageView pubgLogo = (ImageView) findViewById(R.id.pubgLogo);
        ImageView whiteKey = (ImageView) findViewById(R.id.whiteKey);
        ImageView plusImage = (ImageView) findViewById(R.id.plusImage);

        Glide.with(this).load("").placeholder(R.drawable.white_wallet).into(walletImage);
        Glide.with(this).load("").placeholder(R.drawable.pubglogo).into(pubgLogo);
        Glide.with(this).load("").placeholder(R.drawable.white_key).into(whiteKey);
        Glide.with(this).load("").placeholder(R.drawable.plus).into(plusImage);

        walletLabel = (TextView) findViewById(R.id.walletLabel);
        bPLabel = (TextView) findViewById(R.id.bPLabel);
        exitGame = (TextView) findViewById(R.id.exitGame);
        keyNumber = (TextView) findViewById(R.id.keyNumber);

        // The wallet is shown with two decimal places, e.g. 12.5 appears as " : 12.50 $".
        walletLabel.setText(String.format(" : %.2f $", wallet));
        bPLabel.setText("BP : " + getFormatedAmount(bP));
        keyNumber.setText(""+key);

        // Fonts are read from the app's assets folder by path; a missing file would make
        // createFromAsset fail during onCreate.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bombardier.ttf");

        walletLabel.setTypeface(typeface);
        bPLabel.setTypeface(typeface);
        keyNumber.setTypeface(typeface);

        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/moonshiner_lines.otf");

        exitGame.setTypeface(typeface2);

        // The Handler is created on the main thread, so runnables it posts run there.
        // TimerTask.run runs on the Timer's own thread and may not touch views or fields the UI
        // reads.
        final Handler handler = new Handler();

        // After 950 ms, about when the entrance animations end, the navigation buttons start
        // answering.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        pressedCheck = 1;
                    }
                });
            }
        }, 950L);

        // Its onStart and showIfNeeded are called from this activity's onStart and onResume, so it
        // can decide when to ask for a rating.
        easyRatingDialog = new EasyRatingDialog(this);

        // Home and recent-apps presses pause the music, because leaving this way does not go
        // through the back or exit handlers.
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

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Music pauses while the phone rings or a call is active, and resumes when the
                // line goes idle while this screen is in front; in the background it stays paused
                // until onResume.
                if (state == TelephonyManager.CALL_STATE_RINGING){
                    if (mServ != null) {
                        mServ.pauseMusic();
                    }
                }
                else if(state == TelephonyManager.CALL_STATE_IDLE){
                    if (mServ != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        mServ.resumeMusic();
                    }
                }
                else if(state == TelephonyManager.CALL_STATE_OFFHOOK){
                    if (mServ != null) {
                        mServ.pauseMusic();
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // The same listener object is registered here and unregistered with LISTEN_NONE in
        // onDestroy, so the phoneStateListener field must keep this instance.
        TelephonyManager mgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        if(mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Bridges the bound MusicService to this activity: the binder is cast to
     * MusicService.ServiceBinder to reach the service instance.
     */
    private ServiceConnection Scon =new ServiceConnection(){
        public void onServiceConnected(ComponentName name, IBinder
                binder){
            mServ = ((MusicService.ServiceBinder)binder).getService();
        }
        public void onServiceDisconnected(ComponentName name){
            mServ = null;
        }
    };

    /**
     * Binding with BIND_AUTO_CREATE creates the service if needed. The connection arrives later on
     * the main thread, so mServ is still null when onCreate returns.
     */
    void doBindService(){
        bindService(new Intent(this,MusicService.class),
                Scon, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    /**
     * Guarded by mIsBound so a second call, or a call when no bind was made, does not unbind.
     */
    void doUnbindService()
    {
        if(mIsBound)
        {
            unbindService(Scon);
            mIsBound = false;
        }
    }

    /**
     * Flow shared by the three navigation buttons: take the pressedCheck gate, play the exit
     * animation, release the video, and 950 ms later open the next screen. The exit animations
     * last 900 ms, so the new screen opens just after they finish.
     */
    public void openCrates(View view) { //Starts the open crate activity

        if (pressedCheck == 1) {
            pressedCheck -= 1;
            selectOpenAnimations();

            // Same condition as in onPause, onResume and onRestart. The player exists only when
            // bgAnimationCounter was at least 1 in onCreate, and onRestart gives it back its
            // source.
            if (bgAnimationCounter >= 1 && check_bgAnimation >= 2) {
                player.release();
            }

            // The 950 ms delay is posted back through a main-thread Handler because startActivity
            // and the transition must run on the UI thread.
            final Handler handler = new Handler();

            Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(StartActivity.this, SelectCrateActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.animation3, R.anim.animation2);
                        }
                    });
                }
            }, 950L);
        }
    }

    /**
     * Same flow as openCrates, opening SettingsActivity with the options button's exit animation.
     */
    public void optionsButton(View view) { //Starts the options activity

        if (pressedCheck == 1) {
            pressedCheck -= 1;
            selectOptionAnimations();

            if (bgAnimationCounter >= 1 && check_bgAnimation >= 2) {
                player.release();
            }

            final Handler handler = new Handler();

            Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(StartActivity.this, SettingsActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.animation3, R.anim.animation2);
                        }
                    });
                }
            }, 950L);

        }
    }

    /**
     * Same flow as openCrates, opening SelectInventoryActivity with the inventory button's exit
     * animation.
     */
    public void openInventory(View view) { //Starts the open inventory activity

        if (pressedCheck == 1) {
            pressedCheck -= 1;
            selectInventoryAnimations();

            if (bgAnimationCounter >= 1 && check_bgAnimation >= 2) {
                player.release();
            }

            final Handler handler = new Handler();

            Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(StartActivity.this, SelectInventoryActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.animation3, R.anim.animation2);
                        }
                    });
                }
            }, 950L);

        }
    }

    /**
     * Each completed ad adds 3 keys whatever the RewardItem holds, e.g. 4 keys become 7. The new
     * count is saved at once and shown.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        key += 3;

        SharedPreferences keySave = getSharedPreferences("MyKeys", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorKey = keySave.edit();
        editorKey.putInt("keys", key);
        editorKey.commit();

        keyNumber.setText(""+key);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "Video Left Application", Toast.LENGTH_LONG).show();
    }

    /**
     * A shown ad cannot be shown again, so the next one is requested right away, and the request
     * state goes back to idle.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
        ad_loadCounter = 0;
    }

    /**
     * Marks a failed load so the next getKey shows the connection message and retries.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        ad_loadFailed = 1;
        ad_loadCounter = 2;
    }

    /**
     * The toast appears only when the user has already tapped for keys while loading
     * (ad_loadCounter is 1). After a failure the counter stays 2, so a later successful load loads
     * silently.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        if (ad_loadCounter == 1) {
            Toast.makeText(this, "Keys are available now!", Toast.LENGTH_SHORT).show();
        }
        ad_loadFailed = 0;
    }

    /**
     * Music pauses while the ad plays; onResume resumes it when this screen comes back to the
     * front.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        if (mServ != null) {
            mServ.pauseMusic();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "Watch till the end for reward!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Every load, whether from onCreate, after closing, or from getKey, goes through this one
     * request.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    /**
     * Chooses by state. If the ad is loaded, it is shown. If it is not loaded and no failure was
     * recorded, the user is told to wait, the state becomes 1 and a load starts. After a failure
     * (state 2, failed flag 1) a connection message is shown and a load starts. With state 2 and
     * the failed flag at 0, a tap does nothing.
     */
    public void getKey(View view) {
        if(mRewardedVideoAd.isLoaded()){
            mRewardedVideoAd.show();
        }
        else if (ad_loadCounter != 2) {
            Toast.makeText(this, "Please wait until Ad loads!", Toast.LENGTH_SHORT).show();
            ad_loadCounter = 1;
            loadRewardedVideoAd();
        }
        else if (ad_loadFailed == 1) {
            Toast.makeText(this, "Ad can't load! Please connect to the internet!", Toast.LENGTH_SHORT).show();
            loadRewardedVideoAd();
        }
    }

    /**
     * Entrance sequence: at 0 ms every element fades in. At 150 ms the labels slide down, the key
     * row and buttons rise, and the logo, options and exit "land". The inventory and open buttons
     * land again at 230 ms and 250 ms.
     */
    private void startAnimations() {
        // runOnUiThread only calls run() on the given Runnable; the Thread object is never
        // started. Called from the main thread, the body runs immediately.
        runOnUiThread(new Thread(new Runnable() {
            public void run() {

                YoYo.with(Techniques.FadeIn)
                        .duration(1000)
                        .repeat(0)
                        .playOn(findViewById(R.id.bPLabel));

                YoYo.with(Techniques.FadeIn)
                        .duration(1000)
                        .repeat(0)
                        .playOn(findViewById(R.id.wallet_and_text));

                YoYo.with(Techniques.FadeIn)
                        .duration(1000)
                        .repeat(0)
                        .playOn(findViewById(R.id.layout_key));

                YoYo.with(Techniques.FadeIn)
                        .duration(1000)
                        .repeat(0)
                        .playOn(findViewById(R.id.pubgLogo));

                YoYo.with(Techniques.FadeIn)
                        .duration(1200)
                        .repeat(0)
                        .playOn(findViewById(R.id.openButton));

                YoYo.with(Techniques.FadeIn)
                        .duration(1000)
                        .repeat(0)
                        .playOn(findViewById(R.id.inventoryButton));

                YoYo.with(Techniques.FadeIn)
                        .duration(1100)
                        .repeat(0)
                        .playOn(findViewById(R.id.optionsButton));

                YoYo.with(Techniques.FadeIn)
                        .duration(1000)
                        .repeat(0)
                        .playOn(findViewById(R.id.exitGame));

                // The Handler is created inside run(), which runs on the main thread, so the
                // delayed steps come back to the main thread.
                final android.os.Handler handler = new android.os.Handler();
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                               public void run() {
                                   handler.post(new Runnable() {
                                       public void run() {

                                           YoYo.with(Techniques.FadeInDown)
                                                   .duration(900)
                                                   .repeat(0)
                                                   .playOn(findViewById(R.id.bPLabel));

                                           YoYo.with(Techniques.FadeInDown)
                                                   .duration(900)
                                                   .repeat(0)
                                                   .playOn(findViewById(R.id.wallet_and_text));

                                           YoYo.with(Techniques.FadeInUp)
                                                   .duration(900)
                                                   .repeat(0)
                                                   .playOn(findViewById(R.id.layout_key));

                                           YoYo.with(Techniques.Landing)
                                                   .duration(900)
                                                   .repeat(0)
                                                   .playOn(findViewById(R.id.pubgLogo));

                                           YoYo.with(Techniques.FadeInUp)
                                                   .duration(1200)
                                                   .repeat(0)
                                                   .playOn(findViewById(R.id.openButton));

                                           // Nested 100 ms delay inside the 150 ms step, so this
                                           // landing starts about 250 ms after startAnimations.
                                           final android.os.Handler handler = new android.os.Handler();
                                           Timer t = new Timer();
                                           t.schedule(new TimerTask() {
                                               public void run() {
                                                   handler.post(new Runnable() {
                                                       public void run() {
                                                           YoYo.with(Techniques.Landing)
                                                                   .duration(1200)
                                                                   .repeat(0)
                                                                   .playOn(findViewById(R.id.openButton));
                                                       }
                                                   });
                                               }
                                           }, 100L);

                                           YoYo.with(Techniques.FadeInUp)
                                                   .duration(900)
                                                   .repeat(0)
                                                   .playOn(findViewById(R.id.inventoryButton));

                                           // Nested 80 ms delay, so the inventory button lands
                                           // about 230 ms after startAnimations, just before the
                                           // open button.
                                           final android.os.Handler handler2 = new android.os.Handler();
                                           Timer t2 = new Timer();
                                           t2.schedule(new TimerTask() {
                                               public void run() {
                                                   handler2.post(new Runnable() {
                                                       public void run() {
                                                           YoYo.with(Techniques.Landing)
                                                                   .duration(900)
                                                                   .repeat(0)
                                                                   .playOn(findViewById(R.id.inventoryButton));
                                                       }
                                                   });
                                               }
                                           }, 80L);

                                           YoYo.with(Techniques.Landing)
                                                   .duration(1000)
                                                   .repeat(0)
                                                   .playOn(findViewById(R.id.optionsButton));

                                           YoYo.with(Techniques.Landing)
                                                   .duration(1000)
                                                   .repeat(0)
                                                   .playOn(findViewById(R.id.exitGame));

                                       }
                                   });
                               }
                           }, 150L
                );
            }
        }));
    }

    /**
     * The tapped open button "takes off" while the top row fades up and the other buttons fade
     * down, all over 900 ms, ending just before the 950 ms navigation.
     */
    private void selectOpenAnimations() {
        runOnUiThread(new Thread(new Runnable() {
            public void run() {

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.bPLabel));

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.wallet_and_text));

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.layout_key));

                YoYo.with(Techniques.FadeOut)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.pubgLogo));

                YoYo.with(Techniques.TakingOff)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.openButton));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.inventoryButton));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.optionsButton));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.exitGame));
            }
        }));
    }

    /**
     * Same exit sequence as selectOpenAnimations, except the options button takes off and the open
     * button fades down.
     */
    private void selectOptionAnimations() {
        runOnUiThread(new Thread(new Runnable() {
            public void run() {

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.bPLabel));

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.wallet_and_text));

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.layout_key));

                YoYo.with(Techniques.FadeOut)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.pubgLogo));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.openButton));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.inventoryButton));

                YoYo.with(Techniques.TakingOff)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.optionsButton));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.exitGame));
            }
        }));
    }

    /**
     * Same exit sequence, except the inventory button takes off and the open button fades down.
     */
    private void selectInventoryAnimations() {
        runOnUiThread(new Thread(new Runnable() {
            public void run() {

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.bPLabel));

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.wallet_and_text));

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.layout_key));

                YoYo.with(Techniques.FadeOut)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.pubgLogo));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.openButton));

                YoYo.with(Techniques.TakingOff)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.inventoryButton));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.optionsButton));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.exitGame));
            }
        }));
    }

    /**
     * Three presses reset the wallet: the first two only show how many presses remain, and the
     * third sets it to 0, refreshes the label and restarts the count.
     */
    public void resetWallet(View view) { //This method resets the wallet label and the data saved in sharedPreferences

        if(resetWalletCounter == 0){
            Toast.makeText(getApplicationContext(), "Press 2 more times to reset your wallet", Toast.LENGTH_SHORT).show();
            resetWalletCounter += 1;

        }else if(resetWalletCounter == 1){
            Toast.makeText(getApplicationContext(), "Press 1 more time to reset your wallet", Toast.LENGTH_SHORT).show();
            resetWalletCounter += 1;

        }else if(resetWalletCounter >= 2){
            Toast.makeText(getApplicationContext(), "Your wallet has been resetted!", Toast.LENGTH_SHORT).show();
            wallet = 0;
            walletLabel.setText(String.format(" : %.2f $", wallet));
            resetWalletCounter = 0;
        }
            // The save runs on every press. On the first two it stores the current, unchanged
            // wallet; on the third it stores 0.
            SharedPreferences walletSave = getSharedPreferences("MyWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorWallet = walletSave.edit();
            editorWallet.putFloat("wallet", wallet);
            editorWallet.commit();
    }

    /**
     * Same three-press pattern as resetWallet, applied to the BP value and its "MybP" preferences.
     */
    public void resetbP(View view) { //This method resets the battle points label and the data saved in sharedPreferences

        if(resetbPCounter == 0){
            Toast.makeText(getApplicationContext(), "Press 2 more times to reset your bP", Toast.LENGTH_SHORT).show();
            resetbPCounter += 1;

        }else if(resetbPCounter == 1){
            Toast.makeText(getApplicationContext(), "Press 1 more time to reset your bP", Toast.LENGTH_SHORT).show();
            resetbPCounter += 1;

        }else if(resetbPCounter >= 2){
            Toast.makeText(getApplicationContext(), "Your bP has been resetted!", Toast.LENGTH_SHORT).show();

            bP = 0;
            bPLabel.setText("BP : " + getFormatedAmount(bP));
            resetbPCounter = 0;
        }
            // Runs on every press, writing either the unchanged bP or, after the third press, 0.
            SharedPreferences bPSave = getSharedPreferences("MybP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorbP = bPSave.edit();
            editorbP.putInt("bP", bP);
            editorbP.commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on this screen after a navigation button left it faded out, with its buttons
        // locked and its video released: the entrance plays again, the buttons answer again and
        // the video gets its source back, so onResume can start it.
        if (pressedCheck == 0 && mRewardedVideoAd != null) {
            startAnimations();
            pressedCheck = 1;
            if (bgAnimationCounter >= 1 && check_bgAnimation >= 2) {
                player.setSource(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.background));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // easyRatingDialog is created in onCreate, which always runs before onStart, unless
        // onCreate stopped at the InflateException dialog.
        if (easyRatingDialog != null) {
            easyRatingDialog.onStart();
        }
    }

    @Override
    protected void onPause() { //When the app is in pause
        // Nothing below was set up when onCreate stopped at the InflateException dialog.
        if (mRewardedVideoAd == null) {
            super.onPause();
            return;
        }
        // The ad is paused before super.onPause(), and the player only when it exists under the
        // shared condition.
        mRewardedVideoAd.pause(this);
        super.onPause();
        if (bgAnimationCounter >= 1 && check_bgAnimation >= 2) {
            player.pause();
        }
        // Keys are saved again here so the count is stored whenever the screen leaves the
        // foreground, not only after a reward.
        SharedPreferences keySave = getSharedPreferences("MyKeys", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorKey = keySave.edit();
        editorKey.putInt("keys", key);
        editorKey.commit();

        keyNumber.setText(""+key);

        // Music pauses here only when the screen is off. Leaving by home, back, exit, a call or an
        // ad pauses it through their own handlers.
        PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = false;
        if(pm != null) {
            isScreenOn = pm.isScreenOn();
        }
        if (!isScreenOn) {
            if (mServ != null) {
                mServ.pauseMusic();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing below was set up when onCreate stopped at the InflateException dialog.
        if (mRewardedVideoAd == null) {
            return;
        }
        // The rewarded ad object follows the activity lifecycle: pause in onPause, resume here,
        // destroy in onDestroy.
        mRewardedVideoAd.resume(this);
        // onStart has already passed easyRatingDialog to onStart on this visit.
        easyRatingDialog.showIfNeeded();
        if (bgAnimationCounter >= 1 && check_bgAnimation >= 2) {
            // Starts or continues the background video. After a navigation the player was released
            // and onRestart has set its source again.
            player.start();
        }
        // Resumes music paused by home, back, exit, a call, an ad or a screen-off pause.
        if (mServ != null) {
            mServ.resumeMusic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing below was set up when onCreate stopped at the InflateException dialog.
        if (mRewardedVideoAd == null) {
            return;
        }
        // The service is unbound and stopped only if it connected (mServ is not null), so music
        // does not outlive this screen.
        mRewardedVideoAd.destroy(this);
        if (mServ != null) {
            doUnbindService();
            Intent music = new Intent();
            music.setClass(this, MusicService.class);
            stopService(music);
        }
        // Stops the watcher started in onCreate, and removes the call-state listener with the same
        // instance that was registered.
        mHomeWatcher.stopWatch();
        TelephonyManager mgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        if(mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * The first press only shows a hint and raises the counter. Later presses send the user to the
     * home screen and pause the music, but this activity is not finished.
     */
    @Override
    public void onBackPressed() {
        if (backButtonCounter >= 1) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (mServ != null) {
                mServ.pauseMusic();
            }
        } else {
            Toast.makeText(this, R.string.button_back_twice, Toast.LENGTH_SHORT).show();
            backButtonCounter += 1;
        }
    }

    /**
     * Goes to the home screen without finishing this activity, pausing music like the second back
     * press.
     */
    public void exitGame(View view) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (mServ != null) {
            mServ.pauseMusic();
        }
    }

    /**
     * The video player is driven only from the lifecycle methods and the navigation buttons, so
     * none of its events need handling here.
     */
    @Override
    public void onStarted(EasyVideoPlayer easyVideoPlayer) {

    }

    @Override
    public void onPaused(EasyVideoPlayer easyVideoPlayer) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer easyVideoPlayer) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer easyVideoPlayer) {

    }

    @Override
    public void onBuffering(int i) {

    }

    @Override
    public void onError(EasyVideoPlayer easyVideoPlayer, Exception e) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer easyVideoPlayer) {

    }

    @Override
    public void onRetry(EasyVideoPlayer easyVideoPlayer, Uri uri) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer easyVideoPlayer, Uri uri) {

    }
}
