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
 * Gamescom's crate screen flow, written once and driven by a table. Desperado, Militia2, Biker,
 * Survivor and Wanderer pass their table to the constructor and share Gamescom's layout
 * (activity_gamescom), preferences, texts, timings and animations.
 *
 * The table: images, names and drop-rate texts are parallel arrays with a header row at index 0,
 * as the item screens have them, so item i (0-based) sits at index i + 1. Prices have no header:
 * item i costs prices[i]. Items are ordered rarest first, which the hard-mode roll relies on.
 */
abstract class CrateActivity extends AppCompatActivity implements EasyVideoCallback {

    /** Hard mode falls back to a uniform pick among this many most common (last) entries. */
    static final int FALLBACK_ITEMS = 8;
    /** BP for the 1st to 5th open of a visit, then for every later one; also labels bPCrate. */
    static final int[] BP_STEPS = {1200, 2400, 4800, 7200, 9600, 12000};
    /** Opens needed before the first, second and third ad (SmartAdCounted stages 0, 1, 2). */
    static final int[] AD_OPENS = {2, 5, 8};

    //Crate Table//
    /** Shown as "<crateName> CRATE #n". */
    final String crateName;
    final int crateImageRes;
    /** Header row at index 0, item i at index i + 1. */
    final int[] itemImages;
    final String[] itemNames, itemDropRates;
    /** No header: item i costs itemPrices[i] and drops at itemRates[i] percent. */
    final double[] itemPrices, itemRates;
    /**
     * File letter L: item i is stored in file L + (i + 1) under key lowercase(L) + (i + 1), e.g.
     * "D3"/"d3". Null when the crate has no inventory, so counts are neither loaded nor stored.
     */
    final String inventoryLetter;
    /** Entering the screen spends one key when any are left. */
    final boolean needsKey;
    /** How many of each item the player owns, index i for item i. */
    final int[] counts;
    final Random random = new Random();
    //END Crate Table//

    int key = 0, toggleCounter = 0, bgAnimationCounter = 0, bP = 0, adCounter = 0;
    /** 0 while the crate is showing and 1 while a prize is showing; picks the back animations. */
    int exitAnimationCounter = 0;
    /** Back presses act only when this is 1; it is 0 during each animated open or receive. */
    int backAnimationCounter = 0;
    /** 0 is animated, 1 is instant. */
    int fastOpenCounter = 0;
    /** 0 is hard mode (weighted rolls), 1 is easy mode (uniform pick). */
    int gameplayMode = 0;
    /** Raised to 1 by the first prize ever and stored in iC/ic, as Gamescom does. */
    int inventoryCounter = 0;
    float wallet = 0;
    /** Starts at 1 on every visit; shown as the crate number and picks the next BP label. */
    int crateTrackCounter = 1;
    /** Opens in this visit; picks the BP step. */
    int bPLabelCounter = 0;
    int resetbPCounter = 0, resetWalletCounter = 0;
    ImageView prizeImage, crateImage, crateRectangle;
    TextView textName, textPrice, bPLabel, walletLabel, crateTrack, bPCrate, textDrop, textDropRate;
    Button openButton, receiveButton;
    private EasyVideoPlayer player;
    private InterstitialAd mInterstitialAd;
    //Sound Effects//
    int muteButtonCounter = 0;
    MediaPlayer openSong, receiveSong;
    int maxVolume = 50;
    /** ≈0.973: the open sound plays at log1, the receive sound at 1 − log1. */
    float log1 = (float) (Math.log(maxVolume - 5) / Math.log(maxVolume));//Effects VOLUME!!!

    //Bind Service//
    private boolean mIsBound = false;
    private MusicService mServ;
    private ServiceConnection Scon = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mServ = ((MusicService.ServiceBinder) binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };

    CrateActivity(String crateName, int crateImageRes, int[] images, String[] names,
                  String[] dropRates, double[] prices, String inventoryLetter, boolean needsKey) {
        this.crateName = crateName;
        this.crateImageRes = crateImageRes;
        this.itemImages = images;
        this.itemNames = names;
        this.itemDropRates = dropRates;
        this.itemPrices = prices;
        this.itemRates = parseRates(dropRates);
        this.inventoryLetter = inventoryLetter;
        this.needsKey = needsKey;
        this.counts = new int[prices.length];
    }

