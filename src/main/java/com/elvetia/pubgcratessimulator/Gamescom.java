/*
 * Runs a crate-opening simulator screen. Each open press draws one of eighteen items, adds its
 * price to a float wallet, raises that item's inventory count and adds a BP amount that grows with
 * each open; the receive press then brings the crate back. Settings, wallet and BP are read from
 * SharedPreferences in onCreate before the views are set up, and wallet, BP and inventory counts
 * are saved in onPause. Timer tasks post to the main thread through Handlers to pace the
 * animations, while int counters track which views are showing and when back may leave. A bound
 * music service, an optional looping video and a throttled interstitial ad run alongside.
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
 * The EasyVideoCallback methods at the bottom all have empty bodies; onCreate passes this activity
 * to the background player as its callback.
 */
public class Gamescom extends AppCompatActivity implements EasyVideoCallback {

    /**
     * Key count read from the MyKeys preferences. onCreate takes one away when it is at least 1
     * and writes the result straight back, so each entry to this screen uses one key; a stored 0
     * stays 0.
     */
    int key = 0;
    /**
     * 0 while the crate views are showing and 1 while a prize is showing. Each open adds one and
     * each receive takes one away, and onBackPressed uses the value to choose which set of views
     * to animate out.
     */
    int exitAnimationCounter = 0;
    /**
     * Starts at 0, so a back press during the first 925 ms of the screen does nothing. Open and
     * receive lower and raise it in pairs; an unpaired raise would push it to 2, and back would
     * stop acting.
     */
    int backAnimationCounter = 0;
    /**
     * Loaded from MyFastOpen. At 0, open and receive play the timed animations and the wallet
     * label waits 950 ms; at 1, views are swapped and the label is updated at once.
     */
    int fastOpenCounter = 0;
    /**
     * Loaded from MyToggle. Only 0, the default, starts and binds MusicService in onCreate; with
     * any other value mServ stays null and each mServ call below is skipped by its null check.
     */
    int toggleCounter = 0;
    /**
     * Loaded from the HardMode key. 0 sends open presses to hardModeOpen with its weighted draw
     * and 1 to easyModeOpen with a uniform draw; other values draw no prize.
     */
    int gameplayMode = 0;
    /**
     * Only ever raised from 0 to 1, by the first prize drawn, and read from and saved to the ic
     * key together with the inventory counts.
     */
    int inventoryCounter = 0;
    /**
     * Loaded from MyAnimation with default 0. At 1 or more the background video is set up and
     * player is assigned; at 0 player stays null, which is why the player calls in onPause,
     * onResume and onBackPressed repeat the same check.
     */
    int bgAnimationCounter = 0;
    /**
     * Total shown in bPLabel with US grouping; loaded from MybP, raised on each open and saved in
     * onPause.
     */
    int bP = 0;
    /**
     * Running total of prize prices, loaded from and saved to MyWallet. It is a float, so each
     * addition is done in double and narrowed back: adding 451.31 to 0 stores the nearest float,
     * which the %.2f label still shows as 451.31.
     */
    private float wallet = 0;
    /**
     * Number shown after GAMESCOM CRATE #. It starts at 1 and is raised on each open press, so
     * after the first open the receive press shows crate #2; easyModeReceive also picks the
     * bPCrate text from it.
     */
    int crateTrackCounter = 1;
    /**
     * Open count that picks each open's BP award: 1200, 2400, 4800, 7200 and 9600 for the first
     * five opens, then 12000 for each open after that. It is not saved, so the scale starts over
     * with each new instance of this activity.
     */
    int bPLabelCounter = 0;
    ImageView prizeImage;
    TextView textName, textPrice, bPLabel, walletLabel, crateTrack, bPCrate;
    ImageView crateImage,crateRectangle;
    TextView textDrop, textDropRate;
    /**
     * Press counters for resetbP and resetWallet; the third press performs the reset. They are not
     * saved, so presses made before the screen is recreated are lost.
     */
    int resetbPCounter = 0, resetWalletCounter = 0;
    //playerVideo//
    private EasyVideoPlayer player;
    //ADs//
    private InterstitialAd mInterstitialAd;
    /**
     * Open presses since the last ad was shown; compared against 2, 5 or 8 depending on how many
     * ads the stored SmartAdCounted says this visit has already shown.
     */
    int adCounter = 0;
    //MuteButton//
    int muteButtonCounter = 0;
    //Sound Effects//
    MediaPlayer openSong, receiveSong;
    int maxVolume = 50;
    /**
     * log1 is log(45)/log(50), about 0.973. When not muted the open sound plays at that volume and
     * the receive sound at 1 - log1, about 0.027.
     */
    float log1=(float)(Math.log(maxVolume-5)/Math.log(maxVolume));//Effects VOLUME!!!

    //Bind Service//
    private boolean mIsBound = false;
    /**
     * Set by Scon once the bind connects and cleared on disconnect, so it is null before that and
     * for the whole visit when music is off.
     */
    private MusicService mServ;

