/*
 * Runs a crate-opening screen. The open button draws a random prize, adds its price to a float
 * wallet, raises that item's count and a BP total, and swaps the crate views for the prize views;
 * the receive button swaps them back and shows the next crate's number and BP price. onCreate
 * reads settings synchronously from SharedPreferences, queues the inventory load and starts
 * loading an interstitial ad; depending on settings it also starts MusicService and a looping
 * background video. gameplayMode picks the weighted table or a uniform pick, and fastOpenCounter
 * picks timed animations or instant swaps. onPause saves wallet, BP and item counts.
 */
package com.elvetia.pubgcratessimulator;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements EasyVideoCallback so it can register itself on the background-video player. Nearly
 * all state lives in package-private fields that the anonymous listeners, timer tasks and the open
 * and receive methods share. Those fields are written on the main thread: timer tasks post through
 * a Handler made on the main thread, and the AsyncTask hop returns through runOnUiThread, before
 * touching them.
 */
public class Fever extends AppCompatActivity implements EasyVideoCallback {
    /**
     * Created in onCreate at volume 0. Each click handler sets a volume just before start();
     * onPause pauses both and onDestroy releases both, so neither may be used after onDestroy.
     */
    MediaPlayer openSong, receiveSong;
    /**
     * Looked up once in onCreate. The open and receive paths toggle their visibility, and each
     * draw rewrites textName, textPrice and textDrop for the prize it awards.
     */
    TextView walletLabel, bPLabel, bPCrate, textName, textPrice, crateTrack, textDrop, textDropRate;
    // Integers
    int key = 0, exitAnimationCounter = 0, backAnimationCounter = 0, fastOpenCounter = 0, toggleCounter = 0, gameplayMode = 0, inventoryCounter = 0, bgAnimationCounter = 0, bP = 0, crateTrackCounter = 1, bPLabelCounter = 0, resetbPCounter = 0, resetWalletCounter = 0, adCounter = 0, muteButtonCounter = 0, maxVolume = 50;
    /**
     * One counter per prize item, filled by loadInventory from preference files F1 to F18 and
     * written back by saveInventory. Each draw adds 1 to the drawn item's counter. The declaration
     * order, alphabetical by item, is the order of drawables fev1 to fev18, of files F1 to F18
     * with keys f1 to f18, and of the easyModeOpen cases. So item k maps to fev(k), F(k)/f(k) and
     * case k-1, and these must move together when items change.
     */
    int checkeredShirtCoralCount, combatGlovesKhakiCount, combatPantsCoralCount, croppedCorsetCount, denimBootcutPantsCount, floralRetroJacketCount, hiTopCanvasSneakersCount, meshPoloShirtCount, retroPoloShirtCount, schoolShoesBeigeCount, zestBootcutPantsCount, zestCheckeredSkirtCount, zestDenimJacketCount, zestLoafersCount, zestRetroJacketCount, zestSilkScarfCount, zestSunglassesCount, zestTurtleneckWhiteCount;
    /**
     * Volume factor for the crate sounds: log(45)/log(50) is about 3.807/3.912, roughly 0.973. The
     * open sound plays at log1 and the receive sound at 1 - log1, about 0.027. maxVolume already
     * holds 50 here because instance fields initialize in declaration order.
     */
    float log1 = (float) (Math.log(maxVolume - 5) / Math.log(maxVolume)); //Volume
    /**
     * Running total of prize prices. loadData loads it from MyWallet/wallet and onPause writes it
     * back. As a float it keeps about seven significant digits, and every label shows it through
     * %.2f; for example, 166.1 is shown as " : 166.10 $".
     */
    private float wallet = 0;
    /**
     * prizeImage receives each drawn item's drawable, crateImage is reset to the crate drawable on
     * every receive, and crateRectangle holds the frame drawable. onBackPressed clears all three
     * before the screen finishes.
     */
    ImageView prizeImage, crateImage, crateRectangle;
    /**
     * Created and loaded in onCreate. The open handler shows it according to the SmartAdCounter
     * stage, and its listener requests a fresh ad each time one closes.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Assigned only when bgAnimationCounter is 1 or more and null otherwise. onPause, onResume and
     * onBackPressed each repeat that same test before touching it.
     */
    private EasyVideoPlayer player;
    /**
     * Set by Scon once the binding connects and cleared on disconnect. It is null before the
     * connection arrives and whenever the music toggle skipped binding, so every caller tests it
     * first.
     */
    private MusicService mServ;
    /**
     * Records that bindService was requested, so doUnbindService calls unbindService at most once
     * per bind. Calling unbindService for a connection that is not bound throws
     * IllegalArgumentException.
     */
    private boolean mIsBound = false;