    //Table Helpers And Rolls//
    /** Parses "0.16%" style texts, skipping the header row, into percent values (0.16). */
    static double[] parseRates(String[] dropRates) {
        double[] rates = new double[dropRates.length - 1];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = Double.parseDouble(dropRates[i + 1].replace("%", "").trim());
        }
        return rates;
    }

    /** A header row followed by prefix + 1 .. prefix + count, for crates with numbered items. */
    static String[] numberedNames(String header, String prefix, int count) {
        String[] names = new String[count + 1];
        names[0] = header;
        for (int i = 1; i <= count; i++) {
            names[i] = prefix + i;
        }
        return names;
    }

    int itemCount() {
        return itemPrices.length;
    }

    /** Hard mode on this crate's table; returns the 0-based item index. */
    int hardModePick(Random r) {
        return hardModePick(itemRates, r);
    }

    /**
     * Each entry, rarest first, gets its own fresh roll in [0, 100) and the first hit wins. When
     * every roll misses, one of the last FALLBACK_ITEMS entries is picked with equal odds.
     */
    static int hardModePick(double[] rates, Random r) {
        for (int i = 0; i < rates.length; i++) {
            if (rates[i] > r.nextDouble() * 100.0) {
                return i;
            }
        }
        return rates.length - FALLBACK_ITEMS + r.nextInt(FALLBACK_ITEMS);
    }

    /** Easy mode: every item has the same odds; returns the 0-based item index. */
    int easyModePick(Random r) {
        return r.nextInt(itemCount());
    }

    /** BP step for the n-th open (n >= 1): 1200, 2400, 4800, 7200, 9600, then 12000. */
    static int bPStep(int n) {
        return BP_STEPS[Math.max(1, Math.min(n, BP_STEPS.length)) - 1];
    }

    /** US grouping regardless of device locale, e.g. 37200 becomes "37,200". */
    static String getFormatedAmount(int amount) {
        return NumberFormat.getNumberInstance(Locale.US).format(amount);
    }

    String inventoryFile(int i) {
        return inventoryLetter + (i + 1);
    }

    String inventoryKey(int i) {
        return inventoryLetter.toLowerCase(Locale.US) + (i + 1);
    }

    //View Helpers//
    /** Plays one YoYo technique once on each view with these ids. */
    void play(Techniques technique, long duration, int... viewIds) {
        for (int id : viewIds) {
            YoYo.with(technique).duration(duration).repeat(0).playOn(findViewById(id));
        }
    }

    void setVisibility(int visibility, int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setVisibility(visibility);
        }
    }

    /** Posts action to the main thread after delay ms, through a Handler and a one-shot Timer. */
    void runLater(final Runnable action, long delay) {
        final Handler handler = new Handler();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(action);
                timer.cancel(); // one task per Timer, so its thread can end now
            }
        }, delay);
    }

    Runnable enable(final View button) {
        return new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
            }
        };
    }

    /** Lets back presses count again once an open or receive animation is over. */
    final Runnable backAgain = new Runnable() {
        @Override
        public void run() {
            backAnimationCounter++;
        }
    };

    final Runnable showWalletText = new Runnable() {
        @Override
        public void run() {
            showWallet();
        }
    };

    void showWallet() {
        // Default locale, as in Gamescom, so the decimal mark can be a comma.
        walletLabel.setText(String.format(" : %.2f $", wallet));
    }

    void showBP() {
        bPLabel.setText("BP : " + getFormatedAmount(bP));
    }

    AdRequest newAdRequest() {
        return new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
    }

    SharedPreferences prefs(String file) {
        return getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamescom);
        startAnimations();
        loadData();
        loadInventory();

        //Check If Music is On//
        if (toggleCounter == 0) {
            doBindService();
            startService(new Intent(this, MusicService.class));
        }
        //Check If Background Animation is On or Off//
        if (bgAnimationCounter >= 1) {
            findViewById(R.id.player).setVisibility(View.VISIBLE);
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.background);
            player = (EasyVideoPlayer) findViewById(R.id.player);
            player.setCallback(this);
            player.setSource(video);
            player.disableControls();
            player.setAutoPlay(true);
            player.setLoop(true);
        } else if (bgAnimationCounter == 0) {
            findViewById(R.id.player).setVisibility(View.GONE);
        }
        //Spend A Key// Only for a crate that needs one; the count is stored even when it was 0.
        if (needsKey) {
            if (key >= 1) {
                key--;
            }
            prefs("MyKeys").edit().putInt("keys", key).commit();
        }
        //ADs//
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(newAdRequest());

        //TextViewS//
        walletLabel = (TextView) findViewById(R.id.walletLabel);
        bPLabel = (TextView) findViewById(R.id.bPLabel);
        bPCrate = (TextView) findViewById(R.id.bPCrate);
        textName = (TextView) findViewById(R.id.textName);
        textPrice = (TextView) findViewById(R.id.textPrice);
        crateTrack = (TextView) findViewById(R.id.crateTrack);
        textDrop = (TextView) findViewById(R.id.textDrop);
        textDropRate = (TextView) findViewById(R.id.textDropRate);
        crateTrack.setText(crateName + " CRATE #" + crateTrackCounter);
        showWallet();
        showBP();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bombardier.ttf");
        for (TextView text : new TextView[]{crateTrack, bPCrate, bPLabel, walletLabel, textName,
                textPrice, textDrop, textDropRate}) {
            text.setTypeface(typeface);
        }
        //ImageViewS//
        prizeImage = (ImageView) findViewById(R.id.prizeImage);
        crateImage = (ImageView) findViewById(R.id.crateImage);
        crateRectangle = (ImageView) findViewById(R.id.transpCrateRectangle);
        ImageView walletImage = (ImageView) findViewById(R.id.walletImage);
        openButton = (Button) findViewById(R.id.openButton);
        receiveButton = (Button) findViewById(R.id.receiveButton);
        Glide.with(this).load("").placeholder(crateImageRes).into(crateImage);
        Glide.with(this).load("").placeholder(R.drawable.white_wallet).into(walletImage);
        Glide.with(this).load("").placeholder(R.drawable.open_crate_rectangle).into(crateRectangle);
        setVisibility(View.INVISIBLE, R.id.prizeImage, R.id.receiveButton, R.id.textName,
                R.id.textPrice, R.id.layout_dropText);
        // The crate views are revealed after 200 ms.
        final int[] crateViews = {R.id.crateTrack, R.id.crateImage, R.id.bPCrate, R.id.openButton,
                R.id.wallet_and_text, R.id.bPLabel};
        setVisibility(View.INVISIBLE, crateViews);
        runLater(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE, crateViews);
            }
        }, 200);
        //Media_Players// Muted until the click handlers set the real volume.
        openSong = MediaPlayer.create(this, R.raw.open);
        openSong.setVolume(0, 0);
        receiveSong = MediaPlayer.create(this, R.raw.receive);
        receiveSong.setVolume(0, 0);
        // Open stays disabled for 750 ms and back presses do nothing for 925 ms, while the entry
        // animations run.
        openButton.setEnabled(false);
        runLater(enable(openButton), 750);
        runLater(backAgain, 925);

        //OnClick//
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCrate();
            }
        });
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receivePrize();
            }
        });
        mInterstitialAd.setAdListener(new AdListener() {
            // Music pauses while the ad covers the screen and comes back through onResume.
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (mServ != null) {
                    mServ.pauseMusic();
                }
            }

            // An interstitial shows once per load, so the next one is requested on close.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(newAdRequest());
            }
        });
    }

    void doBindService() {
        bindService(new Intent(this, MusicService.class), Scon, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    void doUnbindService() {
        if (mIsBound) {
            unbindService(Scon);
            mIsBound = false;
        }
    }

    private void startAnimations() {
        play(Techniques.FadeIn, 900, R.id.bPLabel, R.id.wallet_and_text, R.id.crateTrack,
                R.id.crateImage, R.id.bPCrate, R.id.openButton);
        //Animations with 150MS Delay//
        runLater(new Runnable() {
            @Override
            public void run() {
                play(Techniques.FadeInDown, 900, R.id.bPLabel, R.id.wallet_and_text);
                play(Techniques.FadeInUp, 900, R.id.crateTrack);
                play(Techniques.Landing, 1200, R.id.crateImage);
                play(Techniques.Landing, 900, R.id.bPCrate);
                play(Techniques.FadeInUp, 900, R.id.bPCrate);
                play(Techniques.Landing, 900, R.id.openButton);
                play(Techniques.FadeInUp, 900, R.id.openButton);
            }
        }, 150);
    }

    /**
     * The ad stage is stored in SmartAdCounter and survives across visits: the first ad after 2
     * opens, the second after 5 more, the third after 8 more, then none until onBackPressed writes
     * 0. The stage is read once, so one press shows at most one ad.
     */
    private void showSmartAd() {
        SharedPreferences smartAd_counter = prefs("SmartAdCounter");
        int smartAd_counted = smartAd_counter.getInt("SmartAdCounted", 0);
        if (smartAd_counted >= 0 && smartAd_counted < AD_OPENS.length
                && adCounter >= AD_OPENS[smartAd_counted] && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            adCounter = 0;
            smartAd_counter.edit().putInt("SmartAdCounted", smartAd_counted + 1).commit();
        }
    }

    private void openCrate() {
        showSmartAd();
        try {
            int i = -1;
            if (gameplayMode == 0) {
                i = hardModePick(random);
            } else if (gameplayMode == 1) {
                i = easyModePick(random);
            }
            if (i >= 0) {
                awardItem(i);
                //BP INCREMENTER//
                bPLabelCounter++;
                bP += bPStep(bPLabelCounter);
                showBP();
            }
        } catch (OutOfMemoryError e) {
            showRestartDialog();
        }
        // Normal speed: the crate views leave over 650 to 850 ms, the prize views land at 800 ms,
        // receive is enabled at 1250 ms and back presses count again at 1390 ms.
        if (fastOpenCounter == 0) {
            backAnimationCounter--;
            play(Techniques.FadeOutUp, 650, R.id.crateTrack);
            play(Techniques.TakingOff, 850, R.id.crateImage);
            play(Techniques.FadeOutDown, 650, R.id.bPCrate, R.id.openButton);
            openButton.setEnabled(false);
            receiveButton.setEnabled(false);
            runLater(new Runnable() {
                @Override
                public void run() {
                    play(Techniques.Landing, 1200, R.id.prizeImage);
                    play(Techniques.Landing, 650, R.id.receiveButton);
                    play(Techniques.FadeInUp, 650, R.id.receiveButton);
                    play(Techniques.Landing, 700, R.id.textName);
                    play(Techniques.FadeInDown, 650, R.id.textName);
                    play(Techniques.Landing, 650, R.id.textPrice);
                    play(Techniques.FadeInUp, 650, R.id.textPrice, R.id.layout_dropText);
                    setVisibility(View.VISIBLE, R.id.receiveButton, R.id.prizeImage,
                            R.id.textName, R.id.textPrice, R.id.layout_dropText);
                }
            }, 800);
            runLater(enable(receiveButton), 1250);
            runLater(backAgain, 1390);
        } else if (fastOpenCounter == 1) {
            setVisibility(View.VISIBLE, R.id.receiveButton, R.id.prizeImage, R.id.textName,
                    R.id.textPrice, R.id.layout_dropText);
            setVisibility(View.GONE, R.id.openButton, R.id.crateTrack, R.id.crateImage,
                    R.id.bPCrate);
        }
        adCounter++;
        exitAnimationCounter++;
        crateTrackCounter++;
        //Mute//
        if (muteButtonCounter >= 1) {
            openSong.setVolume(0, 0);
        } else {
            openSong.setVolume(log1, log1);
        }
        openSong.start();
    }

    /** Shows item i, adds its price to the wallet and counts it. */
    void awardItem(int i) {
        double price = itemPrices[i];
        Glide.with(this).load("").placeholder(itemImages[i + 1]).into(prizeImage);
        textName.setText(itemNames[i + 1].replace("\n", " "));
        textPrice.setText("Price: " + String.format(Locale.US, "%.2f", price) + "$");
        textDrop.setText(itemDropRates[i + 1]);
        wallet = (float) (wallet + price); //THE REWARD EVERY TIME YOU SEE THIS IN CRATE//
        // The wallet text follows the prize at normal speed and changes at once when fast.
        if (fastOpenCounter == 0) {
            runLater(showWalletText, 950);
        } else if (fastOpenCounter == 1) {
            showWallet();
        }
        counts[i]++;
        if (inventoryLetter != null && inventoryCounter == 0) {
            inventoryCounter++;
        }
    }

    private void showRestartDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        // Both buttons restart the activity, so onCreate runs again with freshly loaded values.
        DialogInterface.OnClickListener restart = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        };
        builder.setTitle("OK!! Out Of Memory Error!")
                .setMessage("Press OK to OK!")
                .setPositiveButton(android.R.string.yes, restart)
                .setNegativeButton(android.R.string.yes, restart)
                .setIcon(android.R.drawable.ic_dialog_info)
                .show();
    }

    private void receivePrize() {
        // The picture, number and BP label of the next crate are set before its views come back.
        Glide.with(this).load("").placeholder(crateImageRes).into(crateImage);
        crateTrack.setText(crateName + " CRATE #" + crateTrackCounter);
        bPCrate.setText(getFormatedAmount(bPStep(crateTrackCounter)) + " BP");
        // Normal speed: the prize views leave, the crate views land at 800 ms, open is enabled at
        // 1290 ms and back presses count again at 1350 ms.
        if (fastOpenCounter == 0) {
            backAnimationCounter--;
            play(Techniques.TakingOff, 900, R.id.prizeImage);
            play(Techniques.FadeOutDown, 700, R.id.receiveButton);
            play(Techniques.FadeOutUp, 600, R.id.textName);
            play(Techniques.FadeOutDown, 600, R.id.textPrice, R.id.layout_dropText);
            receiveButton.setEnabled(false);
            runLater(new Runnable() {
                @Override
                public void run() {
                    play(Techniques.Landing, 700, R.id.crateTrack);
                    play(Techniques.FadeInDown, 700, R.id.crateTrack);
                    play(Techniques.Landing, 850, R.id.crateImage);
                    play(Techniques.Landing, 700, R.id.bPCrate);
                    play(Techniques.FadeInUp, 700, R.id.bPCrate);
                    play(Techniques.Landing, 700, R.id.openButton);
                    play(Techniques.FadeInUp, 700, R.id.openButton);
                    setVisibility(View.VISIBLE, R.id.crateImage, R.id.openButton);
                    setVisibility(View.GONE, R.id.prizeImage, R.id.receiveButton);
                }
            }, 800);
            runLater(enable(openButton), 1290);
            runLater(backAgain, 1350);
        } else if (fastOpenCounter == 1) {
            setVisibility(View.VISIBLE, R.id.bPCrate, R.id.openButton, R.id.crateTrack,
                    R.id.crateImage);
            setVisibility(View.GONE, R.id.prizeImage, R.id.receiveButton);
            setVisibility(View.INVISIBLE, R.id.textName, R.id.textPrice, R.id.layout_dropText);
        }
        exitAnimationCounter--;
        //Mute//
        if (muteButtonCounter >= 1) {
            receiveSong.setVolume(0, 0);
        } else {
            receiveSong.setVolume(1 - log1, 1 - log1);
        }
        receiveSong.start();
    }

    /** Every value falls back to 0 when absent: no keys, music on, no video, hard mode, etc. */
    private void loadData() {
        key = prefs("MyKeys").getInt("keys", 0);
        toggleCounter = prefs("MyToggle").getInt("toggle", 0);
        muteButtonCounter = prefs("MyMuteCrate").getInt("MuteCrate", 0);
        fastOpenCounter = prefs("MyFastOpen").getInt("FastOpen", 0);
        wallet = prefs("MyWallet").getFloat("wallet", 0);
        bP = prefs("MybP").getInt("bP", 0);
        bgAnimationCounter = prefs("MyAnimation").getInt("animation", 0);
        gameplayMode = prefs("MyHardMode").getInt("HardMode", 0);
    }

    //Inventory// The same files and keys SettingsActivity's save*Data methods clear.
    private void loadInventory() {
        if (inventoryLetter == null) {
            return;
        }
        for (int i = 0; i < counts.length; i++) {
            counts[i] = prefs(inventoryFile(i)).getInt(inventoryKey(i), 0);
        }
        inventoryCounter = prefs("iC").getInt("ic", 0);
    }

    private void saveInventory() {
        if (inventoryLetter == null) {
            return;
        }
        for (int i = 0; i < counts.length; i++) {
            prefs(inventoryFile(i)).edit().putInt(inventoryKey(i), counts[i]).commit();
        }
        prefs("iC").edit().putInt("ic", inventoryCounter).commit();
    }

    //Reset Wallet And bP// Three presses each; the zero is stored at the next onPause.
    public void resetWallet(View view) {
        resetWalletCounter = countResetPress(resetWalletCounter, "wallet");
        if (resetWalletCounter == 0) {
            wallet = 0;
            showWallet();
        }
    }

    public void resetbP(View view) {
        resetbPCounter = countResetPress(resetbPCounter, "bP");
        if (resetbPCounter == 0) {
            bP = 0;
            showBP();
        }
    }

    /** Shows the toast for this press and returns the new count, 0 after the third press. */
    private int countResetPress(int pressed, String what) {
        String text = pressed == 0 ? "Press 2 more times to reset your " + what
                : pressed == 1 ? "Press 1 more time to reset your " + what
                : "Your " + what + " has been resetted!";
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        return pressed >= 2 ? 0 : pressed + 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bgAnimationCounter >= 1) {
            player.pause();
        }
        openSong.pause();
        receiveSong.pause();
        saveInventory();
        // Music pauses only when the screen is off; onDestroy stops the service.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = false;
        if (pm != null) {
            isScreenOn = pm.isScreenOn();
        }
        if (!isScreenOn && mServ != null) {
            mServ.pauseMusic();
        }
        prefs("MyWallet").edit().putFloat("wallet", wallet).commit();
        prefs("MybP").edit().putInt("bP", bP).commit();
    }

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

    //EasyVideoCallback// Nothing to do on any player event.
    @Override public void onStarted(EasyVideoPlayer player) {}
    @Override public void onPaused(EasyVideoPlayer player) {}
    @Override public void onPreparing(EasyVideoPlayer player) {}
    @Override public void onPrepared(EasyVideoPlayer player) {}
    @Override public void onBuffering(int percent) {}
    @Override public void onError(EasyVideoPlayer player, Exception e) {}
    @Override public void onCompletion(EasyVideoPlayer player) {}
    @Override public void onRetry(EasyVideoPlayer player, Uri source) {}
    @Override public void onSubmit(EasyVideoPlayer player, Uri source) {}

    /** Releases the sounds and unbinds, then stops the started service, so music ends here. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        openSong.release();
        receiveSong.release();
        doUnbindService();
        stopService(new Intent(this, MusicService.class));
    }

    @Override
    public void onBackPressed() {
        // Acts only when no open or receive animation runs. super is not called: leaving goes
        // through the delayed start of SelectCrateActivity, after which this screen finishes.
        if (backAnimationCounter == 1) {
            // Restarts the ad schedule for the next visit.
            prefs("SmartAdCounter").edit().putInt("SmartAdCounted", 0).commit();
            if (bgAnimationCounter >= 1) {
                player.release();
            }
            if (exitAnimationCounter == 0) {
                play(Techniques.FadeOutUp, 900, R.id.bPLabel, R.id.wallet_and_text);
                play(Techniques.FadeOutUp, 800, R.id.crateTrack);
                play(Techniques.TakingOff, 900, R.id.crateImage);
                play(Techniques.FadeOutDown, 900, R.id.bPCrate, R.id.openButton);
                play(Techniques.FadeOut, 900, R.id.transpCrateRectangle);
            } else if (exitAnimationCounter == 1) {
                play(Techniques.FadeOutUp, 900, R.id.bPLabel, R.id.wallet_and_text);
                play(Techniques.TakingOff, 950, R.id.prizeImage);
                play(Techniques.FadeOutDown, 900, R.id.receiveButton);
                play(Techniques.FadeOutUp, 900, R.id.textName);
                play(Techniques.FadeOutDown, 900, R.id.textPrice, R.id.layout_dropText);
                play(Techniques.FadeOut, 900, R.id.transpCrateRectangle);
            }
            runLater(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(CrateActivity.this, SelectCrateActivity.class));
                    overridePendingTransition(R.anim.animation1, R.anim.animation2);
                    // Clears the three image views once the next screen has been started.
                    Glide.with(CrateActivity.this).load("").placeholder(0).into(crateImage);
                    Glide.with(CrateActivity.this).load("").placeholder(0).into(prizeImage);
                    Glide.with(CrateActivity.this).load("").placeholder(0).into(crateRectangle);
                    finish();
                }
            }, 950);
            // Set at once, so another press during the 950 ms wait does nothing.
            backAnimationCounter = 0;
        }
    }
}