    /**
     * Casts the binder to MusicService.ServiceBinder to reach the service instance; the bind
     * itself is requested in doBindService with BIND_AUTO_CREATE.
     */
    private ServiceConnection Scon =new ServiceConnection(){
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mServ = ((MusicService.ServiceBinder)binder).getService();
        }
        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };
    //END//

    //Inventory//
    int bloodySneakersCount, campCapCount, camoHotpantsCount,
            mandarinJacketCount, orangeShirtCount, pleatedMiniskirtCount, schoolJacketCount,
            schoolPantsCount, schoolShirtCount, schoolShirtNecktieCount, schoolSkirtCount, slacksCount,
            sneakersWhiteCount, tracksuitPantsCount, tracksuitPantsYellowCount, tracksuitTopCount,
            tracksuitTopYellowCount, velcroTrainersCount;

    /**
     * Points at the most recently created Gamescom. It is set at the top of onCreate and used as
     * the Context in loadData and loadInventory.
     */
    private static Gamescom INSTANCE;

    //Getter//
    public static Gamescom getInstance(){
        return INSTANCE;
    }
    /**
     * Formats with US grouping whatever the device locale, so 12000 becomes 12,000 and 8400
     * becomes 8,400.
     */
    private String getFormatedAmount(int amount) {
        return NumberFormat.getNumberInstance(Locale.US).format(amount);
    }

    /**
     * Order matters here: INSTANCE first, then loadData fills the settings fields, and only then
     * do the music, video and key steps read them. Views start hidden and are shown 200 ms later,
     * the open button is enabled at 750 ms, and back starts to act at 925 ms.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamescom);

        // Must come before loadData and loadInventory, which take their Context from
        // getInstance().
        INSTANCE = Gamescom.this;

        // Runs right away: runOnUiThread runs its action immediately when called from the main
        // thread, which onCreate is on.
        startAnimations();

        //Load Data//

        loadData();

        // Unlike loadData, which runs synchronously, loadInventory is started from a background
        // thread and hands its work to runOnUiThread. Called from a non-main thread, runOnUiThread
        // queues the action, so the counts are read on the main thread only after onCreate has
        // returned.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                //Load Inventory//
                loadInventory();
                //Load Inventory//
            }
        });

        //Check If Music is On//
        if (toggleCounter == 0) {
            // toggleCounter already holds the stored value because loadData ran synchronously
            // above. Both steps are done: the bind supplies mServ for the pause and resume calls,
            // and startService keeps the service running apart from the bind until onDestroy stops
            // it.
            doBindService();
            Intent music = new Intent();
            music.setClass(this,MusicService.class);
            startService(music);
        }

        //Check If Background Animation is On or Off//
        if (bgAnimationCounter >= 1) {
            // Looping, control-free background video from the raw resource background, with this
            // activity as its callback; onResume starts it again and onPause pauses it.
            findViewById(R.id.player).setVisibility(View.VISIBLE);
            Uri video = Uri.parse( "android.resource://" + getPackageName() + "/" + R.raw.background);
            player = (EasyVideoPlayer) findViewById(R.id.player);
            player.setCallback(Gamescom.this);
            player.setSource(video);
            player.disableControls();
            player.setAutoPlay(true);
            player.setLoop(true);
        }
        else if (bgAnimationCounter == 0) {
            // Video off: the player view is taken out of the layout and player is never assigned.
            findViewById(R.id.player).setVisibility(View.GONE);
        }
        //Check Number Of Keys//
        if (key >= 1) {
            // Uses one key per entry to this screen; with no keys the stored 0 is written back
            // unchanged.
            key--;
        }
        //Save Number Of Keys//
        SharedPreferences keySave = getSharedPreferences("MyKeys", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorKey = keySave.edit();
        editorKey.putInt("keys", key);
        // commit writes synchronously, so the lowered count is stored before onCreate goes on.
        editorKey.commit();
        //END save//

        //ADs//
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial is loaded once here. onAdClosed loads the next one, and the open button
        // shows it only when isLoaded() is true.
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        //END ADs//

        walletLabel = (TextView) findViewById(R.id.walletLabel);
        bPLabel = (TextView) findViewById(R.id.bPLabel);
        bPCrate = (TextView) findViewById(R.id.bPCrate);
        textName = (TextView) findViewById(R.id.textName);
        textPrice = (TextView) findViewById(R.id.textPrice);
        crateTrack = (TextView) findViewById(R.id.crateTrack);
        textDrop = (TextView) findViewById(R.id.textDrop);
        textDropRate = (TextView) findViewById(R.id.textDropRate);

        //TextViewS//
        crateTrack.setText("GAMESCOM CRATE #" + crateTrackCounter);
        // String.format without a Locale uses the device default, so the decimal mark may be a
        // comma; a wallet of 12.5 shows as " : 12.50 $" where the mark is a point.
        walletLabel.setText(String.format(" : %.2f $", wallet));
        // Unlike the wallet, the BP grouping is fixed to US by getFormatedAmount.
        bPLabel.setText("BP : " + getFormatedAmount(bP));
        //Bombardier Font//
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bombardier.ttf");
        // One Typeface from assets/fonts is shared by all eight text views below.
        crateTrack.setTypeface(typeface);
        bPCrate.setTypeface(typeface);
        bPLabel.setTypeface(typeface);
        walletLabel.setTypeface(typeface);
        textName.setTypeface(typeface);
        textPrice.setTypeface(typeface);
        textDrop.setTypeface(typeface);
        textDropRate.setTypeface(typeface);
        //END Bombardier Font//
        //END TextViewS//

        //ImageViewS//
        prizeImage = (ImageView) findViewById(R.id.prizeImage);
        crateImage = (ImageView) findViewById(R.id.crateImage);
        crateRectangle = (ImageView) findViewById(R.id.transpCrateRectangle);
        ImageView walletImage = (ImageView) findViewById(R.id.walletImage);
        final Button openButton = (Button) findViewById(R.id.openButton);
        final Button receiveButton = (Button) findViewById(R.id.receiveButton);
        // Glide is given each drawable as the placeholder for its ImageView.
        Glide.with(this).load("").placeholder(R.drawable.gamescom_crate).into(crateImage);
        Glide.with(this).load("").placeholder(R.drawable.white_wallet).into(walletImage);
        Glide.with(this).load("").placeholder(R.drawable.open_crate_rectangle).into(crateRectangle);
        // Prize-side views start hidden; the open press reveals them.
        prizeImage.setVisibility(View.INVISIBLE);
        receiveButton.setVisibility(View.INVISIBLE);
        textName.setVisibility(View.INVISIBLE);
        textPrice.setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_dropText).setVisibility(View.INVISIBLE);
        //ImageViewS//
        crateTrack.setVisibility(View.INVISIBLE);
        // Crate-side views are hidden here and made visible by the 200 ms task below, while the
        // fade-ins started by startAnimations are already running on them.
        crateImage.setVisibility(View.INVISIBLE);
        bPCrate.setVisibility(View.INVISIBLE);
        openButton.setVisibility(View.INVISIBLE);
        findViewById(R.id.wallet_and_text).setVisibility(View.INVISIBLE);
        findViewById(R.id.bPLabel).setVisibility(View.INVISIBLE);
        //END ImageViewS//
        //200MS TimerS//
        final Handler handler = new Handler();
        // Pattern used throughout: the Timer runs the TimerTask on its own background thread after
        // the delay, and the Handler, created here on the main thread, posts the view work back to
        // that thread, since views may only be changed there.
        Timer t = new Timer();
        t.schedule( new TimerTask() {
            @Override
            public void run() {
                handler.post( new Runnable() {
                    @Override
                    public void run() {
                        crateTrack.setVisibility(View.VISIBLE);
                        crateImage.setVisibility(View.VISIBLE);
                        bPCrate.setVisibility(View.VISIBLE);
                        openButton.setVisibility(View.VISIBLE);
                        findViewById(R.id.wallet_and_text).setVisibility(View.VISIBLE);
                        findViewById(R.id.bPLabel).setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 200);
        //END 200MS TimerS//
        //Media_Players//
        openSong = MediaPlayer.create(this, R.raw.open);
            // Both players start silent; each press sets the real volume from muteButtonCounter
            // just before start().
            openSong.setVolume(0,0);
        receiveSong = MediaPlayer.create(this, R.raw.receive);
            receiveSong.setVolume(0,0);
        // Open stays disabled for the first 750 ms, until the task below enables it.
        openButton.setEnabled(false);
        final Handler enableButton = new Handler();
        Timer enableButt = new Timer();
        enableButt.schedule( new TimerTask() {
            @Override
            public void run() {
                enableButton.post( new Runnable() {
                    @Override
                    public void run() {
                        openButton.setEnabled(true);
                    }
                });
            }
        }, 750);

        //OnClick//
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SmartAdCounted holds how many of the three ads this visit has shown, and
                // onBackPressed resets it to 0. It is read once into a local, so when a block
                // shows an ad and stores the next value, the following block still sees the old
                // value and cannot show a second ad on the same press.
                SharedPreferences smartAd_counter = getSharedPreferences("SmartAdCounter", Context.MODE_PRIVATE);
                int smartAd_counted = smartAd_counter.getInt("SmartAdCounted",0);
                //First Ad//
                if(smartAd_counted == 0 && adCounter >= 2) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        adCounter = 0;
                        smartAd_counter.edit().putInt("SmartAdCounted",1).commit();
                    }
                }
                //Second Ad//
                if (smartAd_counted == 1 && adCounter >= 5) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        adCounter = 0;
                        smartAd_counter.edit().putInt("SmartAdCounted",2).commit();
                    }
                }
                //Third Ad//
                if (smartAd_counted == 2 && adCounter >= 8) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        adCounter = 0;
                        smartAd_counter.edit().putInt("SmartAdCounted",3).commit();
                    }
                }
                //END ADs//
                try {
                    //Hard Mode//
                    if (gameplayMode == 0) {
                        // hardModeOpen runs synchronously, because this listener is already on the
                        // main thread, so wallet includes the prize by the time the label below is
                        // set.
                        hardModeOpen();
                        // In timed mode the label changes 950 ms later, after the prize views
                        // begin landing at 800 ms; in fast mode it changes at once.
                        if (fastOpenCounter == 0) {
                            final Handler handler2 = new Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        }
                        else if (fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        //BP INCREMENTER//
                        bPLabelCounter++;
                        // Award by open number: the first open adds 1200, the second 2400 and the
                        // third 4800, so three opens add 8400; from the sixth open on, each adds
                        // 12000. easyModeOpen applies the same scale itself.
                        if (bPLabelCounter == 1) {
                            bP += 1200;
                        }
                        if (bPLabelCounter == 2) {
                            bP += 2400;
                        }
                        if (bPLabelCounter == 3) {
                            bP += 4800;
                        }
                        if (bPLabelCounter == 4) {
                            bP += 7200;
                        }
                        if (bPLabelCounter == 5) {
                            bP += 9600;
                        }
                        if (bPLabelCounter >= 6) {
                            bP += 12000;
                        }
                        // The BP label is updated at once even in timed mode, unlike the wallet
                        // label.
                        bPLabel.setText("BP : " + getFormatedAmount(bP));
                        //END BP INCREMENTER//
                    }
                    //END Hard Mode//
                    //Easy Mode//
                    else if (gameplayMode == 1) {
                        // easyModeOpen updates its own wallet and BP labels, so nothing follows it
                        // here.
                        easyModeOpen();
                    }
                }

                catch (OutOfMemoryError e) {
                    // Only an OutOfMemoryError thrown while drawing the prize is caught here. Both
                    // dialog buttons restart this screen by finishing it and starting its own
                    // Intent; onPause on the way out still saves wallet, BP and inventory, while
                    // the unsaved counters start over.
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Material alert theme from API 21 on; older devices get the default
                        // dialog theme.
                        builder = new AlertDialog.Builder(Gamescom.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(Gamescom.this);
                    }
                    builder.setTitle("OK!! Out Of Memory Error!")
                            .setMessage("Press OK to OK!")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // restart the activity
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);

                                }
                            })
                            .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // restart the activity
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show();
                }
                // Timed open: the crate views animate out, both buttons are locked, the prize
                // lands at 800 ms, receive unlocks at 1250 ms and back acts again at 1390 ms. The
                // drop here pairs with the raise in the 1390 ms task.
                if (fastOpenCounter == 0) {
                    backAnimationCounter--;
                    YoYo.with(Techniques.FadeOutUp).duration(650).repeat(0).playOn(findViewById(R.id.crateTrack));
                    YoYo.with(Techniques.TakingOff).duration(850).repeat(0).playOn(findViewById(R.id.crateImage));
                    YoYo.with(Techniques.FadeOutDown).duration(650).repeat(0).playOn(findViewById(R.id.bPCrate));
                    YoYo.with(Techniques.FadeOutDown).duration(650).repeat(0).playOn(findViewById(R.id.openButton));
                    // Locking both buttons keeps a second open or an early receive from starting
                    // overlapping animations during the swap.
                    openButton.setEnabled(false);
                    receiveButton.setEnabled(false);
                    final Handler h1 = new Handler();
                    Timer t1 = new Timer();
                    // At 800 ms, after the 650 to 850 ms crate exit animations, the prize views
                    // are made visible and animated in.
                    t1.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            h1.post(new Runnable() {
                                @Override
                                public void run() {
                                    YoYo.with(Techniques.Landing).duration(1200).repeat(0).playOn(findViewById(R.id.prizeImage));
                                    YoYo.with(Techniques.Landing).duration(650).repeat(0).playOn(findViewById(R.id.receiveButton));
                                    YoYo.with(Techniques.FadeInUp).duration(650).repeat(0).playOn(findViewById(R.id.receiveButton));
                                    YoYo.with(Techniques.Landing).duration(700).repeat(0).playOn(findViewById(R.id.textName));
                                    YoYo.with(Techniques.FadeInDown).duration(650).repeat(0).playOn(findViewById(R.id.textName));
                                    YoYo.with(Techniques.Landing).duration(650).repeat(0).playOn(findViewById(R.id.textPrice));
                                    YoYo.with(Techniques.FadeInUp).duration(650).repeat(0).playOn(findViewById(R.id.textPrice));
                                    YoYo.with(Techniques.FadeInUp).duration(650).repeat(0).playOn(findViewById(R.id.layout_dropText));
                                    receiveButton.setVisibility(View.VISIBLE);
                                    prizeImage.setVisibility(View.VISIBLE);
                                    textName.setVisibility(View.VISIBLE);
                                    textPrice.setVisibility(View.VISIBLE);
                                    findViewById(R.id.layout_dropText).setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }, 800);
                    final Handler h2 = new Handler();
                    Timer t2 = new Timer();
                    // Receive becomes usable at 1250 ms; open stays disabled until the receive
                    // press re-enables it 1290 ms after its own click.
                    t2.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            h2.post(new Runnable() {
                                @Override
                                public void run() {
                                    receiveButton.setEnabled(true);
                                }
                            });
                        }
                    }, 1250);
                    final Handler handler2 = new Handler();
                    Timer t2b = new Timer();
                    // Raises backAnimationCounter back to 1 at 1390 ms, so back acts again.
                    t2b.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler2.post(new Runnable() {
                                @Override
                                public void run() {
                                    backAnimationCounter++;
                                }
                            });
                        }
                    }, 1390);
                }
                else if (fastOpenCounter == 1) {
                    // Fast open: no animation and no button locking; the prize views show and the
                    // crate views leave the layout at once.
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
                // Bookkeeping done on every press, whatever branch ran: the ad count, the
                // exit-view choice and the crate number the next receive will show.
                adCounter++;
                exitAnimationCounter++;
                crateTrackCounter++;
                //Mute//
                if (muteButtonCounter >= 1) {
                    // With muteButtonCounter at 1 or more the sound still starts below, only at
                    // zero volume.
                    openSong.setVolume(0,0);
                }
                else{
                    // About 0.973, from log1.
                    openSong.setVolume(log1,log1);
                }
                openSong.start();
                //END Mute//
            }
        });

        // Each receive restores the crate label and BP text through easyModeReceive, in both
        // gameplay modes, then swaps the views back.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs first, so the crate label reads the number the last open raised.
                easyModeReceive();

                    // Timed receive mirrors the open: the prize views animate out, the crate
                    // returns at 800 ms, open unlocks at 1290 ms and back acts again at 1350 ms.
                    if (fastOpenCounter == 0) {
                        backAnimationCounter--;
                        YoYo.with(Techniques.TakingOff).duration(900).repeat(0).playOn(findViewById(R.id.prizeImage));
                        YoYo.with(Techniques.FadeOutDown).duration(700).repeat(0).playOn(findViewById(R.id.receiveButton));
                        YoYo.with(Techniques.FadeOutUp).duration(600).repeat(0).playOn(findViewById(R.id.textName));
                        YoYo.with(Techniques.FadeOutDown).duration(600).repeat(0).playOn(findViewById(R.id.textPrice));
                        YoYo.with(Techniques.FadeOutDown).duration(600).repeat(0).playOn(findViewById(R.id.layout_dropText));
                        receiveButton.setEnabled(false);
                        final Handler hA = new Handler();
                        Timer tA = new Timer();
                        tA.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                hA.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        YoYo.with(Techniques.Landing).duration(700).repeat(0).playOn(findViewById(R.id.crateTrack));
                                        YoYo.with(Techniques.FadeInDown).duration(700).repeat(0).playOn(findViewById(R.id.crateTrack));
                                        YoYo.with(Techniques.Landing).duration(850).repeat(0).playOn(findViewById(R.id.crateImage));
                                        YoYo.with(Techniques.Landing).duration(700).repeat(0).playOn(findViewById(R.id.bPCrate));
                                        YoYo.with(Techniques.Landing).duration(700).repeat(0).playOn(findViewById(R.id.bPCrate));
                                        YoYo.with(Techniques.FadeInUp).duration(700).repeat(0).playOn(findViewById(R.id.bPCrate));
                                        YoYo.with(Techniques.Landing).duration(700).repeat(0).playOn(findViewById(R.id.openButton));
                                        YoYo.with(Techniques.FadeInUp).duration(700).repeat(0).playOn(findViewById(R.id.openButton));
                                        crateImage.setVisibility(View.VISIBLE);
                                        openButton.setVisibility(View.VISIBLE);
                                        prizeImage.setVisibility(View.GONE);
                                        // prizeImage and receiveButton leave the layout here; the
                                        // next timed open makes them visible again at 800 ms.
                                        receiveButton.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }, 800);
                        final Handler hA2 = new Handler();
                        Timer tA2 = new Timer();
                        tA2.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                hA2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Open is re-enabled at 1290 ms; receive stays disabled
                                        // until the next open enables it.
                                        openButton.setEnabled(true);
                                    }
                                });
                            }
                        }, 1290);
                        Handler hA3 = new Handler();
                        Timer tA3 = new Timer();
                        tA3.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                hA3.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Raises the counter back to 1 at 1350 ms, pairing with
                                        // the drop at the start of this branch.
                                        backAnimationCounter++;
                                    }
                                });
                            }
                        }, 1350);
                    }
                    else if (fastOpenCounter == 1) {
                        // Fast receive: the crate views return and the prize views go; the text
                        // views become INVISIBLE, so they keep their place in the layout.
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

                // Back to 0 with the crate side showing, so onBackPressed will animate the crate
                // views out.
                exitAnimationCounter--;
                //Mute//
                if (muteButtonCounter >= 1) {
                    receiveSong.setVolume(0,0);
                }
                else{
                    // About 0.027 when not muted: 1 - log1, with log1 near 0.973.
                    receiveSong.setVolume(1-log1,1-log1);
                }

                receiveSong.start();
                //END Mute//
            }
        });
        // This 925 ms raise takes backAnimationCounter from 0 to 1; it is the only raise not
        // paired with a drop.
        Handler handler3 = new Handler();
        Timer t3 = new Timer();
        t3.schedule( new TimerTask() {
            @Override
            public void run() {
                handler3.post( new Runnable() {
                    @Override
                    public void run() {
                        backAnimationCounter++;

                    }
                });
            }
        }, 925);
        //END OnClick//

        mInterstitialAd.setAdListener(new AdListener() {
            // Music is paused while the ad is open; onResume calls resumeMusic the next time this
            // screen resumes.
            public void onAdOpened() {
                super.onAdOpened();

                if (mServ != null) {
                    mServ.pauseMusic();
                }
            }
            public void onAdClosed() {
                super.onAdClosed();
                // An interstitial can be shown only once, so a new one is requested as soon as it
                // closes, ready for the next threshold.
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
            }
        });

        //END ON CREATE//
    }

    /**
     * mIsBound is set as soon as the bind is requested, not when it connects, so doUnbindService
     * unbinds whenever a bind was requested.
     */
    void doBindService() {
        bindService(new Intent(this,MusicService.class), Scon, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }
    /**
     * The flag keeps unbindService from running for a connection that was never bound, which would
     * throw IllegalArgumentException.
     */
    void doUnbindService() {
        if(mIsBound) {
            unbindService(Scon);
            mIsBound = false;
        }
    }

    //Animations Thread//
    private void startAnimations(){
        // The Thread is used here only as a Runnable: runOnUiThread calls its run() on the main
        // thread and no new thread is started. Called from onCreate, it runs at once.
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                YoYo.with(Techniques.FadeIn).duration(900).repeat(0).playOn(findViewById(R.id.bPLabel));
                YoYo.with(Techniques.FadeIn).duration(900).repeat(0).playOn(findViewById(R.id.wallet_and_text));
                YoYo.with(Techniques.FadeIn).duration(900).repeat(0).playOn(findViewById(R.id.crateTrack));
                YoYo.with(Techniques.FadeIn).duration(900).repeat(0).playOn(findViewById(R.id.crateImage));
                YoYo.with(Techniques.FadeIn).duration(900).repeat(0).playOn(findViewById(R.id.bPCrate));
                YoYo.with(Techniques.FadeIn).duration(900).repeat(0).playOn(findViewById(R.id.openButton));
                //Animations with 150MS Delay//
                Handler handlerA = new Handler();
                Timer tA = new Timer();
                // 150 ms later a second set of entrance animations starts on the same views.
                tA.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handlerA.post(new Runnable() {
                            @Override
                            public void run() {
                                YoYo.with(Techniques.FadeInDown).duration(900).repeat(0).playOn(findViewById(R.id.bPLabel));
                                YoYo.with(Techniques.FadeInDown).duration(900).repeat(0).playOn(findViewById(R.id.wallet_and_text));
                                YoYo.with(Techniques.FadeInUp).duration(900).repeat(0).playOn(findViewById(R.id.crateTrack));
                                YoYo.with(Techniques.Landing).duration(1200).repeat(0).playOn(findViewById(R.id.crateImage));
                                YoYo.with(Techniques.Landing).duration(900).repeat(0).playOn(findViewById(R.id.bPCrate));
                                YoYo.with(Techniques.FadeInUp).duration(900).repeat(0).playOn(findViewById(R.id.bPCrate));
                                YoYo.with(Techniques.Landing).duration(900).repeat(0).playOn(findViewById(R.id.openButton));
                                YoYo.with(Techniques.FadeInUp).duration(900).repeat(0).playOn(findViewById(R.id.openButton));
                            }
                        });
                    }
                }, 150);
            }
            //END Animations THREAD with 150MS Delay//
        }
        ));
        //END Animations Thread//
    }

    //Hard Mode//
    private void hardModeOpen(){
        // Weighted draw. Each entry in ch is tried in turn against a fresh random number in [0,
        // 100); the first entry whose chance is larger wins, and the loop stops. Entry k therefore
        // wins with its own chance times the miss chances of all earlier entries, e.g. 0.32
        // becomes 0.9984 x 0.32% = 0.319%. When all eighteen miss, about 35.2% of opens, the
        // fallback below picks one of eight items evenly.
        runOnUiThread(new Thread(new Runnable() {
            public void run() {

                //ARRAYS DROP RATE%//
                double ch[] = {0.16, 0.32, 1.3, 1.32, 2.3, 2.5, 2.6, 4.5, 4.6, 5, 7, 7.4, 8, 8.5, 9, 10, 12.5, 13};
                //DO NOT MIX ARRAYS ABOVE//
                Random chR = new Random();
                // Each value in ch must equal one literal in the if chain below, since the prize
                // is chosen by exact double comparison; the same literal on both sides compares
                // equal. Changing a value in only one place would let that entry win with no block
                // matching, leaving the wallet unchanged and, because dropped is true, skipping
                // the fallback as well.
                boolean dropped = false;
                for (double chance : ch) {
                    // nextDouble() is in [0, 1) and is scaled to [0, 100), so an entry of 13 wins
                    // when the draw is below 13, which is 13% of the time at that step.
                    if (chance > chR.nextDouble()*100.0) {
                        dropped = true;
                        try {
                            //Drop 1//
                            if (chance == 0.16) {
                                // Every drop block has the same shape: image, price added to
                                // wallet, labels, wallet text, the first-prize flag and one item
                                // count. Only the block whose literal equals chance runs; 0.16 is
                                // tried first, so it wins 0.16% of opens.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom11).into(prizeImage);
                                // += on a float narrows the double sum automatically; the other
                                // blocks write the same narrowing as an explicit cast.
                                wallet += 451.31; //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("School Skirt");
                                textPrice.setText("Price: 451.31$");
                                textDrop.setText("0.16%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    // Same 950 ms delay as the open listener's own wallet update;
                                    // both set the same text from the same wallet value.
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    // Fast open sets the label at once.
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    // The first prize of any kind sets the flag to 1; later prizes
                                    // leave it there.
                                    inventoryCounter++;
                                }
                                // schoolSkirtCount is stored in file A11 under a11, the eleventh
                                // place in the item order shared by loadInventory, saveInventory
                                // and the easy-mode switch.
                                schoolSkirtCount++;
                            }
                            //Prize 2//
                            if (chance == 0.32) {
                                // Second entry, tried only after 0.16 misses: about 0.319% of
                                // opens. The count is stored in A6.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom6).into(prizeImage);
                                wallet += 304.84; //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Pleated Mini-skirt (Black)");
                                textPrice.setText("Price: 304.84$");
                                textDrop.setText("0.32%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                pleatedMiniskirtCount++;
                            }
                            //Prize 3//
                            if (chance == 1.3) {
                                // Third entry: about 0.995 x 1.3% = 1.29% of opens. The count is
                                // stored in A3.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom3).into(prizeImage);
                                wallet = (float) (wallet + 137.90); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Camo Hotpants");
                                textPrice.setText("Price: 137.90$");
                                textDrop.setText("1.30%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                camoHotpantsCount++;
                            }
                            //Prize 4//
                            if (chance == 1.32) {
                                // Fourth entry, about 1.30% of opens after the three earlier
                                // misses. The count is stored in A16.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom16).into(prizeImage);
                                wallet = (float) (wallet + 16.58); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Tracksuit Top");
                                textPrice.setText("Price: 16.58$");
                                textDrop.setText("1.32%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                tracksuitTopCount++;
                            }
                            //Prize 5//
                            if (chance == 2.3) {
                                // Fifth entry, about 0.969 x 2.3% = 2.23% of opens. The count is
                                // stored in A7.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom7).into(prizeImage);
                                wallet = (float) (wallet + 33.25); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("School Jacket");
                                textPrice.setText("Price: 33.25$");
                                textDrop.setText("2.30%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                schoolJacketCount++;
                            }
                            //Prize 6//
                            if (chance == 2.5) {
                                // Sixth entry, about 0.947 x 2.5% = 2.37% of opens. The count,
                                // campCapCount, is stored in A2.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom2).into(prizeImage);
                                wallet = (float) (wallet + 9.77); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Camo Cap");
                                textPrice.setText("Price: 9.77$");
                                textDrop.setText("2.50%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                campCapCount++;
                            }
                            //Prize 7//
                            if (chance == 2.6) {
                                // Seventh entry, about 0.923 x 2.6% = 2.40% of opens. The count is
                                // stored in A13.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom13).into(prizeImage);
                                wallet = (float) (wallet + 29.49); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Sneakers (White)");
                                textPrice.setText("Price: 29.49$");
                                textDrop.setText("2.60%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                sneakersWhiteCount++;
                            }
                            //Prize 8//
                            if (chance == 4.5) {
                                // Eighth entry, about 0.899 x 4.5% = 4.05% of opens. The count is
                                // stored in A4.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom4).into(prizeImage);
                                wallet = (float) (wallet + 19.03); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Mandarin Jacket (Black)");
                                textPrice.setText("Price: 19.03$");
                                textDrop.setText("4.50%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                mandarinJacketCount++;
                            }
                            //Prize 9//
                            if (chance == 4.6) {
                                // Ninth entry, about 0.859 x 4.6% = 3.95% of opens, plus the
                                // fallback share; the count is stored in A17.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom17).into(prizeImage);
                                wallet = (float) (wallet + 32.03); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Tracksuit Top (Yellow)");
                                textPrice.setText("Price: 32.03$");
                                textDrop.setText("4.50%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                tracksuitTopYellowCount++;
                            }
                            //Prize 10//
                            if (chance == 5) {
                                // Tenth entry, about 0.819 x 5% = 4.10% of opens, plus the
                                // fallback share; the count is stored in A15.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom15).into(prizeImage);
                                wallet = (float) (wallet + 25.09); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Tracksuit Pants (Yellow)");
                                textPrice.setText("Price: 25.09$");
                                textDrop.setText("5.00%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                tracksuitPantsYellowCount++;
                            }
                            //Prize 11//
                            if (chance == 7) {
                                // Eleventh entry, about 0.778 x 7% = 5.45% of opens. The count is
                                // stored in A5.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom5).into(prizeImage);
                                wallet = (float) (wallet + 3.95); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Orange Shirt");
                                textPrice.setText("Price: 3.95$");
                                textDrop.setText("7.00%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                orangeShirtCount++;
                            }
                            //Prize 12//
                            if (chance == 7.4) {
                                // Twelfth entry, about 0.724 x 7.4% = 5.36% of opens. The count is
                                // stored in A10.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom10).into(prizeImage);
                                wallet = (float) (wallet + 5.08); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("School Shirt with Necktie");
                                textPrice.setText("Price: 5.08$");
                                textDrop.setText("7.00%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                schoolShirtNecktieCount++;
                            }
                            //Prize 13//
                            if (chance == 8) {
                                // Thirteenth entry, about 0.670 x 8% = 5.36% of opens, plus the
                                // fallback share; the count is stored in A9.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom9).into(prizeImage);
                                wallet = (float) (wallet + 0.85); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("School Shirt");
                                textPrice.setText("Price: 0.85$");
                                textDrop.setText("8.00%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                schoolShirtCount++;
                            }
                            //Prize 14//
                            if (chance == 8.5) {
                                // Fourteenth entry, about 0.617 x 8.5% = 5.24% of opens, plus the
                                // fallback share; the count is stored in A1.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom1).into(prizeImage);
                                wallet = (float) (wallet + 4.56); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Bloody Sneakers");
                                textPrice.setText("Price: 4.56$");
                                textDrop.setText("8.50%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                bloodySneakersCount++;
                            }
                            //Prize 15//
                            if (chance == 9) {
                                // Fifteenth entry, about 0.564 x 9% = 5.08% of opens, plus the
                                // fallback share; the count is stored in A18.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom18).into(prizeImage);
                                wallet = (float) (wallet + 0.81); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Velcro Trainers");
                                textPrice.setText("Price: 0.81$");
                                textDrop.setText("9.00%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                velcroTrainersCount++;
                            }
                            //Prize 16//
                            if (chance == 10) {
                                // Sixteenth entry, about 0.514 x 10% = 5.14% of opens, plus the
                                // fallback share; the count is stored in A14.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom14).into(prizeImage);
                                wallet = (float) (wallet + 1.72); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Tracksuit Pants");
                                textPrice.setText("Price: 1.72$");
                                textDrop.setText("10.00%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                tracksuitPantsCount++;
                            }
                            //Prize 17//
                            if (chance == 12.5) {
                                // Seventeenth entry, about 0.462 x 12.5% = 5.78% of opens, plus
                                // the fallback share; the count is stored in A8.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom8).into(prizeImage);
                                wallet = (float) (wallet + 0.43); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("School Pants");
                                textPrice.setText("Price: 0.43$");
                                textDrop.setText("13.00%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                schoolPantsCount++;
                            }
                            //Prize 18//
                            if (chance == 13) {
                                // Last entry, about 0.404 x 13% = 5.26% of opens. If it misses
                                // too, the loop ends with dropped still false.
                                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom12).into(prizeImage);
                                wallet = (float) (wallet + 0.5); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                                textName.setText("Slacks (Black)");
                                textPrice.setText("Price: 0.50$");
                                textDrop.setText("13.00%");
                                //Dynamic Wallet Text//
                                if (fastOpenCounter == 0) {
                                    final Handler handler2 = new Handler();
                                    Timer t2 = new Timer();
                                    t2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler2.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                                }
                                            });
                                        }
                                    }, 950);
                                } else if (fastOpenCounter == 1) {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                                //END Wallet Text//
                                if(inventoryCounter==0) {
                                    inventoryCounter++;
                                }
                                slacksCount++;
                            }
                            // After a win the loop ends here, so later entries are not tried on
                            // this open.
                            break;
                        }
                        catch (OutOfMemoryError e) {
                            // If a prize block throws OutOfMemoryError before reaching break, this
                            // dialog is shown and the loop goes on to the next entry with dropped
                            // already true.
                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(Gamescom.this, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(Gamescom.this);
                            }
                            builder.setTitle("OK!! Out Of Memory Error!")
                                    .setMessage("Press OK to OK!")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // restart the activity
                                            Intent intent = getIntent();
                                            finish();
                                            startActivity(intent);

                                        }
                                    })
                                    .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // restart the activity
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
                //ABOVE IS FOR CHANCES!!!//

                if (!dropped) {
                    Random NOTCHR = new Random();
                    // nextInt(8) gives 0 to 7, one of eight fallback items at 1/8 each; with the
                    // 35.2% chance of reaching here, that adds about 4.40% to each of them.
                    int i = NOTCHR.nextInt(8 - 0);
                    //Fallback Prize, If Not Dropped//
                    if (i == 0) {
                        // Each fallback block repeats the weighted block for the same item:
                        // drawable, price, labels and count. Slacks totals about 5.26% + 4.40% =
                        // 9.66% of opens.
                        Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom12).into(prizeImage);
                        wallet = (float) (wallet + 0.50); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        textName.setText("Slacks (Black)");
                        textPrice.setText("Price: 0.50$");
                        textDrop.setText("13.00%");
                        //Dynamic Wallet Text//
                        if (fastOpenCounter == 0) {
                            final Handler handler2 = new Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        //END Wallet Text//
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        slacksCount++;
                    }
                    // School Pants totals about 5.78% + 4.40% = 10.18% of opens, the most of any
                    // item in this mode.
                    if (i == 1) {
                        Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom8).into(prizeImage);
                        wallet = (float) (wallet + 0.43); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        textName.setText("School Pants");
                        textPrice.setText("Price: 0.43$");
                        textDrop.setText("13.00%");
                        //Dynamic Wallet Text//
                        if (fastOpenCounter == 0) {
                            final Handler handler2 = new Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        //END Wallet Text//
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        schoolPantsCount++;
                    }
                    // Tracksuit Pants totals about 5.14% + 4.40% = 9.53% of opens.
                    if (i == 2) {
                        Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom14).into(prizeImage);
                        wallet = (float) (wallet + 1.72); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        textName.setText("Tracksuit Pants");
                        textPrice.setText("Price: 1.72$");
                        textDrop.setText("10.00%");
                        //Dynamic Wallet Text//
                        if (fastOpenCounter == 0) {
                            final Handler handler2 = new Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        //END Wallet Text//
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        tracksuitPantsCount++;
                    }
                    // Velcro Trainers totals about 5.08% + 4.40% = 9.48% of opens.
                    if (i == 3) {
                        Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom18).into(prizeImage);
                        wallet = (float) (wallet + 0.81); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        textName.setText("Velcro Trainers");
                        textPrice.setText("Price: 0.81$");
                        textDrop.setText("9.00%");
                        //Dynamic Wallet Text//
                        if (fastOpenCounter == 0) {
                            final Handler handler2 = new Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        //END Wallet Text//
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        velcroTrainersCount++;
                    }
                    // Bloody Sneakers totals about 5.24% + 4.40% = 9.64% of opens.
                    if (i == 4) {
                        Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom1).into(prizeImage);
                        wallet = (float) (wallet + 4.56); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        textName.setText("Bloody Sneakers");
                        textPrice.setText("Price: 4.56$");
                        textDrop.setText("8.50%");
                        //Dynamic Wallet Text//
                        if (fastOpenCounter == 0) {
                            final Handler handler2 = new Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        //END Wallet Text//
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        bloodySneakersCount++;
                    }
                    // School Shirt totals about 5.36% + 4.40% = 9.76% of opens.
                    if (i == 5) {
                        Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom9).into(prizeImage);
                        wallet = (float) (wallet + 0.85); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        textName.setText("School Shirt");
                        textPrice.setText("Price: 0.85$");
                        textDrop.setText("8.00%");
                        //Dynamic Wallet Text//
                        if (fastOpenCounter == 0) {
                            final Handler handler2 = new Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        //END Wallet Text//
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        schoolShirtCount++;
                    }
                    // Tracksuit Pants (Yellow) totals about 4.10% + 4.40% = 8.49% of opens.
                    if (i == 6) {
                        Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom15).into(prizeImage);
                        wallet = (float) (wallet + 25.09); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        textName.setText("Tracksuit Pants (Yellow)");
                        textPrice.setText("Price: 25.09$");
                        textDrop.setText("5.00%");
                        //Dynamic Wallet Text//
                        if (fastOpenCounter == 0) {
                            final Handler handler2 = new Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        //END Wallet Text//
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        tracksuitPantsYellowCount++;
                    }
                    // Tracksuit Top (Yellow) totals about 3.95% + 4.40% = 8.35% of opens.
                    if (i == 7) {
                        Glide.with(Gamescom.this).load("").placeholder(R.drawable.gcom17).into(prizeImage);
                        wallet = (float) (wallet + 32.03); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        textName.setText("Tracksuit Top (Yellow)");
                        textPrice.setText("Price: 32.03$");
                        textDrop.setText("4.50%");
                        //Dynamic Wallet Text//
                        if (fastOpenCounter == 0) {
                            final Handler handler2 = new Handler();
                            Timer t2 = new Timer();
                            t2.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            walletLabel.setText(String.format(" : %.2f $", wallet));
                                        }
                                    });
                                }
                            }, 950);
                        } else if (fastOpenCounter == 1) {
                            walletLabel.setText(String.format(" : %.2f $", wallet));
                        }
                        //END Wallet Text//
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        tracksuitTopYellowCount++;
                    }
                    //END Fallback Prize, If Not Dropped//
                }
            }
        }));
    }

    //Easy Mode//
    private void easyModeOpen() {
        // Uniform draw: each of the 18 items has a 1 in 18 chance, about 5.6%, so the average
        // wallet gain per open is 1077.19 / 18, about 59.84. The label switch and the wallet
        // switch both use the same i, and gcom[i] gives the image, so all three must keep the same
        // item order.
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                //PRIZE PICTURES, RANDOM PICK AND TEXTS FOR DROPPED ITEM//
                int gcom[] = {R.drawable.gcom1, R.drawable.gcom2, R.drawable.gcom3, R.drawable.gcom4, R.drawable.gcom5, R.drawable.gcom6, R.drawable.gcom7, R.drawable.gcom8, R.drawable.gcom9, R.drawable.gcom10, R.drawable.gcom11, R.drawable.gcom12, R.drawable.gcom13, R.drawable.gcom14, R.drawable.gcom15, R.drawable.gcom16, R.drawable.gcom17, R.drawable.gcom18};
                Random r = new Random();
                // nextInt(18) gives 0 to 17, one per case and per gcom entry; adding an item means
                // changing the bound, both switches and the array together.
                int i = r.nextInt(18 - 0);
                // Cases run in alphabetical order of item name and match the inventory files: case
                // i counts into file A(i+1), so case 10, School Skirt, counts into A11.
                switch (i) {
                    case 0:
                        textName.setText("Bloody Sneakers");
                        textPrice.setText("Price: 4.56$");
                        textDrop.setText("8.50%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        bloodySneakersCount++;
                        break;
                    case 1:
                        textName.setText("Camo Cap");
                        textPrice.setText("Price: 9.77$");
                        textDrop.setText("2.50%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        campCapCount++;
                        break;
                    case 2:
                        textName.setText("Camo Hotpants");
                        textPrice.setText("Price: 137.90$");
                        textDrop.setText("1.30%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        camoHotpantsCount++;
                        break;
                    case 3:
                        textName.setText("Mandarin Jacket (Black)");
                        textPrice.setText("Price: 19.03$");
                        textDrop.setText("4.50%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        mandarinJacketCount++;
                        break;
                    case 4:
                        textName.setText("Orange Shirt");
                        textPrice.setText("Price: 3.95$");
                        textDrop.setText("7.00%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        orangeShirtCount++;
                        break;
                    case 5:
                        textName.setText("Pleated Mini-skirt (Black)");
                        textPrice.setText("Price: 304.84$");
                        textDrop.setText("0.32%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        pleatedMiniskirtCount++;
                        break;
                    case 6:
                        textName.setText("School Jacket");
                        textPrice.setText("Price: 33.25$");
                        textDrop.setText("2.30%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        schoolJacketCount++;
                        break;
                    case 7:
                        textName.setText("School Pants");
                        textPrice.setText("Price: 0.43$");
                        textDrop.setText("13.00%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        schoolPantsCount++;
                        break;
                    case 8:
                        textName.setText("School Shirt");
                        textPrice.setText("Price: 0.85$");
                        textDrop.setText("8.00%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        schoolShirtCount++;
                        break;
                    case 9:
                        textName.setText("School Shirt with Necktie");
                        textPrice.setText("Price: 5.08$");
                        textDrop.setText("7.00%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        schoolShirtNecktieCount++;
                        break;
                    case 10:
                        textName.setText("School Skirt");
                        textPrice.setText("Price: 451.31$");
                        textDrop.setText("0.16%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        schoolSkirtCount++;
                        break;
                    case 11:
                        textName.setText("Slacks (Black)");
                        textPrice.setText("Price: 0.50$");
                        textDrop.setText("13.00%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        slacksCount++;
                        break;
                    case 12:
                        textName.setText("Sneakers (White)");
                        textPrice.setText("Price: 29.49$");
                        textDrop.setText("2.60%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        sneakersWhiteCount++;
                        break;
                    case 13:
                        textName.setText("Tracksuit Pants");
                        textPrice.setText("Price: 1.72$");
                        textDrop.setText("10.00%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        tracksuitPantsCount++;
                        break;
                    case 14:
                        textName.setText("Tracksuit Pants (Yellow)");
                        textPrice.setText("Price: 25.09$");
                        textDrop.setText("5.00%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        tracksuitPantsYellowCount++;
                        break;
                    case 15:
                        textName.setText("Tracksuit Top");
                        textPrice.setText("Price: 16.58$");
                        textDrop.setText("1.32%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        tracksuitTopCount++;
                        break;
                    case 16:
                        textName.setText("Tracksuit Top (Yellow)");
                        textPrice.setText("Price: 32.03$");
                        textDrop.setText("4.50%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        tracksuitTopYellowCount++;
                        break;
                    case 17:
                        textName.setText("Velcro Trainers");
                        textPrice.setText("Price: 0.81$");
                        textDrop.setText("9.00%");
                        if(inventoryCounter==0) {
                            inventoryCounter++;
                        }
                        velcroTrainersCount++;
                        break;
                }
                //WALLET ADDITION//
                switch (i) {
                    // Same i as the switch above, so case 10 adds 451.31 while the label shows
                    // School Skirt at 451.31$.
                    case 0:
                        wallet = (float) (wallet + 4.56); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 1:
                        wallet = (float) (wallet + 9.77); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 2:
                        wallet = (float) (wallet + 137.90); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 3:
                        wallet = (float) (wallet + 19.03); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 4:
                        wallet = (float) (wallet + 3.95); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 5:
                        wallet = (float) (wallet + 304.84); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 6:
                        wallet = (float) (wallet + 33.25); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 7:
                        wallet = (float) (wallet + 0.43); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 8:
                        wallet = (float) (wallet + 0.85); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 9:
                        wallet = (float) (wallet + 5.08); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 10:
                        wallet = (float) (wallet + 451.31); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 11:
                        wallet = (float) (wallet + 0.5); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 12:
                        wallet = (float) (wallet + 29.49); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 13:
                        wallet = (float) (wallet + 1.72); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 14:
                        wallet = (float) (wallet + 25.09); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 15:
                        wallet = (float) (wallet + 16.58); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 16:
                        wallet = (float) (wallet + 32.03); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                    case 17:
                        wallet = (float) (wallet + 0.81); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
                        break;
                }
                //Wallet Text//
                if (fastOpenCounter == 0) {
                    // Wallet label timing matches the hard-mode path: 950 ms in timed mode, at
                    // once in fast mode.
                    final Handler handler2 = new Handler();
                    Timer t2 = new Timer();
                    t2.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler2.post(new Runnable() {
                                @Override
                                public void run() {
                                    walletLabel.setText(String.format(" : %.2f $", wallet));
                                }
                            });
                        }
                    }, 950);
                }
                else if (fastOpenCounter == 1) {
                    walletLabel.setText(String.format(" : %.2f $", wallet));
                }
                //END Wallet Text//

                //BP INCREMENTER//
                bPLabelCounter++;
                // Same BP scale as the hard-mode path in the open listener, driven by the same
                // bPLabelCounter.
                if (bPLabelCounter == 1) {
                    bP += 1200;
                }
                if (bPLabelCounter == 2) {
                    bP += 2400;
                }
                if (bPLabelCounter == 3) {
                    bP += 4800;
                }
                if (bPLabelCounter == 4) {
                    bP += 7200;
                }
                if (bPLabelCounter == 5) {
                    bP += 9600;
                }
                if (bPLabelCounter >= 6) {
                    bP += 12000;
                }
                bPLabel.setText("BP : " + getFormatedAmount(bP));
                //END BP INCREMENTER//

                //Prize Picture//
                try {
                    // The image is set last, so if Glide throws OutOfMemoryError the wallet, BP
                    // and counts above have already changed.
                    Glide.with(Gamescom.this).load("").placeholder(gcom[i]).into(prizeImage);
                } catch (OutOfMemoryError e) {
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(Gamescom.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(Gamescom.this);
                    }
                    builder.setTitle("Oops!! Out Of Memory Error!")
                            .setMessage("Please Try Again Or Restart The Application!\n"+"  Thanks!\n"+"  You ROCK!")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                // Both buttons finish the activity and end the process with
                                // System.exit(0); unlike the hard-mode dialog, nothing is
                                // restarted.
                                public void onClick(DialogInterface dialog, int which) {
                                    // close the application
                                    finish();
                                    System.exit(0);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // close the application
                                    finish();
                                    System.exit(0);
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show();
                }
                //END Prize Picture//
            }
        }));
    }

    /**
     * Resets the crate side for the next open: crate image, crate number and the BP text the next
     * open will add. Example: after three opens crateTrackCounter is 4, the label reads GAMESCOM
     * CRATE #4 and bPCrate shows 7,200 BP, which is what the fourth open adds when bPLabelCounter
     * reaches 4.
     */
    private void easyModeReceive() {
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                Glide.with(Gamescom.this).load("").placeholder(R.drawable.gamescom_crate).into(crateImage);
                // crateTrackCounter and bPLabelCounter both rise once per open, which keeps this
                // text in step with the award.
                crateTrack.setText("GAMESCOM CRATE #" + crateTrackCounter);
                //IF THEN BP//
                if (crateTrackCounter == 1) {
                    bPCrate.setText("1,200 BP");
                }
                if (crateTrackCounter == 2) {
                    bPCrate.setText("2,400 BP");
                }
                if (crateTrackCounter == 3) {
                    bPCrate.setText("4,800 BP");
                }
                if (crateTrackCounter == 4) {
                    bPCrate.setText("7,200 BP");
                }
                if (crateTrackCounter == 5) {
                    bPCrate.setText("9,600 BP");
                }
                // At 6 and above the text stays 12,000 BP, just as the award stays 12000.
                if (crateTrackCounter >= 6) {
                    bPCrate.setText("12,000 BP");
                }
            }
        }));
    }

    /**
     * Called from onCreate on the main thread, so runOnUiThread runs this at once and every field
     * is set before onCreate goes on. Each of the eight settings lives in its own preferences file
     * and defaults to 0 when absent.
     */
    private void loadData() {
        runOnUiThread(new Thread(new Runnable() {
            public void run() {

                // getInstance() returns this activity, because onCreate set INSTANCE first.
                Context context = Gamescom.getInstance();

                //Key//
                SharedPreferences keyLoad = context.getSharedPreferences("MyKeys", Context.MODE_PRIVATE);
                key = keyLoad.getInt("keys", 0);//0 is default value//
                //END Key//
                //Toggle//

                SharedPreferences loadToggleState = context.getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
                toggleCounter = loadToggleState.getInt("toggle", 0);//0 is default value//

                //END Toggle//
                SharedPreferences loadToggleCrate = context.getSharedPreferences("MyMuteCrate", Context.MODE_PRIVATE);
                // MuteCrate controls only the two crate sounds; music is governed by
                // toggleCounter.
                muteButtonCounter = loadToggleCrate.getInt("MuteCrate", 0);//0 is default value//

                //Fast Open//
                SharedPreferences loadFastOpen = context.getSharedPreferences("MyFastOpen", Context.MODE_PRIVATE);
                fastOpenCounter = loadFastOpen.getInt("FastOpen", 0);
                //END Fast Open//

                //Wallet//
                SharedPreferences walletLoad = context.getSharedPreferences("MyWallet", Context.MODE_PRIVATE);
                // Read with getFloat, matching the putFloat in onPause; a missing file gives 0.
                wallet = walletLoad.getFloat("wallet", 0);//0 is default value//
                //END Wallet//

                //bP//
                SharedPreferences bPLoad = context.getSharedPreferences("MybP", Context.MODE_PRIVATE);
                bP = bPLoad.getInt("bP", 0);//0 is default value//
                //END bP//

                //Load Bg Animation//
                SharedPreferences animationLoad = context.getSharedPreferences("MyAnimation", Context.MODE_PRIVATE);
                bgAnimationCounter = animationLoad.getInt("animation", 0);
                //END Load Bg Animation// Turn Off Is Default//

                //Hard Mode//
                SharedPreferences loadHardMode = context.getSharedPreferences("MyHardMode", Context.MODE_PRIVATE);
                // Absent key gives 0, which routes open presses to hardModeOpen.
                gameplayMode = loadHardMode.getInt("HardMode", 0);
                //END Hard Mode//
            }
        }));
    }

    /**
     * Reads the eighteen item counts from files A1 to A18 under keys a1 to a18, in the same
     * alphabetical item order as the easy-mode switch, plus the first-prize flag from iC under ic.
     * Absent files give 0. Called from the AsyncTask in onCreate, so runOnUiThread queues this
     * work for the main thread.
     */
    private void loadInventory() {
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                Context context = Gamescom.getInstance();
                SharedPreferences LS1 = context.getSharedPreferences("A1", Context.MODE_PRIVATE);
                bloodySneakersCount = LS1.getInt("a1", 0);
                SharedPreferences LS2 = context.getSharedPreferences("A2", Context.MODE_PRIVATE);
                campCapCount = LS2.getInt("a2", 0);
                SharedPreferences LS3 = context.getSharedPreferences("A3", Context.MODE_PRIVATE);
                camoHotpantsCount = LS3.getInt("a3", 0);
                SharedPreferences LS4 = context.getSharedPreferences("A4", Context.MODE_PRIVATE);
                mandarinJacketCount = LS4.getInt("a4", 0);
                SharedPreferences LS5 = context.getSharedPreferences("A5", Context.MODE_PRIVATE);
                orangeShirtCount = LS5.getInt("a5", 0);
                SharedPreferences LS6 = context.getSharedPreferences("A6", Context.MODE_PRIVATE);
                pleatedMiniskirtCount = LS6.getInt("a6", 0);
                SharedPreferences LS7 = context.getSharedPreferences("A7", Context.MODE_PRIVATE);
                schoolJacketCount = LS7.getInt("a7", 0);
                SharedPreferences LS8 = context.getSharedPreferences("A8", Context.MODE_PRIVATE);
                schoolPantsCount = LS8.getInt("a8", 0);
                SharedPreferences LS9 = context.getSharedPreferences("A9", Context.MODE_PRIVATE);
                schoolShirtCount = LS9.getInt("a9", 0);
                SharedPreferences LS10 = context.getSharedPreferences("A10", Context.MODE_PRIVATE);
                schoolShirtNecktieCount = LS10.getInt("a10", 0);
                SharedPreferences LS11 = context.getSharedPreferences("A11", Context.MODE_PRIVATE);
                schoolSkirtCount = LS11.getInt("a11", 0);
                SharedPreferences LS12 = context.getSharedPreferences("A12", Context.MODE_PRIVATE);
                slacksCount = LS12.getInt("a12", 0);
                SharedPreferences LS13 = context.getSharedPreferences("A13", Context.MODE_PRIVATE);
                sneakersWhiteCount = LS13.getInt("a13", 0);
                SharedPreferences LS14 = context.getSharedPreferences("A14", Context.MODE_PRIVATE);
                tracksuitPantsCount = LS14.getInt("a14", 0);
                SharedPreferences LS15 = context.getSharedPreferences("A15", Context.MODE_PRIVATE);
                tracksuitPantsYellowCount = LS15.getInt("a15", 0);
                SharedPreferences LS16 = context.getSharedPreferences("A16", Context.MODE_PRIVATE);
                tracksuitTopCount = LS16.getInt("a16", 0);
                SharedPreferences LS17 = context.getSharedPreferences("A17", Context.MODE_PRIVATE);
                tracksuitTopYellowCount = LS17.getInt("a17", 0);
                SharedPreferences LS18 = context.getSharedPreferences("A18", Context.MODE_PRIVATE);
                velcroTrainersCount = LS18.getInt("a18", 0);
                SharedPreferences LiC = context.getSharedPreferences("iC", Context.MODE_PRIVATE);
                // First-prize flag, read back from where saveInventory stores it.
                inventoryCounter = LiC.getInt("ic", 0);
            }
        }));
    }
    //END Load Inventory//

    private void saveInventory() {
        // Writes each count back to the file and key it was read from; the names must match
        // loadInventory exactly, or the count reads as 0 on the next load. Called from onPause on
        // the main thread, so it runs at once and each commit finishes before onPause goes on.
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                SharedPreferences S1 = getSharedPreferences("A1", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES1 = S1.edit();
                ES1.putInt("a1", bloodySneakersCount);
                ES1.commit();
                SharedPreferences S2 = getSharedPreferences("A2", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES2 = S2.edit();
                ES2.putInt("a2", campCapCount);
                ES2.commit();
                SharedPreferences S3 = getSharedPreferences("A3", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES3 = S3.edit();
                ES3.putInt("a3", camoHotpantsCount);
                ES3.commit();
                SharedPreferences S4 = getSharedPreferences("A4", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES4 = S4.edit();
                ES4.putInt("a4", mandarinJacketCount);
                ES4.commit();
                SharedPreferences S5 = getSharedPreferences("A5", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES5 = S5.edit();
                ES5.putInt("a5", orangeShirtCount);
                ES5.commit();
                SharedPreferences S6 = getSharedPreferences("A6", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES6 = S6.edit();
                ES6.putInt("a6", pleatedMiniskirtCount);
                ES6.commit();
                SharedPreferences S7 = getSharedPreferences("A7", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES7 = S7.edit();
                ES7.putInt("a7", schoolJacketCount);
                ES7.commit();
                SharedPreferences S8 = getSharedPreferences("A8", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES8 = S8.edit();
                ES8.putInt("a8", schoolPantsCount);
                ES8.commit();
                SharedPreferences S9 = getSharedPreferences("A9", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES9 = S9.edit();
                ES9.putInt("a9", schoolShirtCount);
                ES9.commit();
                SharedPreferences S10 = getSharedPreferences("A10", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES10 = S10.edit();
                ES10.putInt("a10", schoolShirtNecktieCount);
                ES10.commit();
                SharedPreferences S11 = getSharedPreferences("A11", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES11 = S11.edit();
                ES11.putInt("a11", schoolSkirtCount);
                ES11.commit();
                SharedPreferences S12 = getSharedPreferences("A12", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES12 = S12.edit();
                ES12.putInt("a12", slacksCount);
                ES12.commit();
                SharedPreferences S13 = getSharedPreferences("A13", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES13 = S13.edit();
                ES13.putInt("a13", sneakersWhiteCount);
                ES13.commit();
                SharedPreferences S14 = getSharedPreferences("A14", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES14 = S14.edit();
                ES14.putInt("a14", tracksuitPantsCount);
                ES14.commit();
                SharedPreferences S15 = getSharedPreferences("A15", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES15 = S15.edit();
                ES15.putInt("a15", tracksuitPantsYellowCount);
                ES15.commit();
                SharedPreferences S16 = getSharedPreferences("A16", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES16 = S16.edit();
                ES16.putInt("a16", tracksuitTopCount);
                ES16.commit();
                SharedPreferences S17 = getSharedPreferences("A17", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES17 = S17.edit();
                ES17.putInt("a17", tracksuitTopYellowCount);
                ES17.commit();
                SharedPreferences S18 = getSharedPreferences("A18", Context.MODE_PRIVATE);
                SharedPreferences.Editor ES18 = S18.edit();
                ES18.putInt("a18", velcroTrainersCount);
                ES18.commit();
                // Stores the first-prize flag along with the counts.
                SharedPreferences iC = getSharedPreferences("iC", Context.MODE_PRIVATE);
                SharedPreferences.Editor EiC = iC.edit();
                EiC.putInt("ic", inventoryCounter);
                EiC.commit();
            }
        }));
    }
    //END Inventory//

    //Reset Wallet//
    public void resetWallet(View view) {
        // Presses 1 and 2 only show a countdown toast; press 3 zeroes the wallet and its label and
        // starts the count over. The zero reaches MyWallet at the next onPause.
        if (resetWalletCounter == 0) {
            Toast.makeText(getApplicationContext(), "Press 2 more times to reset your wallet", Toast.LENGTH_SHORT).show();
            resetWalletCounter++;
        }
        else if (resetWalletCounter == 1) {
            Toast.makeText(getApplicationContext(), "Press 1 more time to reset your wallet", Toast.LENGTH_SHORT).show();
            resetWalletCounter++;
        }
        else if (resetWalletCounter >= 2) {
            Toast.makeText(getApplicationContext(), "Your wallet has been resetted!", Toast.LENGTH_SHORT).show();
            wallet = 0;
            walletLabel.setText(String.format(" : %.2f $", wallet));
            resetWalletCounter = 0;
        }
    }
    //END Reset Wallet//

    //Reset bP//
    public void resetbP(View view) {
        // Same three-press pattern as resetWallet. bPLabelCounter is not reset, so the next open
        // still adds the award for its place in the scale, e.g. 12000 after six opens.
        if (resetbPCounter == 0) {
            Toast.makeText(getApplicationContext(), "Press 2 more times to reset your bP", Toast.LENGTH_SHORT).show();
            resetbPCounter++;
        }
        else if (resetbPCounter == 1) {
            Toast.makeText(getApplicationContext(), "Press 1 more time to reset your bP", Toast.LENGTH_SHORT).show();
            resetbPCounter++;
        }
        else if (resetbPCounter >= 2) {
            Toast.makeText(getApplicationContext(), "Your bP has been resetted!", Toast.LENGTH_SHORT).show();
            bP = 0;
            bPLabel.setText("BP : " + getFormatedAmount(bP));
            resetbPCounter = 0;
        }
    }
    //END Reset bP//
    @Override
    protected void onPause() {
        // Saves what the listeners change in memory: inventory, wallet and BP. The key count was
        // already saved in onCreate.
        super.onPause();

        //Pause Background Animation//
        if (bgAnimationCounter >= 1) {
            // player exists only when the video is on, the same check as in onCreate.
            player.pause();
        }
        //Pause Media Players//
        openSong.pause();
        // Both crate sounds are paused here and released in onDestroy.
        receiveSong.pause();
        //Save Inventory//
        saveInventory();
        //Pause Music//
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Music is paused only when the display is off; if the screen pauses with the display on,
        // the music keeps playing.
        boolean isScreenOn = false;
        if (pm != null)
            isScreenOn = pm.isScreenOn();

        if (!isScreenOn && mServ != null) {
            mServ.pauseMusic();}
        //Save Wallet//
        SharedPreferences walletSave = getSharedPreferences("MyWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorWallet = walletSave.edit();
        // Saved as a float under wallet, the type loadData reads back with getFloat.
        editorWallet.putFloat("wallet", wallet);
        editorWallet.commit();
        //Save bP//
        SharedPreferences bPSave = getSharedPreferences("MybP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorbP = bPSave.edit();
        // Saved as an int under bP in MybP, read back by loadData.
        editorbP.putInt("bP", bP);
        editorbP.commit();
    }

    /**
     * Starts the video and resumes music on every resume, whether or not onPause paused them.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (bgAnimationCounter >= 1) {
            player.start();}
        
        // mServ is non-null only after the bind has connected, which happens only when music is
        // on.
        if (mServ != null) {
            mServ.resumeMusic();
        }
    }

    /**
     * Nothing reacts to player events; errors from the background video are ignored as well.
     */
    @Override
    public void onStarted(EasyVideoPlayer player) {}

    @Override
    public void onPaused(EasyVideoPlayer player) {}

    @Override
    public void onPreparing(EasyVideoPlayer player) {}

    @Override
    public void onPrepared(EasyVideoPlayer player) {}

    @Override
    public void onBuffering(int percent) {}

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {}

    @Override
    public void onCompletion(EasyVideoPlayer player) {}

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {}

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {}

    /**
     * Releases the crate sounds, unbinds, then stops the started service, so music ends when this
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the two sound players are released here and cannot be used
        // after this.
        System.gc();
        openSong.release();
        receiveSong.release();
        //Unbind Music//
        doUnbindService();
        //Stop Music//
        Intent music = new Intent();
        music.setClass(this,MusicService.class);
        stopService(music);
    }

    @Override
    public void onBackPressed() {

        // Back acts only when backAnimationCounter is 1. The counter reaches 1 925 ms after
        // onCreate, drops to 0 during an animated open or receive, and comes back 1390 or 1350 ms
        // later. super.onBackPressed() is not called, so leaving this screen goes through the
        // delayed start of SelectCrateActivity below, after which this screen finishes.
        if (backAnimationCounter == 1) {
            //Reset SmartAd Counter//
            SharedPreferences smartAd_counter = getSharedPreferences("SmartAdCounter", Context.MODE_PRIVATE);
            smartAd_counter.getInt("SmartAdCounted",0);
            // Leaving resets SmartAdCounted to 0, so the next visit starts again at the first ad
            // threshold of 2 presses.
            smartAd_counter.edit().putInt("SmartAdCounted",0).commit();
            //Release Background Animation//
            if (bgAnimationCounter >= 1) {
                // The background video is released as this screen prepares to leave.
                player.release();
            }
            // exitAnimationCounter picks the side that is showing: 0 animates the crate views out,
            // 1 the prize views; bPLabel, the wallet row and the rectangle go out in both cases.
            if (exitAnimationCounter == 0) {
                YoYo.with(Techniques.FadeOutUp).duration(900).repeat(0).playOn(findViewById(R.id.bPLabel));
                YoYo.with(Techniques.FadeOutUp).duration(900).repeat(0).playOn(findViewById(R.id.wallet_and_text));
                YoYo.with(Techniques.FadeOutUp).duration(800).repeat(0).playOn(findViewById(R.id.crateTrack));
                YoYo.with(Techniques.TakingOff).duration(900).repeat(0).playOn(findViewById(R.id.crateImage));
                YoYo.with(Techniques.FadeOutDown).duration(900).repeat(0).playOn(findViewById(R.id.bPCrate));
                YoYo.with(Techniques.FadeOutDown).duration(900).repeat(0).playOn(findViewById(R.id.openButton));
                YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.transpCrateRectangle));
            }
            else if (exitAnimationCounter == 1) {
                YoYo.with(Techniques.FadeOutUp).duration(900).repeat(0).playOn(findViewById(R.id.bPLabel));
                YoYo.with(Techniques.FadeOutUp).duration(900).repeat(0).playOn(findViewById(R.id.wallet_and_text));
                YoYo.with(Techniques.TakingOff).duration(950).repeat(0).playOn(findViewById(R.id.prizeImage));
                YoYo.with(Techniques.FadeOutDown).duration(900).repeat(0).playOn(findViewById(R.id.receiveButton));
                YoYo.with(Techniques.FadeOutUp).duration(900).repeat(0).playOn(findViewById(R.id.textName));
                YoYo.with(Techniques.FadeOutDown).duration(900).repeat(0).playOn(findViewById(R.id.textPrice));
                YoYo.with(Techniques.FadeOutDown).duration(900).repeat(0).playOn(findViewById(R.id.layout_dropText));
                YoYo.with(Techniques.FadeOut).duration(900).repeat(0).playOn(findViewById(R.id.transpCrateRectangle));
            }

            // After 950 ms, once the 800 to 950 ms exit animations have run, the next screen is
            // started with the custom transition and this one finishes.
            Handler handler = new Handler();
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Gamescom.this, SelectCrateActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.animation1, R.anim.animation2);
                            // Glide is given placeholder 0 for the three image views just before
                            // finish.
                            Glide.with(Gamescom.this).load("").placeholder(0).into(crateImage);
                            Glide.with(Gamescom.this).load("").placeholder(0).into(prizeImage);
                            Glide.with(Gamescom.this).load("").placeholder(0).into(crateRectangle);
                            finish();
                        }
                    });
                }
            }, 950);
            // Set to 0 at once, before the 950 ms task runs, so further back presses in that
            // window do nothing.
            backAnimationCounter = 0;
        }
    }
}