    /**
     * Receives the binding result from MusicService. The cast requires the service's onBind to
     * return a MusicService.ServiceBinder.
     */
    private ServiceConnection Scon = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Keeps the service obtained from the binder; pauseMusic and resumeMusic are later
            // called on this reference from onPause, onResume and the ad listener.
            mServ = ((MusicService.ServiceBinder) binder).getService();
        }

        // Called when the connection to the service is lost. Clearing the reference makes the null
        // checks elsewhere skip their music calls until a new connection arrives.
        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it is not yet running. The binding completes
     * asynchronously, so mServ is still null when this method returns and is set only when
     * onServiceConnected runs on the main thread.
     */
    void doBindService() {
        bindService(new Intent(this, MusicService.class),
                Scon, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    /**
     * Guarded by mIsBound, so a second call, or a call when onCreate never bound, does nothing.
     */
    void doUnbindService() {
        if (mIsBound) {
            unbindService(Scon);
            mIsBound = false;
        }
    }

    /**
     * Set to the newest Fever in onCreate and never cleared. loadData and loadInventory use it as
     * their Context, so the assignment must come before either of them runs.
     */
    private static Fever INSTANCE;

    public static Fever getInstance() {
        return INSTANCE;
    }

    /**
     * Formats with US grouping whatever the device locale; for example, 12000 becomes 12,000,
     * which matches the comma style of the fixed prices written to bPCrate.
     */
    private String getFormatedAmount(int amount) {
        return NumberFormat.getNumberInstance(Locale.US).format(amount);
    }

    /**
     * Set-up order matters. The layout is inflated first, INSTANCE is set before loadData and
     * loadInventory read it, and loadData fills the settings fields before the music, video and
     * key branches test them. Views, fonts and drawables follow, then the timed reveal, the two
     * click handlers, the back-key timer and the ad listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, including the lookups inside startAnimations on the
        // next statements.
        setContentView(R.layout.activity_fever);
        INSTANCE = this;
        startAnimations();
        // runOnUiThread, called on the main thread, runs its Runnable before returning. So
        // loadData has filled toggleCounter, bgAnimationCounter, key and the other settings by the
        // time the statements below test them.
        loadData();
        // AsyncTask.execute runs this Runnable on a background executor, and loadInventory posts
        // its reads back to the main thread. The item counts are therefore assigned only after
        // onCreate returns and the main thread is free.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                //On Launch
                loadInventory();
            }
        });
        //Music
        if (this.toggleCounter == 0) {
            // Runs when the stored toggle is 0. Binding supplies mServ for the pause and resume
            // calls, while startService makes it a started service as well, kept running until
            // onDestroy calls stopService.
            doBindService();
            Intent music = new Intent();
            music.setClass(this, MusicService.class);
            startService(music);
        }
        //Video
        if (this.bgAnimationCounter >= 1) {
            // Any stored value of 1 or more enables the background video. This is the only path
            // that assigns player.
            findViewById(R.id.player).setVisibility(View.VISIBLE);
            // Builds an android.resource URI for the packaged raw video from the package name and
            // the resource id.
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.background);
            player = (EasyVideoPlayer) findViewById(R.id.player);
            // Registers this activity for player events. Every callback at the end of the class is
            // empty, so no event changes anything on this screen.
            player.setCallback(this);
            player.setSource(video);
            player.disableControls();
            player.setAutoPlay(true);
            player.setLoop(true);
        } else if (this.bgAnimationCounter == 0) {
            findViewById(R.id.player).setVisibility(View.GONE);
        }
        //Keys
        if (this.key >= 1) {
            // Spends one key each time this screen is created while any remain. A stored count of
            // 0 stays 0, so the value never goes negative.
            this.key = this.key - 1;
        }
        //Game Key
        SharedPreferences keySave = getSharedPreferences("MyKeys", MODE_PRIVATE);//0 - for private mode
        // The key count is written back on every creation, even when unchanged. commit writes
        // synchronously, so the value is on disk before onCreate continues.
        SharedPreferences.Editor editorKey;
        editorKey = keySave.edit();
        editorKey.putInt("keys", key);
        editorKey.commit();
        // Loading starts now and takes time, so isLoaded() in the open handler stays false until
        // it finishes. Until then no interstitial is shown and the ad stage does not advance.
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        this.mInterstitialAd.loadAd(adRequest);
        //findById
        this.walletLabel = (TextView) findViewById(R.id.walletLabel);
        this.bPLabel = (TextView) findViewById(R.id.bPLabel);
        this.bPCrate = (TextView) findViewById(R.id.bPCrate);
        this.textName = (TextView) findViewById(R.id.textName);
        this.textPrice = (TextView) findViewById(R.id.textPrice);
        this.crateTrack = (TextView) findViewById(R.id.crateTrack);
        this.textDrop = (TextView) findViewById(R.id.textDrop);
        this.textDropRate = (TextView) findViewById(R.id.textDropRate);
        //Setting Inits
        this.crateTrack.setText("FEVER CRATE #" + this.crateTrackCounter);
        // Shows the wallet that loadData just loaded. The same " : %.2f $" format is used
        // everywhere the label is refreshed.
        this.walletLabel.setText(String.format(" : %.2f $", this.wallet));
        this.bPLabel.setText("BP : " + getFormatedAmount(this.bP));
        //Font
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bombardier.ttf");
        // The bundled font from assets/fonts is applied to all eight TextView fields this screen
        // writes.
        this.crateTrack.setTypeface(typeface);
        this.bPCrate.setTypeface(typeface);
        this.bPLabel.setTypeface(typeface);
        this.walletLabel.setTypeface(typeface);
        this.textName.setTypeface(typeface);
        this.textPrice.setTypeface(typeface);
        this.textDrop.setTypeface(typeface);
        this.textDropRate.setTypeface(typeface);
        //Xmls
        this.prizeImage = (ImageView) findViewById(R.id.prizeImage);
        this.crateImage = (ImageView) findViewById(R.id.crateImage);
        this.crateRectangle = (ImageView) findViewById(R.id.transpCrateRectangle);
        // Local to onCreate: the wallet icon is filled once here and never changed afterwards.
        ImageView walletImage = (ImageView) findViewById(R.id.walletImage);
        //Open Button
        final Button openButton = (Button) findViewById(R.id.openButton);
        //Receive Button
        final Button receiveButton = (Button) findViewById(R.id.receiveButton);
        // Each drawable is supplied to Glide as the view's placeholder. easyModeReceive resets the
        // crate image in the same way, and onBackPressed passes placeholder 0 to clear these views
        // before finishing.
        Glide.with(this).load("").placeholder(R.drawable.fever_crate).into(this.crateImage);
        Glide.with(this).load("").placeholder(R.drawable.white_wallet).into(walletImage);
        Glide.with(this).load("").placeholder(R.drawable.open_crate_rectangle).into(this.crateRectangle);
        // Everything starts hidden. The crate group and the header labels come back after 200 ms,
        // while the prize group stays hidden until the first open.
        this.prizeImage.setVisibility(View.INVISIBLE);
        receiveButton.setVisibility(View.INVISIBLE);
        this.textName.setVisibility(View.INVISIBLE);
        this.textPrice.setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_dropText).setVisibility(View.INVISIBLE);
        this.crateTrack.setVisibility(View.INVISIBLE);
        this.crateImage.setVisibility(View.INVISIBLE);
        this.bPCrate.setVisibility(View.INVISIBLE);
        openButton.setVisibility(View.INVISIBLE);
        findViewById(R.id.wallet_and_text).setVisibility(View.INVISIBLE);
        findViewById(R.id.bPLabel).setVisibility(View.INVISIBLE);
        // Created on the main thread, so it posts to the main looper. Runnables sent from the
        // Timer's background thread therefore run where views may be touched.
        final Handler handler2 = new Handler();
        Timer t2 = new Timer();
        // One-shot 200 ms delay. The Timer runs the task on its own thread, and the task only
        // posts the view changes.
        t2.schedule(new TimerTask() {
            @Override
            public void run() {
                handler2.post(new Runnable() {
                    public void run() {
                        Fever.this.crateTrack.setVisibility(View.VISIBLE);
                        Fever.this.crateImage.setVisibility(View.VISIBLE);
                        Fever.this.bPCrate.setVisibility(View.VISIBLE);
                        openButton.setVisibility(View.VISIBLE);
                        findViewById(R.id.wallet_and_text).setVisibility(View.VISIBLE);
                        findViewById(R.id.bPLabel).setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 200);
        //Songs
        this.openSong = MediaPlayer.create(this, R.raw.open);
        // Both sounds are created silent. Each click sets the real volume just before start(),
        // reading muteButtonCounter at that moment.
        this.openSong.setVolume(0, 0);
        this.receiveSong = MediaPlayer.create(this, R.raw.receive);
        this.receiveSong.setVolume(0, 0);
        // The open button stays disabled for 750 ms after creation. This covers the 200 ms reveal
        // and most of the startup fade-ins.
        openButton.setEnabled(false);
        // Same Handler-plus-Timer pattern as the reveal: the 750 ms task runs on the Timer thread
        // and posts the enable call to the main thread.
        final Handler enableButton = new Handler();
        Timer enableButt = new Timer();
        enableButt.schedule(new TimerTask() {
            @Override
            public void run() {
                enableButton.post(new Runnable() {
                    public void run() {
                        openButton.setEnabled(true);
                    }
                });
            }
        }, 750);
        //on ClickListener for Open Button
        openButton.setOnClickListener(new View.OnClickListener() {

            // Handles one open in this order: the ad schedule, the draw for the current mode,
            // either the animated or the instant view swap, and finally the counters and the open
            // sound. Both draw methods run synchronously on this main thread, so wallet and bP
            // already hold their new values when the label code below runs.
            @Override
            public void onClick(View v) {
                // SmartAdCounter/SmartAdCounted stores the ad stage, which persists across
                // launches until onBackPressed writes 0. Stage 0 shows an ad once adCounter
                // reaches 2, stage 1 at 5 and stage 2 at 8. From stage 3 on none of the three
                // tests can match.
                SharedPreferences smartAd_counter = getSharedPreferences("SmartAdCounter", MODE_PRIVATE);
                int smartAd_counted = smartAd_counter.getInt("SmartAdCounted", 0);
                // smartAd_counted is read once per click. After a stage advances, the next stage's
                // test still sees the old local value, so at most one ad shows per click. Example
                // from stage 0: adCounter is 0, 1 and 2 at the start of clicks 1 to 3, so the ad
                // shows on the third click.
                if ((smartAd_counted == 0) && (adCounter >= 2) && (mInterstitialAd.isLoaded())) {
                    mInterstitialAd.show();
                    adCounter = 0;
                    // commit stores the new stage synchronously. If isLoaded() is false, the stage
                    // stays put and adCounter keeps growing; because the test is >=, the ad then
                    // shows on the first click after loading finishes.
                    smartAd_counter.edit().putInt("SmartAdCounted", 1).commit();
                }
                // Stage 1 trace: the ad click resets adCounter to 0, and the increment at the end
                // of the handler makes it 1. Clicks two to five after it raise it to 5, so the
                // fifth click after the stage-0 ad shows the next one.
                if ((smartAd_counted == 1) && (adCounter >= 5) && (mInterstitialAd.isLoaded())) {
                    mInterstitialAd.show();
                    adCounter = 0;
                    smartAd_counter.edit().putInt("SmartAdCounted", 2).commit();
                }
                // By the same count, stage 2 shows on the eighth click after the stage-1 ad and
                // then moves to stage 3.
                if ((smartAd_counted == 2) && (adCounter >= 8) && (mInterstitialAd.isLoaded())) {
                    mInterstitialAd.show();
                    adCounter = 0;
                    smartAd_counter.edit().putInt("SmartAdCounted", 3).commit();
                }
                // Catches any OutOfMemoryError that escapes the draw methods' own handlers. The
                // dialog's two buttons both restart this screen.
                try {
                    // gameplayMode 0 uses the weighted table in hardModeOpen and 1 uses
                    // easyModeOpen. With any other stored value no prize is drawn, but the view
                    // swap and counters below still run.
                    if (gameplayMode == 0) {
                        hardModeOpen();
                        // With animations on (0), the label waits 950 ms so the new total appears
                        // after the prize views show at 800 ms. With fast open (1), the prize
                        // views appear at once, so the label is set immediately.
                        if (Fever.this.fastOpenCounter == 0) {
                            // wallet is read when the task runs, so the label shows whatever total
                            // exists 950 ms after the click.
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (Fever.this.fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        // bPLabelCounter counts opens in this screen instance only. It starts at
                        // 0, is never saved, and chooses how much BP this open adds.
                        bPLabelCounter = bPLabelCounter + 1;
                        // Tiers by open number: the 1st open adds 1200, the 2nd 2400, the 3rd
                        // 4800, the 4th 7200, the 5th 9600, and the 6th and later 12000 each.
                        // Example: three opens add 1200 + 2400 + 4800 = 8400 to the loaded bP.
                        if (bPLabelCounter == 1) {
                            bP = bP + 1200;
                        }
                        if (bPLabelCounter == 2) {
                            bP = bP + 2400;
                        }
                        if (bPLabelCounter == 3) {
                            bP = bP + 4800;
                        }
                        if (bPLabelCounter == 4) {
                            bP = bP + 7200;
                        }
                        if (bPLabelCounter == 5) {
                            bP = bP + 9600;
                        }
                        // The last tier uses >=, so every open from the sixth on adds 12000 while
                        // bPLabelCounter keeps counting up.
                        if (bPLabelCounter >= 6) {
                            bP = bP + 12000;
                        }
                        // Example: a bP of 8400 is shown as "BP : 8,400".
                        bPLabel.setText("BP : " + getFormatedAmount(bP));
                    } else if (gameplayMode == 1) {
                        // easyModeOpen updates the wallet label and adds the BP tier itself, so
                        // neither step is repeated on this branch.
                        easyModeOpen();
                    }
                } catch (final OutOfMemoryError e) {
                    //Alert with Confirmation
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From API 21 the dialog uses the platform Material alert theme. Below
                        // that, the else branch builds the same dialog with the default theme.
                        new AlertDialog.Builder(Fever.this, android.R.style.Theme_Material_Dialog_Alert)
                                .setTitle("OK!! Out Of Memory Error!")
                                .setMessage("Press OK to OK!")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //refresh Activity
                                        Intent intent = getIntent();
                                        // finish() leads to onPause, which saves wallet, bP and
                                        // item counts. The relaunched instance, started with this
                                        // activity's original intent, then begins from those saved
                                        // values.
                                        finish();
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    // Both buttons carry android.R.string.yes and run the same
                                    // restart, so either choice reloads the screen.
                                    public void onClick(DialogInterface dialog, int which) {
                                        //refresh Activity
                                        Intent intent = getIntent();
                                        finish();
                                        startActivity(intent);
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .show();
                    } else {
                        // Pre-Lollipop branch, identical apart from the theme argument, because
                        // the Material style is referenced only on API 21 and later.
                        new AlertDialog.Builder(Fever.this)
                                .setTitle("OK!! Out Of Memory Error!")
                                .setMessage("Press OK to OK!")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //refresh Activity
                                        Intent intent = getIntent();
                                        finish();
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //refresh Activity
                                        Intent intent = getIntent();
                                        finish();
                                        startActivity(intent);
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .show();
                    }
                }
                // Animated swap: the crate group leaves, the prize group lands at 800 ms, receive
                // is enabled at 1250 ms, and back presses are accepted again at 1390 ms, all timed
                // from the click.
                if (Fever.this.fastOpenCounter == 0) {
                    // backAnimationCounter is 1 when back presses are allowed. Lowering it here
                    // and raising it in the 1390 ms task makes onBackPressed ignore presses while
                    // this animation runs. Because every decrement has a paired increment,
                    // overlapping animations still net out.
                    backAnimationCounter = backAnimationCounter - 1;
                    // Crate exit: 650 ms fades on the label, price text and open button, and an
                    // 850 ms TakingOff on the crate image.
                    YoYo.with(Techniques.FadeOutUp)
                            .duration(650)
                            .repeat(0)
                            .playOn(findViewById(R.id.crateTrack));
                    YoYo.with(Techniques.TakingOff)
                            .duration(850)
                            .repeat(0)
                            .playOn(findViewById(R.id.crateImage));
                    YoYo.with(Techniques.FadeOutDown)
                            .duration(650)
                            .repeat(0)
                            .playOn(findViewById(R.id.bPCrate));
                    YoYo.with(Techniques.FadeOutDown)
                            .duration(650)
                            .repeat(0)
                            .playOn(findViewById(R.id.openButton));
                    // Both buttons are disabled during the swap, so neither a second open nor an
                    // early receive can start another draw or animation partway through this one.
                    openButton.setEnabled(false);
                    receiveButton.setEnabled(false);
                    // Created inside the click, so it is bound to the main thread and the posted
                    // prize reveal runs there.
                    final Handler handler = new Handler();
                    Timer t = new Timer();
                    // By 800 ms the crate exit animations, 650 to 850 ms long, are ending, so the
                    // prize group is brought in.
                    t.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                public void run() {
                                    YoYo.with(Techniques.Landing)
                                            .duration(1200)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.prizeImage));
                                    YoYo.with(Techniques.Landing)
                                            .duration(650)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.receiveButton));
                                    YoYo.with(Techniques.FadeInUp)
                                            .duration(650)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.receiveButton));
                                    YoYo.with(Techniques.Landing)
                                            .duration(700)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.textName));
                                    YoYo.with(Techniques.FadeInDown)
                                            .duration(650)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.textName));
                                    YoYo.with(Techniques.Landing)
                                            .duration(650)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.textPrice));
                                    YoYo.with(Techniques.FadeInUp)
                                            .duration(650)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.textPrice));
                                    YoYo.with(Techniques.FadeInUp)
                                            .duration(650)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.layout_dropText));
                                    // The prize group becomes visible only here, 800 ms in. Until
                                    // now it kept the INVISIBLE state from onCreate or the hidden
                                    // state left by the last receive.
                                    receiveButton.setVisibility(View.VISIBLE);
                                    prizeImage.setVisibility(View.VISIBLE);
                                    textName.setVisibility(View.VISIBLE);
                                    textPrice.setVisibility(View.VISIBLE);
                                    findViewById(R.id.layout_dropText).setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }, 800);
                    // The three timers are independent, and each delay is measured from the click
                    // rather than from the previous timer.
                    final Handler handler2 = new Handler();
                    Timer t2 = new Timer();
                    // Receive becomes clickable 450 ms after the prize views appear, partway
                    // through the 1200 ms prize landing.
                    t2.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler2.post(new Runnable() {
                                public void run() {
                                    receiveButton.setEnabled(true);
                                }
                            });
                        }
                    }, 1250);
                    final Handler handler3 = new Handler();
                    Timer t3 = new Timer();
                    t3.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler3.post(new Runnable() {
                                public void run() {
                                    // Back presses are accepted again from 1390 ms. Because
                                    // exitAnimationCounter is now 1, a press animates the prize
                                    // group out.
                                    backAnimationCounter = backAnimationCounter + 1;
                                }
                            });
                        }
                    }, 1390);
                } else if (Fever.this.fastOpenCounter == 1) {
                    // Fast open swaps the groups at once with no timers, so neither the button
                    // enabled states nor backAnimationCounter change. The open button becomes
                    // GONE, which is what prevents a second open.
                    receiveButton.setVisibility(View.VISIBLE);
                    prizeImage.setVisibility(View.VISIBLE);
                    textName.setVisibility(View.VISIBLE);
                    textPrice.setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_dropText).setVisibility(View.VISIBLE);
                    openButton.setVisibility(View.GONE);
                    crateTrack.setVisibility(View.GONE);
                    crateImage.setVisibility(View.GONE);
                    bPCrate.setVisibility(View.GONE);
                }
                // adCounter feeds the ad schedule at the top of the next click.
                // exitAnimationCounter becomes 1 to tell onBackPressed that the prize group is on
                // screen.
                adCounter = adCounter + 1;
                exitAnimationCounter = exitAnimationCounter + 1;
                // crateTrackCounter starts at 1 and bPLabelCounter at 0, and in modes 0 and 1 both
                // rise by one per open. The BP price that receive shows for the next crate
                // therefore equals the tier the next open adds. Example: after two opens
                // crateTrackCounter is 3, receive shows 4,800 BP, and the third open adds 4800.
                crateTrackCounter = crateTrackCounter + 1;
                // A muteButtonCounter of 1 or more still calls start(), but at volume 0. Otherwise
                // the open sound plays at log1, about 0.973, on both channels.
                if (Fever.this.muteButtonCounter >= 1) {
                    openSong.setVolume(0, 0);
                } else {
                    openSong.setVolume(log1, log1);
                }
                openSong.start();
            }
        });
        //on ClickListener for Recieve Button
        receiveButton.setOnClickListener(new View.OnClickListener() {

            // Handles one receive: easyModeReceive sets the crate image, number and BP price, then
            // the prize group is swapped out, animated or at once, and the receive sound plays.
            // easyModeReceive is called whatever gameplayMode is.
            @Override
            public void onClick(View v) {
                // Runs first, so the crate label and BP price are already updated by the time the
                // crate group lands or reappears.
                easyModeReceive();
                if (Fever.this.fastOpenCounter == 0) {
                    // Same back-press gate as the open path: it is lowered now and raised again by
                    // the 1350 ms task.
                    backAnimationCounter = backAnimationCounter - 1;
                    // Prize exit: a 900 ms TakingOff on the image and 600 to 700 ms fades on the
                    // button, name, price and drop-rate layout.
                    YoYo.with(Techniques.TakingOff)
                            .duration(900)
                            .repeat(0)
                            .playOn(findViewById(R.id.prizeImage));
                    YoYo.with(Techniques.FadeOutDown)
                            .duration(700)
                            .repeat(0)
                            .playOn(findViewById(R.id.receiveButton));
                    YoYo.with(Techniques.FadeOutUp)
                            .duration(600)
                            .repeat(0)
                            .playOn(findViewById(R.id.textName));
                    YoYo.with(Techniques.FadeOutDown)
                            .duration(600)
                            .repeat(0)
                            .playOn(findViewById(R.id.textPrice));
                    YoYo.with(Techniques.FadeOutDown)
                            .duration(600)
                            .repeat(0)
                            .playOn(findViewById(R.id.layout_dropText));
                    // Only receive is disabled here. Open is still disabled from the open path and
                    // is re-enabled at 1290 ms, after the crate group has landed.
                    receiveButton.setEnabled(false);
                    final Handler handler = new Handler();
                    Timer t = new Timer();
                    // By 800 ms the prize exit animations, 600 to 900 ms long, are ending. The
                    // crate group lands, and the prize image and receive button become GONE.
                    t.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                public void run() {
                                    // Crate group entrance, with animations of 700 to 850 ms on
                                    // the label, crate image, BP price and open button.
                                    YoYo.with(Techniques.Landing)
                                            .duration(700)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.crateTrack));
                                    YoYo.with(Techniques.FadeInDown)
                                            .duration(700)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.crateTrack));
                                    YoYo.with(Techniques.Landing)
                                            .duration(850)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.crateImage));
                                    YoYo.with(Techniques.Landing)
                                            .duration(700)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.bPCrate));
                                    YoYo.with(Techniques.Landing)
                                            .duration(700)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.bPCrate));
                                    YoYo.with(Techniques.FadeInUp)
                                            .duration(700)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.bPCrate));
                                    YoYo.with(Techniques.Landing)
                                            .duration(700)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.openButton));
                                    YoYo.with(Techniques.FadeInUp)
                                            .duration(700)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.openButton));
                                    crateImage.setVisibility(View.VISIBLE);
                                    openButton.setVisibility(View.VISIBLE);
                                    // The prize image and receive button become GONE only now,
                                    // after their exit animations have had 800 ms to play.
                                    prizeImage.setVisibility(View.GONE);
                                    receiveButton.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 800);
                    final Handler handler2 = new Handler();
                    Timer t2 = new Timer();
                    t2.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler2.post(new Runnable() {
                                public void run() {
                                    // Open becomes clickable 490 ms after the crate group starts
                                    // landing at 800 ms.
                                    openButton.setEnabled(true);
                                }
                            });
                        }
                    }, 1290);
                    final Handler handler3 = new Handler();
                    Timer t3 = new Timer();
                    t3.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler3.post(new Runnable() {
                                public void run() {
                                    // Back presses are accepted again from 1350 ms.
                                    // exitAnimationCounter was already lowered to 0 when the click
                                    // ran, so a press now animates the crate group out.
                                    backAnimationCounter = backAnimationCounter + 1;
                                }
                            });
                        }
                    }, 1350);
                } else if (Fever.this.fastOpenCounter == 1) {
                    // Fast receive restores the crate group immediately. The text views go
                    // INVISIBLE, while the prize image and receive button go GONE.
                    bPCrate.setVisibility(View.VISIBLE);
                    openButton.setVisibility(View.VISIBLE);
                    crateTrack.setVisibility(View.VISIBLE);
                    crateImage.setVisibility(View.VISIBLE);
                    prizeImage.setVisibility(View.GONE);
                    receiveButton.setVisibility(View.GONE);
                    textName.setVisibility(View.INVISIBLE);
                    textPrice.setVisibility(View.INVISIBLE);
                    findViewById(R.id.layout_dropText).setVisibility(View.INVISIBLE);
                }
                // Back to 0, so onBackPressed will animate the crate group. Open and receive can
                // only alternate, because each hides or disables itself, which keeps this value at
                // 0 or 1.
                exitAnimationCounter = exitAnimationCounter - 1;
                if (Fever.this.muteButtonCounter >= 1) {
                    receiveSong.setVolume(0, 0);
                } else {
                    receiveSong.setVolume(1 - log1, 1 - log1);
                }
                receiveSong.start();
            }
        });
        //Back Animation
        final Handler backAnimation = new Handler();
        Timer backAnim = new Timer();
        // Raises backAnimationCounter from 0 to 1 at 925 ms; back presses are ignored until then.
        // Example: an open at 800 ms lowers it to -1, this task makes it 0, and the open's own
        // 1390 ms task brings it back to 1.
        backAnim.schedule(new TimerTask() {
            @Override
            public void run() {
                backAnimation.post(new Runnable() {
                    public void run() {
                        backAnimationCounter = backAnimationCounter + 1;
                    }
                });
            }
        }, 925);
        //Ad
        this.mInterstitialAd.setAdListener(new AdListener() {
            // Pauses the bound music while the interstitial is on screen. Nothing in this listener
            // resumes it; resuming is left to resumeMusic in onResume when this activity comes
            // back to the front.
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if(mServ != null){
                    mServ.pauseMusic();
                }
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // An InterstitialAd can be shown only once, so a new request is loaded as soon as
                // one closes. The next scheduled ad then waits for isLoaded() on this new request.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    //Startup Animation
    private void startAnimations() {
        // Called from onCreate on the main thread, so runOnUiThread runs the wrapped code
        // immediately. The Thread object serves only as a Runnable, and no new thread is started.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                // First pass: 900 ms fade-ins on the header labels and the crate group. They start
                // before onCreate marks those views INVISIBLE, so only the part after the 200 ms
                // reveal is seen.
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.bPLabel));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.wallet_and_text));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.crateTrack));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.crateImage));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.bPCrate));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.openButton));
                // After 150 ms a second set of directional entrances plays on the same six views.
                final Handler handler = new Handler();
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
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
                                        .playOn(findViewById(R.id.crateTrack));
                                // The crate image gets the longest entrance, 1200 ms, which ends
                                // about 1350 ms after onCreate.
                                YoYo.with(Techniques.Landing)
                                        .duration(1200)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.crateImage));
                                YoYo.with(Techniques.Landing)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.bPCrate));
                                YoYo.with(Techniques.FadeInUp)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.bPCrate));
                                YoYo.with(Techniques.Landing)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.openButton));
                                YoYo.with(Techniques.FadeInUp)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.openButton));
                            }
                        });
                    }
                }, 150);
            }
        }));
    }


    //Hard Mode
    private void hardModeOpen() {
        // Runs synchronously from the open click. Walks the table in ascending order, drawing a
        // fresh number for each entry; the first entry whose value exceeds its own draw wins, and
        // the loop stops. An entry's chance is its value times the chance that every earlier entry
        // missed. The first entry wins 0.16% of opens and the second 0.32% × 0.9984, about 0.319%.
        // The values sum to 100, but the misses compound, so about 35.2% of opens miss all 18
        // entries and reach the fallback.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                // Loot Table
                double[] chances = {
                        0.16,
                        0.32,
                        1.3,
                        1.32,
                        2.3,
                        2.5,
                        2.6,
                        4.5,
                        4.6,
                        5.0,
                        7.0,
                        7.4,
                        8.0,
                        8.5,
                        9.0,
                        10.0,
                        12.5,
                        13.0
                };
                // Rand
                Random r = new Random();
                // Set as soon as an entry hits, before its branch runs. A hit whose value matches
                // no branch therefore still skips the fallback.
                boolean dropped = false;
                // Worked expectation: summing each item's win chance times its price gives about
                // 3.89 per open from the table. Adding the fallback's 35.2% times the 2.96 average
                // of its eight prices brings the total to about 4.93 per open, against about 22.48
                // for easyModeOpen.
                for (double chance : chances) {
                    // r.nextDouble() * 100.0 is uniform in [0, 100), so the test passes with
                    // probability value/100; for example, 13.0 passes its own test 13% of the
                    // time.
                    if (chance > (r.nextDouble() * 100.0)) {
                        dropped = true;
                        // An OutOfMemoryError while loading a prize drawable lands in this catch
                        // and shows the restart dialog instead of crashing the app.
                        try {
                            // Each branch compares with == against the same literal that appears
                            // in the table, and the two are identical double constants, so the
                            // match is exact. A table value changed without its branch leaves that
                            // hit with no prize, because dropped is already true and the loop
                            // breaks.
                            if (chance == 0.16) {
                                // Every branch does the same steps: set the prize drawable, add
                                // the price to wallet, write the name, price and drop-rate texts,
                                // refresh the wallet label now or after 950 ms, mark
                                // inventoryCounter, and add 1 to the item's count.
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev12).into(Fever.this.prizeImage);
                                // wallet + 166.10 is computed in double and narrowed to float, so
                                // the stored total is the nearest float value. %.2f rounds it back
                                // to cents for display.
                                Fever.this.wallet = (float) (Fever.this.wallet + 166.10);
                                Fever.this.textName.setText("Zest Checkered Skirt");
                                Fever.this.textPrice.setText("Price: 166.10$");
                                Fever.this.textDrop.setText("0.16%");
                                // The label delay uses the same 950 ms as the open click, so with
                                // animations on the new total appears after the prize views show
                                // at 800 ms.
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                // inventoryCounter is set to 1 the first time any item drops, and
                                // draws leave it unchanged after that. It is saved and loaded
                                // alongside the item counts.
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                // The count reaches preferences only when onPause calls
                                // saveInventory.
                                Fever.this.zestCheckeredSkirtCount = Fever.this.zestCheckeredSkirtCount + 1;
                            }
                            // Second entry: reached with probability 0.9984, so it wins about
                            // 0.319% of opens.
                            if (chance == 0.32) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev4).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 83.06);
                                Fever.this.textName.setText("Cropped Corset");
                                Fever.this.textPrice.setText("Price: 83.06$");
                                Fever.this.textDrop.setText("0.32%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.croppedCorsetCount = Fever.this.croppedCorsetCount + 1;
                            }
                            // Reached with probability about 0.9952 after two misses, so 1.3 wins
                            // about 1.29% of opens.
                            if (chance == 1.3) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev13).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 92.00);
                                Fever.this.textName.setText("Zest Denim Jacket");
                                Fever.this.textPrice.setText("Price: 92.00$");
                                Fever.this.textDrop.setText("0.32%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.zestDenimJacketCount = Fever.this.zestDenimJacketCount + 1;
                            }
                            // Reached with probability about 0.9823, so 1.32 wins about 1.30% of
                            // opens.
                            if (chance == 1.32) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev15).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 12.73);
                                Fever.this.textName.setText("Zest Retro Jacket");
                                Fever.this.textPrice.setText("Price: 12.73$");
                                Fever.this.textDrop.setText("0.60%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.zestRetroJacketCount = Fever.this.zestRetroJacketCount + 1;
                            }
                            // Reached with probability about 0.9693, so 2.3 wins about 2.23% of
                            // opens.
                            if (chance == 2.3) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev6).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 12.47);
                                Fever.this.textName.setText("Floral Retro Jacket");
                                Fever.this.textPrice.setText("Price: 12.47$");
                                Fever.this.textDrop.setText("1.30%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.floralRetroJacketCount = Fever.this.floralRetroJacketCount + 1;
                            }
                            // Reached with probability about 0.9470, so 2.5 wins about 2.37% of
                            // opens.
                            if (chance == 2.5) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev11).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 3.80);
                                Fever.this.textName.setText("Zest Bootcut Pants");
                                Fever.this.textPrice.setText("Price: 3.80$");
                                Fever.this.textDrop.setText("2.50%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.zestBootcutPantsCount = Fever.this.zestBootcutPantsCount + 1;
                            }
                            // Reached with probability about 0.9233, so 2.6 wins about 2.40% of
                            // opens.
                            if (chance == 2.6) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev5).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 4.22);
                                Fever.this.textName.setText("Denim Bootcut Pants");
                                Fever.this.textPrice.setText("Price: 4.22$");
                                Fever.this.textDrop.setText("4.50%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.denimBootcutPantsCount = Fever.this.denimBootcutPantsCount + 1;
                            }
                            // Reached with probability about 0.8993, so 4.5 wins about 4.05% of
                            // opens.
                            if (chance == 4.5) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev14).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 1.44);
                                Fever.this.textName.setText("Zest Loafers");
                                Fever.this.textPrice.setText("Price: 1.44$");
                                Fever.this.textDrop.setText("4.50%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.zestLoafersCount = Fever.this.zestLoafersCount + 1;
                            }
                            // Reached with probability about 0.8589, so 4.6 wins about 3.95% of
                            // opens.
                            if (chance == 4.6) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev17).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 4.31);
                                Fever.this.textName.setText("Zest Sunglasses");
                                Fever.this.textPrice.setText("Price: 4.31$");
                                Fever.this.textDrop.setText("4.50%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.zestSunglassesCount = Fever.this.zestSunglassesCount + 1;
                            }
                            // Reached with probability about 0.8193, so 5.0 wins about 4.10% of
                            // opens.
                            if (chance == 5.0) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev3).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 0.89);
                                Fever.this.textName.setText("Combat Pants (Coral)");
                                Fever.this.textPrice.setText("Price: 0.89$");
                                Fever.this.textDrop.setText("5.00%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.combatPantsCoralCount = Fever.this.combatPantsCoralCount + 1;
                            }
                            // Reached with probability about 0.7784, so 7.0 wins about 5.45% of
                            // opens. Retro Polo Shirt is also one of the eight fallback items.
                            if (chance == 7.0) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev9).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 0.16);
                                Fever.this.textName.setText("Retro Polo Shirt");
                                Fever.this.textPrice.setText("Price: 0.16$");
                                Fever.this.textDrop.setText("5.00%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.retroPoloShirtCount = Fever.this.retroPoloShirtCount + 1;
                            }
                            // Reached with probability about 0.7239, so 7.4 wins about 5.36% of
                            // opens. At 21.00, this is the highest price among the fallback items.
                            if (chance == 7.4) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev16).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 21.00);
                                Fever.this.textName.setText("Zest Silk Scarf");
                                Fever.this.textPrice.setText("Price: 21.00$");
                                Fever.this.textDrop.setText("6.50%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.zestSilkScarfCount = Fever.this.zestSilkScarfCount + 1;
                            }
                            // Reached with probability about 0.6703, so 8.0 wins about 5.36% of
                            // opens.
                            if (chance == 8.0) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev1).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 0.24);
                                Fever.this.textName.setText("Checkered Shirt (Coral)");
                                Fever.this.textPrice.setText("Price: 0.24$");
                                Fever.this.textDrop.setText("10.00%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.checkeredShirtCoralCount = Fever.this.checkeredShirtCoralCount + 1;
                            }
                            // Reached with probability about 0.6167, so 8.5 wins about 5.24% of
                            // opens.
                            if (chance == 8.5) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev2).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 0.88);
                                Fever.this.textName.setText("Combat Gloves (Khaki)");
                                Fever.this.textPrice.setText("Price: 0.88$");
                                Fever.this.textDrop.setText("10.00%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.combatGlovesKhakiCount = Fever.this.combatGlovesKhakiCount + 1;
                            }
                            // Reached with probability about 0.5643, so 9.0 wins about 5.08% of
                            // opens.
                            if (chance == 9.0) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev7).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 1.08);
                                Fever.this.textName.setText("Hi-top Canvas Sneakers");
                                Fever.this.textPrice.setText("Price: 1.08$");
                                Fever.this.textDrop.setText("10.00%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.hiTopCanvasSneakersCount = Fever.this.hiTopCanvasSneakersCount + 1;
                            }
                            // Reached with probability about 0.5135, so 10.0 wins about 5.13% of
                            // opens.
                            if (chance == 10.0) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev8).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 0.06);
                                Fever.this.textName.setText("Mesh Polo Shirt");
                                Fever.this.textPrice.setText("Price: 0.06$");
                                Fever.this.textDrop.setText("10.00%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.meshPoloShirtCount = Fever.this.meshPoloShirtCount + 1;
                            }
                            // Reached with probability about 0.4621, so 12.5 wins about 5.78% of
                            // opens.
                            if (chance == 12.5) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev10).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 0.06);
                                Fever.this.textName.setText("School Shoes (Beige)");
                                Fever.this.textPrice.setText("Price: 0.06$");
                                Fever.this.textDrop.setText("15.00%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.schoolShoesBeigeCount = Fever.this.schoolShoesBeigeCount + 1;
                            }
                            // Last entry: reached with probability about 0.4044, so 13.0 wins
                            // about 5.26% of opens. When it misses too, about 35.2% of the time,
                            // the fallback below runs.
                            if (chance == 13.0) {
                                Glide.with(Fever.this).load("").placeholder(R.drawable.fev18).into(Fever.this.prizeImage);
                                Fever.this.wallet = (float) (Fever.this.wallet + 0.20);
                                Fever.this.textName.setText("Zest Turtleneck (White)");
                                Fever.this.textPrice.setText("Price: 0.20$");
                                Fever.this.textDrop.setText("15.00%");
                                if (Fever.this.fastOpenCounter == 0) {
                                    final Handler handler = new Handler();
                                    Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (Fever.this.fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                if (Fever.this.inventoryCounter == 0) {
                                    Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                                }
                                Fever.this.zestTurtleneckWhiteCount = Fever.this.zestTurtleneckWhiteCount + 1;
                            }
                            // A hit that completes its branch ends the walk here, so the later
                            // entries are not tested for this open.
                            break;
                        } catch (final OutOfMemoryError e) {
                            //Alert with Confirmation
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // Same restart dialog as in the open click: both buttons finish
                                // this activity and start it again with its original intent.
                                new AlertDialog.Builder(Fever.this, android.R.style.Theme_Material_Dialog_Alert)
                                        .setTitle("OK!! Out Of Memory Error!")
                                        .setMessage("Press OK to OK!")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                //refresh Activity
                                                Intent intent = getIntent();
                                                finish();
                                                startActivity(intent);
                                            }
                                        })
                                        .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                //refresh Activity
                                                Intent intent = getIntent();
                                                finish();
                                                startActivity(intent);
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_info)
                                        .show();
                            } else {
                                new AlertDialog.Builder(Fever.this)
                                        .setTitle("OK!! Out Of Memory Error!")
                                        .setMessage("Press OK to OK!")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                //refresh Activity
                                                Intent intent = getIntent();
                                                finish();
                                                startActivity(intent);
                                            }
                                        })
                                        .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                //refresh Activity
                                                Intent intent = getIntent();
                                                finish();
                                                startActivity(intent);
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_info)
                                        .show();
                            }
                        }
                    }
                }
                // Runs when every entry missed, about 35.2% of opens. nextInt(8) picks one of
                // eight low-priced items with equal odds, so each gets about 4.4% of all opens on
                // top of its table chance.
                if (!dropped) {
                    Random rand = new Random();
                    // n is 0 to 7, and each value has exactly one branch below, so every fallback
                    // awards one item.
                    int n = rand.nextInt(8);
                    // Example total: Zest Turtleneck (White) wins about 5.26% of opens from the
                    // 13.0 entry plus about 4.40% here, near 9.7% in all.
                    if (n == 0) {
                        Glide.with(Fever.this).load("").placeholder(R.drawable.fev18).into(Fever.this.prizeImage);
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.20);
                        Fever.this.textName.setText("Zest Turtleneck (White)");
                        Fever.this.textPrice.setText("Price: 0.20$");
                        Fever.this.textDrop.setText("15.00%");
                        if (Fever.this.fastOpenCounter == 0) {
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (Fever.this.fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestTurtleneckWhiteCount = Fever.this.zestTurtleneckWhiteCount + 1;
                    }
                    // School Shoes (Beige): about 5.78% of opens from the 12.5 entry plus 4.40%
                    // here, near 10.2% in all.
                    if (n == 1) {
                        Glide.with(Fever.this).load("").placeholder(R.drawable.fev10).into(Fever.this.prizeImage);
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.06);
                        Fever.this.textName.setText("School Shoes (Beige)");
                        Fever.this.textPrice.setText("Price: 0.06$");
                        Fever.this.textDrop.setText("15.00%");
                        if (Fever.this.fastOpenCounter == 0) {
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (Fever.this.fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.schoolShoesBeigeCount = Fever.this.schoolShoesBeigeCount + 1;
                    }
                    // Mesh Polo Shirt: about 5.13% from the 10.0 entry plus 4.40% here, near 9.5%
                    // in all.
                    if (n == 2) {
                        Glide.with(Fever.this).load("").placeholder(R.drawable.fev8).into(Fever.this.prizeImage);
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.06);
                        Fever.this.textName.setText("Mesh Polo Shirt");
                        Fever.this.textPrice.setText("Price: 0.06$");
                        Fever.this.textDrop.setText("10.00%");
                        if (Fever.this.fastOpenCounter == 0) {
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (Fever.this.fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.meshPoloShirtCount = Fever.this.meshPoloShirtCount + 1;
                    }
                    // Hi-top Canvas Sneakers: about 5.08% from the 9.0 entry plus 4.40% here, near
                    // 9.5% in all.
                    if (n == 3) {
                        Glide.with(Fever.this).load("").placeholder(R.drawable.fev7).into(Fever.this.prizeImage);
                        Fever.this.wallet = (float) (Fever.this.wallet + 1.08);
                        Fever.this.textName.setText("Hi-top Canvas Sneakers");
                        Fever.this.textPrice.setText("Price: 1.08$");
                        Fever.this.textDrop.setText("10.00%");
                        if (Fever.this.fastOpenCounter == 0) {
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (Fever.this.fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.hiTopCanvasSneakersCount = Fever.this.hiTopCanvasSneakersCount + 1;
                    }
                    // Combat Gloves (Khaki): about 5.24% from the 8.5 entry plus 4.40% here, near
                    // 9.6% in all.
                    if (n == 4) {
                        Glide.with(Fever.this).load("").placeholder(R.drawable.fev2).into(Fever.this.prizeImage);
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.88);
                        Fever.this.textName.setText("Combat Gloves (Khaki)");
                        Fever.this.textPrice.setText("Price: 0.88$");
                        Fever.this.textDrop.setText("10.00%");
                        if (Fever.this.fastOpenCounter == 0) {
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (Fever.this.fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.combatGlovesKhakiCount = Fever.this.combatGlovesKhakiCount + 1;
                    }
                    // Checkered Shirt (Coral): about 5.36% from the 8.0 entry plus 4.40% here,
                    // near 9.8% in all.
                    if (n == 5) {
                        Glide.with(Fever.this).load("").placeholder(R.drawable.fev1).into(Fever.this.prizeImage);
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.24);
                        Fever.this.textName.setText("Checkered Shirt (Coral)");
                        Fever.this.textPrice.setText("Price: 0.24$");
                        Fever.this.textDrop.setText("10.00%");
                        if (Fever.this.fastOpenCounter == 0) {
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (Fever.this.fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.checkeredShirtCoralCount = Fever.this.checkeredShirtCoralCount + 1;
                    }
                    // Zest Silk Scarf: about 5.36% from the 7.4 entry plus 4.40% here, near 9.8%
                    // in all, and at 21.00 it adds the most to the wallet of any fallback item.
                    if (n == 6) {
                        Glide.with(Fever.this).load("").placeholder(R.drawable.fev16).into(Fever.this.prizeImage);
                        Fever.this.wallet = (float) (Fever.this.wallet + 21.00);
                        Fever.this.textName.setText("Zest Silk Scarf");
                        Fever.this.textPrice.setText("Price: 21.00$");
                        Fever.this.textDrop.setText("6.50%");
                        if (Fever.this.fastOpenCounter == 0) {
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (Fever.this.fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestSilkScarfCount = Fever.this.zestSilkScarfCount + 1;
                    }
                    // Retro Polo Shirt: about 5.45% from the 7.0 entry plus 4.40% here, near 9.9%
                    // in all.
                    if (n == 7) {
                        Glide.with(Fever.this).load("").placeholder(R.drawable.fev9).into(Fever.this.prizeImage);
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.16);
                        Fever.this.textName.setText("Retro Polo Shirt");
                        Fever.this.textPrice.setText("Price: 0.16$");
                        Fever.this.textDrop.setText("5.00%");
                        if (Fever.this.fastOpenCounter == 0) {
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (Fever.this.fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.retroPoloShirtCount = Fever.this.retroPoloShirtCount + 1;
                    }
                }
            }
        }));
    }

    //Easy Mode Open
    private void easyModeOpen() {
        // Uniform draw that runs synchronously from the open click. The first switch writes the
        // texts and count, and the second adds the price. Then the wallet label and BP tier are
        // updated, and the drawable is loaded last, so an OutOfMemoryError there happens after all
        // counters have already changed.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                // Indexed by n, so gcom[n] is fev(n+1). Case n in both switches must name that
                // same item; reordering any one of the three shows the wrong image or adds the
                // wrong price.
                final int[] gcom = {
                        R.drawable.fev1, R.drawable.fev2,
                        R.drawable.fev3, R.drawable.fev4,
                        R.drawable.fev5, R.drawable.fev6,
                        R.drawable.fev7, R.drawable.fev8,
                        R.drawable.fev9, R.drawable.fev10,
                        R.drawable.fev11, R.drawable.fev12,
                        R.drawable.fev13, R.drawable.fev14,
                        R.drawable.fev15, R.drawable.fev16,
                        R.drawable.fev17, R.drawable.fev18
                };
                //Rand
                Random r = new Random();
                // nextInt(18) returns 0 to 17, which are exactly the indices of gcom and the cases
                // below. Each item gets 1/18, about 5.56% of opens, whatever its price.
                int n = r.nextInt(18);
                //Names
                switch (n) {
                    // Each case writes the item's name, price and drop-rate texts and adds 1 to
                    // its count. The price itself is added to wallet in the second switch.
                    case 0:
                        Fever.this.textName.setText("Checkered Shirt (Coral)");
                        //Prize
                        Fever.this.textPrice.setText("Price: 0.24$");
                        //drop
                        Fever.this.textDrop.setText("10.00%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.checkeredShirtCoralCount = Fever.this.checkeredShirtCoralCount + 1;
                        break;
                    case 1:
                        Fever.this.textName.setText("Combat Gloves (Khaki)");
                        //Prize
                        Fever.this.textPrice.setText("Price: 0.88$");
                        //drop
                        Fever.this.textDrop.setText("10.00%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.combatGlovesKhakiCount = Fever.this.combatGlovesKhakiCount + 1;
                        break;
                    case 2:
                        Fever.this.textName.setText("Combat Pants (Coral)");
                        //Prize
                        Fever.this.textPrice.setText("Price: 0.89$");
                        //drop
                        Fever.this.textDrop.setText("5.00%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.combatPantsCoralCount = Fever.this.combatPantsCoralCount + 1;
                        break;
                    // Cropped Corset, at 83.06, is one of the three highest prices, yet in this
                    // mode it is exactly as likely as the 0.06 items.
                    case 3:
                        Fever.this.textName.setText("Cropped Corset");
                        //Prize
                        Fever.this.textPrice.setText("Price: 83.06$");
                        //drop
                        Fever.this.textDrop.setText("0.32%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.croppedCorsetCount = Fever.this.croppedCorsetCount + 1;
                        break;
                    case 4:
                        Fever.this.textName.setText("Denim Bootcut Pants");
                        //Prize
                        Fever.this.textPrice.setText("Price: 4.22$");
                        //drop
                        Fever.this.textDrop.setText("4.50%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.denimBootcutPantsCount = Fever.this.denimBootcutPantsCount + 1;
                        break;
                    case 5:
                        Fever.this.textName.setText("Floral Retro Jacket");
                        //Prize
                        Fever.this.textPrice.setText("Price: 12.47$");
                        //drop
                        Fever.this.textDrop.setText("1.30%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.floralRetroJacketCount = Fever.this.floralRetroJacketCount + 1;
                        break;
                    case 6:
                        Fever.this.textName.setText("Hi-top Canvas Sneakers");
                        //Prize
                        Fever.this.textPrice.setText("Price: 1.08$");
                        //drop
                        Fever.this.textDrop.setText("10.00%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.hiTopCanvasSneakersCount = Fever.this.hiTopCanvasSneakersCount + 1;
                        break;
                    case 7:
                        Fever.this.textName.setText("Mesh Polo Shirt");
                        //Prize
                        Fever.this.textPrice.setText("Price: 0.06$");
                        //drop
                        Fever.this.textDrop.setText("10.00%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.meshPoloShirtCount = Fever.this.meshPoloShirtCount + 1;
                        break;
                    case 8:
                        Fever.this.textName.setText("Retro Polo Shirt");
                        //Prize
                        Fever.this.textPrice.setText("Price: 0.16$");
                        //drop
                        Fever.this.textDrop.setText("5.00%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.retroPoloShirtCount = Fever.this.retroPoloShirtCount + 1;
                        break;
                    case 9:
                        Fever.this.textName.setText("School Shoes (Beige)");
                        //Prize
                        Fever.this.textPrice.setText("Price: 0.06$");
                        //drop
                        Fever.this.textDrop.setText("15.00%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.schoolShoesBeigeCount = Fever.this.schoolShoesBeigeCount + 1;
                        break;
                    case 10:
                        Fever.this.textName.setText("Zest Bootcut Pants");
                        //Prize
                        Fever.this.textPrice.setText("Price: 3.80$");
                        //drop
                        Fever.this.textDrop.setText("2.50%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestBootcutPantsCount = Fever.this.zestBootcutPantsCount + 1;
                        break;
                    // Zest Checkered Skirt, the highest price at 166.10, comes up 1/18 of the time
                    // here, against 0.16% in hardModeOpen.
                    case 11:
                        Fever.this.textName.setText("Zest Checkered Skirt");
                        //Prize
                        Fever.this.textPrice.setText("Price: 166.10$");
                        //drop
                        Fever.this.textDrop.setText("0.16%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestCheckeredSkirtCount = Fever.this.zestCheckeredSkirtCount + 1;
                        break;
                    case 12:
                        Fever.this.textName.setText("Zest Denim Jacket");
                        //Prize
                        Fever.this.textPrice.setText("Price: 92.00$");
                        //drop
                        Fever.this.textDrop.setText(" 0.32%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestDenimJacketCount = Fever.this.zestDenimJacketCount + 1;
                        break;
                    case 13:
                        Fever.this.textName.setText("Zest Loafers");
                        //Prize
                        Fever.this.textPrice.setText("Price: 1.44$");
                        //drop
                        Fever.this.textDrop.setText("4.50%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestLoafersCount = Fever.this.zestLoafersCount + 1;
                        break;
                    case 14:
                        Fever.this.textName.setText("Zest Retro Jacket");
                        //Prize
                        Fever.this.textPrice.setText("Price: 12.73$");
                        //drop
                        Fever.this.textDrop.setText("0.60%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestRetroJacketCount = Fever.this.zestRetroJacketCount + 1;
                        break;
                    case 15:
                        Fever.this.textName.setText("Zest Silk Scarf");
                        //Prize
                        Fever.this.textPrice.setText("Price: 21.00$");
                        //drop
                        Fever.this.textDrop.setText("6.50%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestSilkScarfCount = Fever.this.zestSilkScarfCount + 1;
                        break;
                    case 16:
                        Fever.this.textName.setText("Zest Sunglasses");
                        //Prize
                        Fever.this.textPrice.setText("Price: 4.31$");
                        //drop
                        Fever.this.textDrop.setText("4.50%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestSunglassesCount = Fever.this.zestSunglassesCount + 1;
                        break;
                    case 17:
                        Fever.this.textName.setText("Zest Turtleneck (White)");
                        //Prize
                        Fever.this.textPrice.setText("Price: 0.20$");
                        //drop
                        Fever.this.textDrop.setText("15.00%");
                        //Auto Crate Inventory Check +1
                        if (Fever.this.inventoryCounter == 0) {
                            Fever.this.inventoryCounter = Fever.this.inventoryCounter + 1;
                        }
                        Fever.this.zestTurtleneckWhiteCount = Fever.this.zestTurtleneckWhiteCount + 1;
                        break;
                }
                //Wallet Auto Counter
                switch (n) {
                    // Prices here must match the first switch's case with the same n; for example,
                    // n = 11 shows Price: 166.10$ above and adds 166.10 here. The 18 prices sum to
                    // 404.70, so the wallet grows by 404.70/18, about 22.48, per open on average.
                    case 0:
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.24);
                        break;
                    case 1:
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.88);
                        break;
                    case 2:
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.89);
                        break;
                    case 3:
                        Fever.this.wallet = (float) (Fever.this.wallet + 83.06);
                        break;
                    case 4:
                        Fever.this.wallet = (float) (Fever.this.wallet + 4.22);
                        break;
                    case 5:
                        Fever.this.wallet = (float) (Fever.this.wallet + 12.47);
                        break;
                    case 6:
                        Fever.this.wallet = (float) (Fever.this.wallet + 1.08);
                        break;
                    case 7:
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.06);
                        break;
                    case 8:
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.16);
                        break;
                    case 9:
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.06);
                        break;
                    case 10:
                        Fever.this.wallet = (float) (Fever.this.wallet + 3.80);
                        break;
                    case 11:
                        // The largest single increment in either mode.
                        Fever.this.wallet = (float) (Fever.this.wallet + 166.10);
                        break;
                    case 12:
                        Fever.this.wallet = (float) (Fever.this.wallet + 92.00);
                        break;
                    case 13:
                        Fever.this.wallet = (float) (Fever.this.wallet + 1.44);
                        break;
                    case 14:
                        Fever.this.wallet = (float) (Fever.this.wallet + 12.73);
                        break;
                    case 15:
                        Fever.this.wallet = (float) (Fever.this.wallet + 21.00);
                        break;
                    case 16:
                        Fever.this.wallet = (float) (Fever.this.wallet + 4.31);
                        break;
                    case 17:
                        Fever.this.wallet = (float) (Fever.this.wallet + 0.20);
                        break;
                }
                // Same 950 ms delay as the animated open in the click handler, so the new total
                // appears after the prize views do.
                if (Fever.this.fastOpenCounter == 0) {
                    final Handler handler = new Handler();
                    Timer t = new Timer();
                    t.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                public void run() {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                            });
                        }
                    }, 950);
                } else if (Fever.this.fastOpenCounter == 1) {
                    walletLabel.setText(String.format(" : %.2f $", wallet));
                }
                // Repeats the click handler's tier table, because that handler adds BP only for
                // gameplayMode 0. The two tables must stay equal for the receive price to match
                // what an open adds.
                bPLabelCounter = bPLabelCounter + 1;
                if (Fever.this.bPLabelCounter == 1) {
                    bP = bP + 1200;
                }
                if (Fever.this.bPLabelCounter == 2) {
                    bP = bP + 2400;
                }
                if (Fever.this.bPLabelCounter == 3) {
                    bP = bP + 4800;
                }
                if (Fever.this.bPLabelCounter == 4) {
                    bP = bP + 7200;
                }
                if (Fever.this.bPLabelCounter == 5) {
                    bP = bP + 9600;
                }
                if (Fever.this.bPLabelCounter >= 6) {
                    bP = bP + 12000;
                }
                bPLabel.setText("BP : " + getFormatedAmount(bP));
                try {
                    // The drawable is loaded only after wallet, BP and the item count have been
                    // updated for this draw.
                    Glide.with(Fever.this).load("").placeholder(gcom[n]).into(Fever.this.prizeImage);
                } catch (final OutOfMemoryError e) {
                    //Alert with Confirmation
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Unlike the restart dialog used elsewhere, both buttons here call
                        // finish() and then System.exit(0), which ends the process at once.
                        new AlertDialog.Builder(Fever.this, android.R.style.Theme_Material_Dialog_Alert)
                                .setTitle("Oops!! Out Of Memory Error!")
                                .setMessage("Please Try Again Or Restart The Application!\n  Thanks!\n  You ROCK!")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //Exit
                                        finish();
                                        System.exit(0);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //Exit
                                        finish();
                                        System.exit(0);
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .show();
                    } else {
                        new AlertDialog.Builder(Fever.this)
                                .setTitle("Oops!! Out Of Memory Error!")
                                .setMessage("Please Try Again Or Restart The Application!\n  Thanks!\n  You ROCK!")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //Exit
                                        finish();
                                        System.exit(0);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //Exit
                                        finish();
                                        System.exit(0);
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .show();
                    }
                }
            }
        }));
    }

    //Easy Mode Receive
    private void easyModeReceive() {
        // Runs synchronously from the receive click. crateTrackCounter was already raised by the
        // open click, so the label shows the next crate; for example, after the first open it
        // reads FEVER CRATE #2 with 2,400 BP.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                // Puts the crate drawable back into crateImage as a Glide placeholder, the same
                // way onCreate first set it.
                Glide.with(Fever.this).load("").placeholder(R.drawable.fever_crate).into(Fever.this.crateImage);
                //Track
                Fever.this.crateTrack.setText("FEVER CRATE #" + Fever.this.crateTrackCounter);
                //Increment Crate Price Flow
                if (Fever.this.crateTrackCounter == 1) {
                    // Fixed strings already formatted with commas. They mirror the BP tiers an
                    // open adds, keyed on the crate number instead of on bPLabelCounter.
                    Fever.this.bPCrate.setText("1,200 BP");
                }
                if (Fever.this.crateTrackCounter == 2) {
                    Fever.this.bPCrate.setText("2,400 BP");
                }
                if (Fever.this.crateTrackCounter == 3) {
                    Fever.this.bPCrate.setText("4,800 BP");
                }
                if (Fever.this.crateTrackCounter == 4) {
                    Fever.this.bPCrate.setText("7,200 BP");
                }
                if (Fever.this.crateTrackCounter == 5) {
                    Fever.this.bPCrate.setText("9,600 BP");
                }
                // Crate 6 and every later crate show the 12,000 BP cap, matching the >= 6 tier on
                // open.
                if (Fever.this.crateTrackCounter >= 6) {
                    Fever.this.bPCrate.setText("12,000 BP");
                }
            }
        }));
    }

    /**
     * Copies stored settings and totals into fields, each from its own preference file. Every read
     * defaults to 0 when the file or key is missing, so a first launch starts the music service
     * with unmuted sounds, animated swaps, no video, gameplayMode 0, and an empty wallet and BP.
     */
    private void loadData() {
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                // getInstance() returns this same activity, because onCreate sets INSTANCE just
                // before calling this method.
                Context context = Fever.getInstance();
                //Load Keys
                SharedPreferences keyLoad = context.getSharedPreferences("MyKeys", MODE_PRIVATE);
                // onCreate spends one key and writes the count back right after this load.
                Fever.this.key = keyLoad.getInt("keys", 0);
                //Load Music Toggle
                SharedPreferences loadToggleState = context.getSharedPreferences("MyToggle", MODE_PRIVATE);
                // A toggle of 0 makes onCreate bind and start MusicService; any other value skips
                // both.
                Fever.this.toggleCounter = loadToggleState.getInt("toggle", 0);
                //Load Music Crate
                SharedPreferences loadToggleCrate = context.getSharedPreferences("MyMuteCrate", MODE_PRIVATE);
                // A MuteCrate value of 1 or more plays the open and receive sounds at volume 0.
                Fever.this.muteButtonCounter = loadToggleCrate.getInt("MuteCrate", 0);
                //Load Fast Open
                SharedPreferences loadFastOpen = context.getSharedPreferences("MyFastOpen", MODE_PRIVATE);
                // FastOpen 0 selects the timed animations and 1 selects the instant swaps in both
                // click handlers and in the wallet label refresh.
                Fever.this.fastOpenCounter = loadFastOpen.getInt("FastOpen", 0);
                //Load Wallet
                SharedPreferences walletLoad = context.getSharedPreferences("MyWallet", MODE_PRIVATE);
                // Stored as a float through getFloat and putFloat; onPause writes it back under
                // the same file and key.
                Fever.this.wallet = walletLoad.getFloat("wallet", 0);
                //Load bP
                SharedPreferences bPLoad = context.getSharedPreferences("MybP", MODE_PRIVATE);
                // Saved by onPause under MybP/bP, and cleared only by resetbP.
                Fever.this.bP = bPLoad.getInt("bP", 0);
                //Load Animation BG
                SharedPreferences animationLoad = context.getSharedPreferences("MyAnimation", MODE_PRIVATE);
                // A value of 1 or more turns on the looping background video.
                Fever.this.bgAnimationCounter = animationLoad.getInt("animation", 0);
                //Load Gameplay Mode
                SharedPreferences loadHardMode = context.getSharedPreferences("MyHardMode", MODE_PRIVATE);
                // Stored under the key HardMode: 0 routes opens to hardModeOpen and 1 to
                // easyModeOpen.
                Fever.this.gameplayMode = loadHardMode.getInt("HardMode", 0);
            }
        }));
    }

    /**
     * Reads the 18 item counts from files F1 to F18 with keys f1 to f18, and inventoryCounter from
     * file iC with key ic; missing values read as 0. It is invoked from the AsyncTask thread, so
     * runOnUiThread posts the reads, and they run on the main thread once it is free.
     */
    private void loadInventory() {
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = Fever.getInstance();
                // Each file name and key pair must match the one saveInventory writes for the same
                // field, or counts will not survive a restart.
                SharedPreferences LS1 = context.getSharedPreferences("F1", MODE_PRIVATE);
                Fever.this.checkeredShirtCoralCount = LS1.getInt("f1", 0);
                SharedPreferences LS2 = context.getSharedPreferences("F2", MODE_PRIVATE);
                Fever.this.combatGlovesKhakiCount = LS2.getInt("f2", 0);
                SharedPreferences LS3 = context.getSharedPreferences("F3", MODE_PRIVATE);
                Fever.this.combatPantsCoralCount = LS3.getInt("f3", 0);
                SharedPreferences LS4 = context.getSharedPreferences("F4", MODE_PRIVATE);
                Fever.this.croppedCorsetCount = LS4.getInt("f4", 0);
                SharedPreferences LS5 = context.getSharedPreferences("F5", MODE_PRIVATE);
                Fever.this.denimBootcutPantsCount = LS5.getInt("f5", 0);
                SharedPreferences LS6 = context.getSharedPreferences("F6", MODE_PRIVATE);
                Fever.this.floralRetroJacketCount = LS6.getInt("f6", 0);
                SharedPreferences LS7 = context.getSharedPreferences("F7", MODE_PRIVATE);
                Fever.this.hiTopCanvasSneakersCount = LS7.getInt("f7", 0);
                SharedPreferences LS8 = context.getSharedPreferences("F8", MODE_PRIVATE);
                Fever.this.meshPoloShirtCount = LS8.getInt("f8", 0);
                SharedPreferences LS9 = context.getSharedPreferences("F9", MODE_PRIVATE);
                Fever.this.retroPoloShirtCount = LS9.getInt("f9", 0);
                SharedPreferences LS10 = context.getSharedPreferences("F10", MODE_PRIVATE);
                Fever.this.schoolShoesBeigeCount = LS10.getInt("f10", 0);
                SharedPreferences LS11 = context.getSharedPreferences("F11", MODE_PRIVATE);
                Fever.this.zestBootcutPantsCount = LS11.getInt("f11", 0);
                SharedPreferences LS12 = context.getSharedPreferences("F12", MODE_PRIVATE);
                Fever.this.zestCheckeredSkirtCount = LS12.getInt("f12", 0);
                SharedPreferences LS13 = context.getSharedPreferences("F13", MODE_PRIVATE);
                Fever.this.zestDenimJacketCount = LS13.getInt("f13", 0);
                SharedPreferences LS14 = context.getSharedPreferences("F14", MODE_PRIVATE);
                Fever.this.zestLoafersCount = LS14.getInt("f14", 0);
                SharedPreferences LS15 = context.getSharedPreferences("F15", MODE_PRIVATE);
                Fever.this.zestRetroJacketCount = LS15.getInt("f15", 0);
                SharedPreferences LS16 = context.getSharedPreferences("F16", MODE_PRIVATE);
                Fever.this.zestSilkScarfCount = LS16.getInt("f16", 0);
                SharedPreferences LS17 = context.getSharedPreferences("F17", MODE_PRIVATE);
                Fever.this.zestSunglassesCount = LS17.getInt("f17", 0);
                SharedPreferences LS18 = context.getSharedPreferences("F18", MODE_PRIVATE);
                Fever.this.zestTurtleneckWhiteCount = LS18.getInt("f18", 0);
                // inventoryCounter is read last, after the counts. Draws set it to 1 only when it
                // is 0.
                SharedPreferences LiC = context.getSharedPreferences("iC", MODE_PRIVATE);
                Fever.this.inventoryCounter = LiC.getInt("ic", 0);
            }
        }));
    }

    /**
     * Writes each count to the same file and key that loadInventory reads, so the file number, key
     * and field must stay paired in both methods. Called from onPause on the main thread,
     * runOnUiThread runs it at once. Each of the nineteen commits finishes its write before the
     * next one starts and before onPause continues.
     */
    private void saveInventory() {
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences S1 = Fever.this.getSharedPreferences("F1", MODE_PRIVATE);
                SharedPreferences.Editor ES1;
                ES1 = S1.edit();
                ES1.putInt("f1", Fever.this.checkeredShirtCoralCount);
                ES1.commit();
                SharedPreferences S2 = Fever.this.getSharedPreferences("F2", MODE_PRIVATE);
                SharedPreferences.Editor ES2;
                ES2 = S2.edit();
                ES2.putInt("f2", Fever.this.combatGlovesKhakiCount);
                ES2.commit();
                SharedPreferences S3 = Fever.this.getSharedPreferences("F3", MODE_PRIVATE);
                SharedPreferences.Editor ES3;
                ES3 = S3.edit();
                ES3.putInt("f3", Fever.this.combatPantsCoralCount);
                ES3.commit();
                SharedPreferences S4 = Fever.this.getSharedPreferences("F4", MODE_PRIVATE);
                SharedPreferences.Editor ES4;
                ES4 = S4.edit();
                ES4.putInt("f4", Fever.this.croppedCorsetCount);
                ES4.commit();
                SharedPreferences S5 = Fever.this.getSharedPreferences("F5", MODE_PRIVATE);
                SharedPreferences.Editor ES5;
                ES5 = S5.edit();
                ES5.putInt("f5", Fever.this.denimBootcutPantsCount);
                ES5.commit();
                SharedPreferences S6 = Fever.this.getSharedPreferences("F6", MODE_PRIVATE);
                SharedPreferences.Editor ES6;
                ES6 = S6.edit();
                ES6.putInt("f6", Fever.this.floralRetroJacketCount);
                ES6.commit();
                SharedPreferences S7 = Fever.this.getSharedPreferences("F7", MODE_PRIVATE);
                SharedPreferences.Editor ES7;
                ES7 = S7.edit();
                ES7.putInt("f7", Fever.this.hiTopCanvasSneakersCount);
                ES7.commit();
                SharedPreferences S8 = Fever.this.getSharedPreferences("F8", MODE_PRIVATE);
                SharedPreferences.Editor ES8;
                ES8 = S8.edit();
                ES8.putInt("f8", Fever.this.meshPoloShirtCount);
                ES8.commit();
                SharedPreferences S9 = Fever.this.getSharedPreferences("F9", MODE_PRIVATE);
                SharedPreferences.Editor ES9;
                ES9 = S9.edit();
                ES9.putInt("f9", Fever.this.retroPoloShirtCount);
                ES9.commit();
                SharedPreferences S10 = Fever.this.getSharedPreferences("F10", MODE_PRIVATE);
                SharedPreferences.Editor ES10;
                ES10 = S10.edit();
                ES10.putInt("f10", Fever.this.schoolShoesBeigeCount);
                ES10.commit();
                SharedPreferences S11 = Fever.this.getSharedPreferences("F11", MODE_PRIVATE);
                SharedPreferences.Editor ES11;
                ES11 = S11.edit();
                ES11.putInt("f11", Fever.this.zestBootcutPantsCount);
                ES11.commit();
                SharedPreferences S12 = Fever.this.getSharedPreferences("F12", MODE_PRIVATE);
                SharedPreferences.Editor ES12;
                ES12 = S12.edit();
                ES12.putInt("f12", Fever.this.zestCheckeredSkirtCount);
                ES12.commit();
                SharedPreferences S13 = Fever.this.getSharedPreferences("F13", MODE_PRIVATE);
                SharedPreferences.Editor ES13;
                ES13 = S13.edit();
                ES13.putInt("f13", Fever.this.zestDenimJacketCount);
                ES13.commit();
                SharedPreferences S14 = Fever.this.getSharedPreferences("F14", MODE_PRIVATE);
                SharedPreferences.Editor ES14;
                ES14 = S14.edit();
                ES14.putInt("f14", Fever.this.zestLoafersCount);
                ES14.commit();
                SharedPreferences S15 = Fever.this.getSharedPreferences("F15", MODE_PRIVATE);
                SharedPreferences.Editor ES15;
                ES15 = S15.edit();
                ES15.putInt("f15", Fever.this.zestRetroJacketCount);
                ES15.commit();
                SharedPreferences S16 = Fever.this.getSharedPreferences("F16", MODE_PRIVATE);
                SharedPreferences.Editor ES16;
                ES16 = S16.edit();
                ES16.putInt("f16", Fever.this.zestSilkScarfCount);
                ES16.commit();
                SharedPreferences S17 = Fever.this.getSharedPreferences("F17", MODE_PRIVATE);
                SharedPreferences.Editor ES17;
                ES17 = S17.edit();
                ES17.putInt("f17", Fever.this.zestSunglassesCount);
                ES17.commit();
                SharedPreferences S18 = Fever.this.getSharedPreferences("F18", MODE_PRIVATE);
                SharedPreferences.Editor ES18;
                ES18 = S18.edit();
                ES18.putInt("f18", Fever.this.zestTurtleneckWhiteCount);
                ES18.commit();
                SharedPreferences iC = Fever.this.getSharedPreferences("iC", MODE_PRIVATE);
                SharedPreferences.Editor EiC;
                EiC = iC.edit();
                // inventoryCounter is saved last, under iC/ic, the pair loadInventory reads.
                EiC.putInt("ic", Fever.this.inventoryCounter);
                EiC.commit();
            }
        }));
    }

    //Reset Wallet
    public void resetWallet(View view) {
        // Needs three presses: the first two only show a countdown toast and raise
        // resetWalletCounter, and the third zeroes wallet and its label and starts the count
        // again. No other action resets the counter, so the presses can be far apart. The zero
        // reaches preferences at the next onPause.
        if (resetWalletCounter == 0) {
            Toast.makeText(getApplicationContext(), "Press 2 more times to reset your wallet", Toast.LENGTH_SHORT).show();
            resetWalletCounter = resetWalletCounter + 1;
        } else if (resetWalletCounter == 1) {
            Toast.makeText(getApplicationContext(), "Press 1 more time to reset your wallet", Toast.LENGTH_SHORT).show();
            resetWalletCounter = resetWalletCounter + 1;
        } else if (resetWalletCounter >= 2) {
            Toast.makeText(getApplicationContext(), "Your wallet has been resetted!", Toast.LENGTH_SHORT).show();
            wallet = 0;
            walletLabel.setText(String.format(" : %.2f $", wallet));
            resetWalletCounter = 0;
        }
    }

    /**
     * Same three-press confirmation as resetWallet, with its own counter. Only bP and its label
     * are cleared; bPLabelCounter is untouched, so the next open still adds the tier for its
     * position in this session, for example 4800 on the third open.
     */
    public void resetbP(View view) {
        if (resetbPCounter == 0) {
            Toast.makeText(getApplicationContext(), "Press 2 more times to reset your bP", Toast.LENGTH_SHORT).show();
            resetbPCounter = resetbPCounter + 1;
        } else if (resetbPCounter == 1) {
            Toast.makeText(getApplicationContext(), "Press 1 more time to reset your bP", Toast.LENGTH_SHORT).show();
            resetbPCounter = resetbPCounter + 1;
        } else if (resetbPCounter >= 2) {
            Toast.makeText(getApplicationContext(), "Your bP has been resetted!", Toast.LENGTH_SHORT).show();
            bP = 0;
            bPLabel.setText("BP : " + getFormatedAmount(bP));
            resetbPCounter = 0;
        }
    }

    /**
     * Pauses the video and sounds, then saves item counts, wallet and bP. The music service is
     * paused only when the screen is off, so pausing with the screen on, for example when another
     * activity comes in front, leaves it playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bgAnimationCounter >= 1) {
            // The same test onCreate used to create the player.
            player.pause();
        }
        openSong.pause();
        receiveSong.pause();
        // Save Collected Items into Shared Preferences
        saveInventory();
        // Screen
        PowerManager pm = (PowerManager)
                this.getSystemService(Context.POWER_SERVICE);
        // If no PowerManager is returned, isScreenOn stays false and the screen is treated as off,
        // so the music is paused.
        boolean isScreenOn = false;
        if (pm != null) {
            isScreenOn = pm.isScreenOn();
        }
        if (!isScreenOn) {
            if (mServ != null) {
                mServ.pauseMusic();
            }
        }
        //Persistent Wallet
        SharedPreferences walletSave = getSharedPreferences("MyWallet", MODE_PRIVATE);
        // Wallet and bP are written with commit each time this screen pauses, so they are on disk
        // whenever the screen leaves the foreground normally.
        SharedPreferences.Editor editorWallet;
        editorWallet = walletSave.edit();
        editorWallet.putFloat("wallet", this.wallet);
        editorWallet.commit();
        //Persistent bP
        SharedPreferences bPSave = getSharedPreferences("MybP", MODE_PRIVATE);
        SharedPreferences.Editor editorbP;
        editorbP = bPSave.edit();
        editorbP.putInt("bP", this.bP);
        editorbP.commit();
    }

    /**
     * Restarts the video if it is enabled and resumes the music. On the first resume after
     * onCreate, mServ is usually still null because binding connects asynchronously, so only later
     * resumes, such as after an interstitial or after the screen turns back on, reach the service.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.bgAnimationCounter >= 1) {
            player.start();
        }
        //Call resumeMusic
        if (mServ != null) {
            mServ.resumeMusic();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the crate sounds, unbinds, then stops the started service. A service that is
        // both started and bound is destroyed only once it is stopped and no longer bound.
        super.onDestroy();
        // System.gc() only requests a collection; the two sound players are released explicitly
        // right after.
        System.gc();
        openSong.release();
        receiveSong.release();
        //Unbind service
        doUnbindService();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        stopService(music);
    }

    /**
     * Acts only when backAnimationCounter is exactly 1, that is, after the 925 ms startup task and
     * while no open or receive animation is running; other presses do nothing.
     * super.onBackPressed() is not called, so the activity finishes only through the 950 ms task
     * below.
     */
    @Override
    public void onBackPressed() {
        if (backAnimationCounter == 1) {
            SharedPreferences smartAd_counter = getSharedPreferences("SmartAdCounter", MODE_PRIVATE);
            int smartAd_counted = smartAd_counter.getInt("SmartAdCounted", 0);
            // Resets the ad stage to 0, so the next visit starts again at the first threshold, an
            // ad once adCounter reaches 2.
            smartAd_counter.edit().putInt("SmartAdCounted", 0).commit();
            if (this.bgAnimationCounter >= 1) {
                player.release();
            }
            // exitAnimationCounter 0 means the crate group is on screen, so that group animates
            // out. 1 means a prize is on screen, so the prize group animates out instead. Both
            // cases also fade the header labels and the frame.
            if (this.exitAnimationCounter == 0) {
                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.bPLabel));
                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.wallet_and_text));
                YoYo.with(Techniques.FadeOutUp)
                        .duration(800)
                        .repeat(0)
                        .playOn(findViewById(R.id.crateTrack));
                YoYo.with(Techniques.TakingOff)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.crateImage));
                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.bPCrate));
                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.openButton));
                YoYo.with(Techniques.FadeOut)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.transpCrateRectangle));
            } else if (this.exitAnimationCounter == 1) {
                // Prize-side exit, with the same 900 ms fades on the headers and frame plus a 950
                // ms TakingOff on the prize image.
                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.bPLabel));
                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.wallet_and_text));
                YoYo.with(Techniques.TakingOff)
                        .duration(950)
                        .repeat(0)
                        .playOn(findViewById(R.id.prizeImage));
                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.receiveButton));
                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.textName));
                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.textPrice));
                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.layout_dropText));
                YoYo.with(Techniques.FadeOut)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.transpCrateRectangle));
            }
            // SelectCrateActivity starts at 950 ms, once the exit animations have finished. The
            // images are cleared afterwards to drop their drawables, and this screen finishes.
            final Handler handler = new Handler();
            // One-shot Timer whose task posts to the Handler made here on the main thread, so the
            // activity launch and the image clearing run on the main thread.
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(Fever.this, SelectCrateActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.animation1, R.anim.animation2);
                            //Clear the images
                            Glide.with(Fever.this).load("").placeholder(0).into(Fever.this.crateImage);
                            Glide.with(Fever.this).load("").placeholder(0).into(Fever.this.prizeImage);
                            Glide.with(Fever.this).load("").placeholder(0).into(Fever.this.crateRectangle);
                            finish();
                        }
                    });
                }
            }, 950);
            // Set to 0 at once, so further back presses during the 950 ms exit are ignored and do
            // not schedule a second launch.
            backAnimationCounter = 0;
        }
    }

    /**
     * All nine EasyVideoCallback methods are empty: player events such as start, preparation,
     * buffering, errors and completion change nothing on this screen.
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

    /**
     * Buffering progress arrives as a percentage and is not shown anywhere.
     */
    @Override
    public void onBuffering(int percent) {

    }

    /**
     * The exception passed here goes nowhere; a playback error simply leaves the video view as the
     * player left it.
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
