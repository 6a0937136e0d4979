/*
 * Runs the crate-picking screen: two swipeable pagers of crates, the saved wallet, BP and key
 * counts, keys earned from rewarded video ads, background music through a bound service, and an
 * optional looping background video. onCreate reads each value from its own SharedPreferences
 * file, fills the labels and restores both pager positions. The page listeners, the reward
 * callback and the reset buttons then write their values back. Layout inflation must succeed
 * before any view work; when it fails, onCreate shows a dialog and returns early, leaving
 * mRewardedVideoAd null, and the lifecycle methods check for that null before touching anything
 * else.
 */
package com.elvetia.pubgcratessimulator;

import android.content.ComponentName;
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
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own ad listener and its own video callback. Only the ad callbacks do work;
 * every video callback body is empty.
 */
public class SelectCrateActivity extends AppCompatActivity implements RewardedVideoAdListener, EasyVideoCallback {
    /**
     * viewPagerStart pages through two crates (random and fever); viewPagerUp pages through six.
     */
    ViewPager viewPagerStart, viewPagerUp;
    PageIndicatorView pageIndicatorViewStart, pageIndicatorView;
    /**
     * The pager counters hold the selected page plus one, so 1 means the first page and 0 means no
     * selection has been saved yet. resetWalletCounter counts taps toward a wallet reset and lives
     * only in memory.
     */
    int viewPagerCounterStart = 0, viewPagerCounterUp = 0, resetWalletCounter = 0;
    /**
     * ad_loadCounter is 0 when idle, 1 after the user tapped for a key while no ad was ready, and
     * 2 after a load failed. ad_loadFailed is 1 after a failure and 0 after a successful load.
     */
    int resetbPCounter = 0, ad_loadCounter = 0, ad_loadFailed = 0;
    /**
     * The crate numbers default to 1 when nothing is saved. key is the number of keys the user
     * owns. toggleCounter equal to 0 makes onCreate start the music service.
     */
    int randomCrateNumber = 1, feverCrateNumber = 1, key = 0, toggleCounter = 0;
    /**
     * pressedCheck is incremented once, on the main thread, 950 ms after onCreate. bP is the BP
     * balance shown with thousands separators.
     */
    int pressedCheck = 0, bP = 0;
    /**
     * Set when the service connects and cleared when it disconnects, so every use checks it for
     * null first.
     */
    private MusicService mServ;
    /**
     * Assigned only when bgAnimationCounter is at least 1, and each use sits behind that same
     * check.
     */
    private EasyVideoPlayer player;
    TextView walletLabel, bPLabel, randomCrateText, getCrateText, getCrateTextRed, keyNumber;
    /**
     * Shown and saved with two decimals, for example " : 12.50 $".
     */
    private float wallet = 0.0f;
    /**
     * Drawable resource ids handed to the pager adapters; their order is the page order.
     */
    List<Integer> lstCratesUp = new ArrayList<>();
    List<Integer> lstCratesStart = new ArrayList<>();
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Each value sits in a separate preferences file named here, under a key given where it is
     * read, such as "keys" or "wallet". Changing a file name or a key means the value saved
     * earlier is no longer found.
     */
    String MY_PREFS_TOGGLE = "MyToggle", MY_PREFS_CRATE_NUMBER = "MyCrateNumber", MY_PREFS_FEVER_CRATE_NUMBER = "MyFeverCrateNumber", MY_PREFS_BP = "MybP", MY_PREFS_KEYS = "MyKeys", MY_PREFS_VIEWPAGER_COUNTERS = "MyViewPagerCounterS", MY_PREFS_VIEWPAGER_COUNTERUP = "MyViewPagerCounterUpN", MY_PREFS_WALLET = "MyWallet", MY_PREFS_ANIMATION = "MyAnimation", MY_PREFS_ANIMATION_ERROR = "MyAnimationError";
    /**
     * A bgAnimationCounter of 1 or more shows the looping background video, and 0 hides it.
     * bgAnimationError counts InflateExceptions and is persisted, so the count survives restarts.
     */
    int bgAnimationCounter = 0, bgAnimationError = 0;

    /**
     * Always uses US grouping, whatever the device locale: 1234567 becomes "1,234,567".
     */
    private String getFormatedAmount(int number) {

        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }


    /**
     * Inflates the layout, then loads the saved state, starts music, the video and the ad load,
     * and builds both pagers. Each pager restores its saved page before its listener is attached,
     * so restoring a page does not write it back.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before inflating, so the catch block knows whether this is the first failure or a
        // repeat.
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_ANIMATION_ERROR, MODE_PRIVATE);
        bgAnimationError = prefs.getInt("animationError", 0);

        // A failure here is caught, so the user gets a dialog with a restart choice instead of a
        // crash.
        try {
            setContentView(R.layout.activity_select_crate);
        } catch (InflateException e) {
            // On the first failure the count becomes 1 and is saved, and both buttons simply
            // restart this screen.
            if (bgAnimationError == 0) {
                bgAnimationError++;

                AlertDialog.Builder builder;
                // Uses the Material alert theme on API 21 and above, and the default dialog theme
                // below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle("OK! InflateException!!!")
                        .setMessage("Press OK to OK!")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Restarts the screen by finishing it and starting the same intent
                            // again.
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
                // show() does not block, so this commit runs straight away. The next failure then
                // reads 1 and takes the else branch.
                SharedPreferences.Editor editorBgAnimationError = getSharedPreferences(MY_PREFS_ANIMATION_ERROR, MODE_PRIVATE).edit();

                editorBgAnimationError.putInt("animationError", bgAnimationError);
                editorBgAnimationError.commit();
            } else if (bgAnimationError >= 1) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle("InflateException happened again!")
                        .setMessage("Background Animation may be the problem!\n\nWould you like to turn it OFF?")
                        .setPositiveButton("Turn OFF", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Saving 0 makes the restarted onCreate hide the player and skip
                                // all video setup.
                                bgAnimationCounter = 0;
                                SharedPreferences prefsBgAnimation = getSharedPreferences(MY_PREFS_ANIMATION, MODE_PRIVATE);
                                SharedPreferences.Editor editorBgAnimation = prefsBgAnimation.edit();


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
                                // Saving 1 keeps the video on, so the restarted onCreate sets up
                                // the player again.
                                bgAnimationCounter = 1;
                                SharedPreferences prefsBgAnimation = getSharedPreferences(MY_PREFS_ANIMATION, MODE_PRIVATE);
                                SharedPreferences.Editor editorBgAnimation = prefsBgAnimation.edit();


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
        // Runs before the saved values are read, so key and viewPagerCounterUp are still 0 here.
        // The immediate part of the animations therefore fades in the normal button, while the
        // part delayed by 150 ms sees the loaded values.
        startAnimations();
        SharedPreferences prefs0 = getSharedPreferences(MY_PREFS_TOGGLE, MODE_PRIVATE);

        // With 0 as the default, a first launch plays music.
        toggleCounter = prefs0.getInt("toggle", 0);

        SharedPreferences prefsCrateNumber = getSharedPreferences(MY_PREFS_CRATE_NUMBER, MODE_PRIVATE);

        randomCrateNumber = prefsCrateNumber.getInt("crateNumber", 1);

        SharedPreferences prefsFeverCrateNumber = getSharedPreferences(MY_PREFS_FEVER_CRATE_NUMBER, MODE_PRIVATE);

        feverCrateNumber = prefsFeverCrateNumber.getInt("feverCrateNumber", 1);

        SharedPreferences prefsWallet = getSharedPreferences(MY_PREFS_WALLET, MODE_PRIVATE);

        // Defaults to 0, so a first launch shows " : 0.00 $".
        wallet = prefsWallet.getFloat("wallet", 0f);

        SharedPreferences prefsbP = getSharedPreferences(MY_PREFS_BP, MODE_PRIVATE);

        bP = prefsbP.getInt("bP", 0);

        SharedPreferences prefsKey = getSharedPreferences(MY_PREFS_KEYS, MODE_PRIVATE);

        // Keys default to 0, which shows the red "get crate" button below.
        key = prefsKey.getInt("keys", 0);

        SharedPreferences prefsBgAnimation = getSharedPreferences(MY_PREFS_ANIMATION, MODE_PRIVATE);

        bgAnimationCounter = prefsBgAnimation.getInt("animation", 0);


        // The red button variant stands for having no keys; one key or more shows the normal
        // button.
        if (key == 0) {
            findViewById(R.id.getCrateRectangleRed).setVisibility(View.VISIBLE);
            findViewById(R.id.getCrateRectangle).setVisibility(View.GONE);
        } else if (key >= 1) {
            findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);

            findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);


        }
        // Binding gives access to the service object for pause and resume. startService keeps the
        // service running apart from the binding, and onDestroy stops it.
        if(toggleCounter == 0) {
            doBindService();
            Intent music = new Intent();
            music.setClass(this, MusicService.class);
            startService(music);
        }

        if (bgAnimationCounter >= 1) {
            findViewById(R.id.player).setVisibility(View.VISIBLE);
            Uri video = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.background);
            player = (EasyVideoPlayer) findViewById(R.id.player);
            player.setCallback(this);
            player.setSource(video);
            // The video has no controls, starts by itself and loops, so it acts as a moving
            // background.
            player.disableControls();
            player.setAutoPlay(true);
            player.setLoop(true);
        } else if (bgAnimationCounter == 0) {
            findViewById(R.id.player).setVisibility(View.GONE);
        }
        // The ad load starts right away, so an ad may be ready by the time the user taps for a
        // key.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        ImageView transpRandomRectangle = (ImageView) findViewById(R.id.transpRandomRectangle);
        ImageView transpCrateRectangle = (ImageView) findViewById(R.id.transpCrateRectangle);
        ImageView walletImage = (ImageView) findViewById(R.id.walletImage);
        ImageView whiteKey = (ImageView) findViewById(R.id.whiteKey);
        ImageView plusImage = (ImageView) findViewById(R.id.plusImage);
        Glide.with(this)
                .load("")
                .placeholder(R.drawable.random_crate_rectangle)
                .into(transpRandomRectangle);
        Glide.with(this)
                .load("")
                .placeholder(R.drawable.crate_rectangle)
                .into(transpCrateRectangle);
        Glide.with(this)
                .load("")
                .placeholder(R.drawable.white_key)
                .into(whiteKey);
        Glide.with(this)
                .load("")
                .placeholder(R.drawable.plus)
                .into(plusImage);
        Glide.with(this)
                .load("")
                .placeholder(R.drawable.white_wallet)
                .into(walletImage);
        //TextView declaration
        walletLabel = (TextView) findViewById(R.id.walletLabel);
        bPLabel = (TextView) findViewById(R.id.bPLabel);
        randomCrateText = (TextView) findViewById(R.id.randomCrateText);
        getCrateText = (TextView) findViewById(R.id.getCrateText);
        getCrateTextRed = (TextView) findViewById(R.id.getCrateTextRed);
        keyNumber = (TextView) findViewById(R.id.keyNumber);
        // String.format uses the device's default locale here, unlike getFormatedAmount, so the
        // decimal separator can differ by device.
        walletLabel.setText(String.format(" : %.2f $", wallet));
        bPLabel.setText("BP : " + getFormatedAmount(bP));
        keyNumber.setText(key + "");
        randomCrateText.setText("RANDOM CRATE #" + randomCrateNumber);
        // The font is loaded from assets once and shared by all six labels.
        Typeface tfBombardier = Typeface.createFromAsset(getAssets(), "fonts/bombardier.ttf");
        bPLabel.setTypeface(tfBombardier);
        walletLabel.setTypeface(tfBombardier);
        randomCrateText.setTypeface(tfBombardier);
        getCrateText.setTypeface(tfBombardier);
        getCrateTextRed.setTypeface(tfBombardier);

        keyNumber.setTypeface(tfBombardier);

        // The Handler is created on the main thread, so the runnable posted from the Timer's
        // background thread runs on the UI thread.
        final Handler handler = new Handler();
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {

                        pressedCheck++;
                    }
                });
                t.cancel(); // one task per Timer, so its thread can end now
            }
        }, 950);

        // Start of Starting ViewPager Code ----------------------------------------------
        lstCratesStart.add(R.drawable.random_crate);
        // Two entries; the indicator count set below must match this list.
        lstCratesStart.add(R.drawable.fever_menu_crate);
        pageIndicatorViewStart = (PageIndicatorView) findViewById(R.id.pageIndicatorViewStart);
        ViewPagerAdapterStart viewPagerAdapterStart = new ViewPagerAdapterStart(lstCratesStart, this);
        viewPagerStart = (ViewPager) findViewById(R.id.viewPagerStart);

        viewPagerStart.setAdapter(viewPagerAdapterStart);

        pageIndicatorViewStart.setCount(2); // specify total count of indicators
        pageIndicatorViewStart.setAnimationType(AnimationType.SCALE);
        // The counter still holds its field value of 0 here, so the first dot is selected before
        // the saved value is applied.
        if (viewPagerCounterStart == 0) {
            pageIndicatorViewStart.setSelection(0);
        }
        SharedPreferences prefsViewPagerS = getSharedPreferences(MY_PREFS_VIEWPAGER_COUNTERS, MODE_PRIVATE);


        // A saved 1 selects page 0 with the random crate label, and a saved 2 selects page 1 with
        // the fever crate label. A saved 0 leaves the first page and the label already set.
        viewPagerCounterStart = prefsViewPagerS.getInt("ViewPagerCounterS", 0);

        if (viewPagerCounterStart == 1) {
            viewPagerStart.setCurrentItem(0);
            pageIndicatorViewStart.setSelection(0);
            randomCrateText.setText("RANDOM CRATE #" + randomCrateNumber);
        } else if (viewPagerCounterStart == 2) {
            viewPagerStart.setCurrentItem(1);
            pageIndicatorViewStart.setSelection(1);
            randomCrateText.setText("FEVER CRATE #" + feverCrateNumber);
        }
        // Attached after the restore above, so only swipes by the user reach this listener.
        viewPagerStart.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


            // For example, swiping to the second page sets the counter to 2, changes the label to
            // "FEVER CRATE #" plus feverCrateNumber, and saves 2 at once.
            public void onPageSelected(int selPos) {
                if (selPos == 0) {
                    viewPagerCounterStart = 1;
                    YoYo.with(Techniques.FadeInUp)
                            .duration(900)
                            .repeat(0)
                            .playOn(findViewById(R.id.randomCrateText));
                    randomCrateText.setText("RANDOM CRATE #" + randomCrateNumber);
                } else if (selPos == 1) {
                    viewPagerCounterStart = 2;
                    YoYo.with(Techniques.FadeInUp)
                            .duration(900)
                            .repeat(0)
                            .playOn(findViewById(R.id.randomCrateText));
                    randomCrateText.setText("FEVER CRATE #" + feverCrateNumber);
                }

                SharedPreferences prefsViewPagerS = getSharedPreferences(MY_PREFS_VIEWPAGER_COUNTERS, MODE_PRIVATE);
                SharedPreferences.Editor editorViewPagerCounterStart = prefsViewPagerS.edit();

                editorViewPagerCounterStart.putInt("ViewPagerCounterS", viewPagerCounterStart);
                editorViewPagerCounterStart.commit();
            }


        });
        // End of Starting ViewPager Code ----------------------------------------------
        // Start of Up ViewPager Code ----------------------------------------------
        lstCratesUp.add(R.drawable.menu_desperado_crate);
        // Six entries, matching the indicator count of 6 set below.
        lstCratesUp.add(R.drawable.menu_militia_crate);
        lstCratesUp.add(R.drawable.menu_biker_crate);
        lstCratesUp.add(R.drawable.menu_survivor_crate);
        lstCratesUp.add(R.drawable.menu_wanderer_crate);
        lstCratesUp.add(R.drawable.menu_gamescom_crate);

        pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        ViewPagerAdapterUp viewPagerAdapterUp = new ViewPagerAdapterUp(lstCratesUp, this);
        viewPagerUp = (ViewPager) findViewById(R.id.viewPagerUp);

        viewPagerUp.setAdapter(viewPagerAdapterUp);

        pageIndicatorView.setCount(6); // specify total count of indicators
        pageIndicatorView.setAnimationType(AnimationType.SCALE);
        if (viewPagerCounterUp == 0) {
            pageIndicatorView.setSelection(0);
        }
        SharedPreferences prefsViewPagerN = getSharedPreferences(MY_PREFS_VIEWPAGER_COUNTERUP, MODE_PRIVATE);


        viewPagerCounterUp = prefsViewPagerN.getInt("ViewPagerCounterUpN", 0);

        // Counters 1 and 6 (the first and last pages) are the only ones whose button depends on
        // keys: red with 0 keys, normal otherwise. The middle pages always show the normal button.
        if (viewPagerCounterUp == 1) {
            viewPagerUp.setCurrentItem(0);
            pageIndicatorView.setSelection(0);

            if (key > 0) {
                getCrateRectangleAnimation();
                findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
                findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);

            } else if (key == 0) {

                getCrateRectangleRedAnimation();
                findViewById(R.id.getCrateRectangleRed).setVisibility(View.VISIBLE);
                findViewById(R.id.getCrateRectangle).setVisibility(View.GONE);

            }
        } else if (viewPagerCounterUp == 2) {
            viewPagerUp.setCurrentItem(1);
            pageIndicatorView.setSelection(1);
            getCrateRectangleAnimation();
            findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
            findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);

        } else if (viewPagerCounterUp == 3) {
            viewPagerUp.setCurrentItem(2);
            pageIndicatorView.setSelection(2);
            getCrateRectangleAnimation();
            findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
            findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);

        } else if (viewPagerCounterUp == 4) {
            viewPagerUp.setCurrentItem(3);
            pageIndicatorView.setSelection(3);
            getCrateRectangleAnimation();
            findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
            findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);

        } else if (viewPagerCounterUp == 5) {
            viewPagerUp.setCurrentItem(4);
            pageIndicatorView.setSelection(4);
            getCrateRectangleAnimation();
            findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
            findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);

        } else if (viewPagerCounterUp == 6) {
            viewPagerUp.setCurrentItem(5);
            pageIndicatorView.setSelection(5);

            if (key > 0) {
                getCrateRectangleAnimation();
                findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
                findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);

            } else if (key == 0) {

                getCrateRectangleRedAnimation();
                findViewById(R.id.getCrateRectangleRed).setVisibility(View.VISIBLE);
                findViewById(R.id.getCrateRectangle).setVisibility(View.GONE);

            }
        }

        viewPagerUp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


            // Uses the same mapping as the restore: selPos 3 stores 4 and shows the normal button,
            // while selPos 0 or 5 with 0 keys shows the red one.
            public void onPageSelected(int selPos) {
                if (selPos == 0) {
                    viewPagerCounterUp = 1;
                    if (key >= 1) {
                        findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
                        findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);
                        getCrateRectangleAnimation();
                    } else if (key == 0) {
                        findViewById(R.id.getCrateRectangleRed).setVisibility(View.VISIBLE);
                        findViewById(R.id.getCrateRectangle).setVisibility(View.GONE);
                        getCrateRectangleRedAnimation();
                    }
                } else if (selPos == 1) {
                    viewPagerCounterUp = 2;
                    findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
                    findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);
                    getCrateRectangleAnimation();
                } else if (selPos == 2) {
                    viewPagerCounterUp = 3;
                    findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
                    findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);
                    getCrateRectangleAnimation();
                } else if (selPos == 3) {
                    viewPagerCounterUp = 4;
                    findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
                    findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);
                    getCrateRectangleAnimation();
                } else if (selPos == 4) {
                    viewPagerCounterUp = 5;
                    findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
                    findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);
                    getCrateRectangleAnimation();
                } else if (selPos == 5) {
                    viewPagerCounterUp = 6;
                    if (key >= 1) {
                        findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
                        findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);
                        getCrateRectangleAnimation();
                    } else if (key == 0) {
                        findViewById(R.id.getCrateRectangleRed).setVisibility(View.VISIBLE);
                        findViewById(R.id.getCrateRectangle).setVisibility(View.GONE);
                        getCrateRectangleRedAnimation();
                    }
                }
                // Each page change is saved at once, so the next onCreate reopens this page.
                SharedPreferences prefsViewPagerN = getSharedPreferences(MY_PREFS_VIEWPAGER_COUNTERUP, MODE_PRIVATE);
                SharedPreferences.Editor editorViewPagerCounterUpN = prefsViewPagerN.edit();

                editorViewPagerCounterUpN.putInt("ViewPagerCounterUpN", viewPagerCounterUp);
                editorViewPagerCounterUpN.commit();


            }

        });
        // End of Up ViewPager Code ----------------------------------------------

    }

    //Music ServiceClass functions Start
    private boolean mIsBound = false;

    /**
     * Gets the MusicService instance from its ServiceBinder once the bind completes. mServ stays
     * null until then, and the null checks elsewhere cover that gap.
     */
    private ServiceConnection Scon = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder
                binder) {
            mServ = ((MusicService.ServiceBinder) binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };

    /**
     * mIsBound is set as soon as the bind is requested, so doUnbindService unbinds only once even
     * if it is called again.
     */
    void doBindService() {
        bindService(new Intent(this, MusicService.class), Scon, BIND_AUTO_CREATE);
        mIsBound = true;
    }

    void doUnbindService() {
        if (mIsBound) {
            unbindService(Scon);
            mIsBound = false;
        }
    }

    //Music ServiceClass functions END
    //Ad service Start
    private void loadRewardedVideoAd() {

        // Requests the next rewarded ad. The outcome arrives later through onRewardedVideoAdLoaded
        // or onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());

    }

    /**
     * Click handler from the layout. If an ad is ready it is shown. If not, and no failure has
     * been recorded, it asks the user to wait, marks the request so the loaded callback can
     * announce it, and retries. After a failure (counter 2) it reports the connection problem and
     * retries, and the counter stays 2 until an ad closes.
     */
    public void getKey(View view) {

        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else if (ad_loadCounter != 2) {
            Toast.makeText(this, "Please wait until Ad loads!", Toast.LENGTH_SHORT).show();
            ad_loadCounter = 1;
            loadRewardedVideoAd();
        } else if (ad_loadFailed == 1) {
            Toast.makeText(this, "Ad can't load! Please connect to the internet!", Toast.LENGTH_SHORT).show();
            loadRewardedVideoAd();
        }
    }


    /**
     * Each reward adds 3 keys, for example 0 to 3, and saves them at once so a restart cannot lose
     * them. The button then switches to the normal variant.
     */
    public void onRewarded(RewardItem reward) {
        key = key + 3;
        SharedPreferences prefsKey = getSharedPreferences(MY_PREFS_KEYS, MODE_PRIVATE);
        SharedPreferences.Editor editorKey = prefsKey.edit();


        editorKey.putInt("keys", key);
        editorKey.commit();
        keyNumber.setText(key + "");

        if (key >= 1) {

            findViewById(R.id.getCrateRectangleRed).setVisibility(View.GONE);
            findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);


        }

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "Video Left Application", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad and clears the request state. When keys equal 3, as right after the
        // first reward from 0, the screen restarts and rebuilds itself from the key count already
        // committed in onRewarded.
        loadRewardedVideoAd();
        ad_loadCounter = 0;
        if (key == 3) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.animation3, R.anim.animation2);
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Marks the failure so the next tap in getKey takes the connection-problem branch.
        ad_loadFailed = 1;
        ad_loadCounter = 2;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Announces availability only when the user had tapped while the ad was still loading,
        // then clears the failure flag.
        if (ad_loadCounter == 1) {
            Toast.makeText(this, "Keys are available now!", Toast.LENGTH_SHORT).show();
        }
        ad_loadFailed = 0;

    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Music is paused while the ad plays; onResume resumes it afterwards.
        if (mServ != null) {
            mServ.pauseMusic();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "Watch till the end for reward!", Toast.LENGTH_SHORT).show();
    }

    //Ad Service End

    private void startAnimations() {
        // The Thread object serves only as a Runnable and is never started. Since onCreate runs on
        // the UI thread, this body runs immediately.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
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
                        .playOn(findViewById(R.id.layout_key));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.randomCrateText));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.viewPagerStart));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.viewPagerUp));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.pageIndicatorViewStart));
                YoYo.with(Techniques.FadeIn)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.pageIndicatorView));
                // The red button fades in only with 0 keys on the first or last up-page; otherwise
                // the normal button fades in.
                if (key == 0 && (viewPagerCounterUp == 1 || viewPagerCounterUp == 6)) {
                    YoYo.with(Techniques.FadeIn)
                            .duration(900)
                            .repeat(0)
                            .playOn(findViewById(R.id.getCrateRectangleRed));
                } else if (key >= 0) {
                    YoYo.with(Techniques.FadeIn)
                            .duration(900)
                            .repeat(0)
                            .playOn(findViewById(R.id.getCrateRectangle));
                }
                // A second wave runs 150 ms later and replaces the fades with directional
                // entrances, posted back to the UI thread through the Handler.
                final Handler handlerFadeInIns = new Handler();
                Timer tFadeInIns = new Timer();
                tFadeInIns.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handlerFadeInIns.post(new Runnable() {
                            public void run() {

                                YoYo.with(Techniques.FadeInDown)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.bPLabel));
                                YoYo.with(Techniques.FadeInDown)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.wallet_and_text));
                                YoYo.with(Techniques.FadeInDown)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.layout_key));
                                YoYo.with(Techniques.FadeInUp)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.randomCrateText));
                                YoYo.with(Techniques.Landing)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.viewPagerStart));
                                YoYo.with(Techniques.Landing)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.viewPagerUp));
                                YoYo.with(Techniques.FadeInUp)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.pageIndicatorViewStart));
                                YoYo.with(Techniques.FadeInUp)
                                        .duration(900)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.pageIndicatorView));
                                // Unlike the first wave, these two checks are independent. With 0
                                // keys on an edge page both buttons animate, and their visibility
                                // decides which one is seen.
                                if (key == 0 && (viewPagerCounterUp == 1 || viewPagerCounterUp == 6)) {
                                    YoYo.with(Techniques.FadeInUp)
                                            .duration(900)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.getCrateRectangleRed));
                                }
                                if (key >= 0) {
                                    YoYo.with(Techniques.FadeInUp)
                                            .duration(900)
                                            .repeat(0)
                                            .playOn(findViewById(R.id.getCrateRectangle));

                                }
                            }
                        });
                        tFadeInIns.cancel(); // one task per Timer, so its thread can end now
                    }

                }, 150);
            }
        }));
    }

    /**
     * Mirrors the entrance animations with 900 ms exits and has no delayed wave. onBackPressed
     * waits 950 ms so these can finish before the next screen opens.
     */
    private void exitAnimations() {
        runOnUiThread(new Thread(new Runnable() {
            @Override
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
                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.randomCrateText));
                YoYo.with(Techniques.TakingOff)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.viewPagerStart));
                YoYo.with(Techniques.TakingOff)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.viewPagerUp));
                YoYo.with(Techniques.FadeOut)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.pageIndicatorViewStart));
                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(findViewById(R.id.pageIndicatorView));
                if (key == 0 && (viewPagerCounterUp == 1 || viewPagerCounterUp == 6)) {
                    YoYo.with(Techniques.FadeOutDown)
                            .duration(900)
                            .repeat(0)
                            .playOn(findViewById(R.id.getCrateRectangleRed));
                }
                if (key >= 0) {
                    YoYo.with(Techniques.FadeOutDown)
                            .duration(900)
                            .repeat(0)
                            .playOn(findViewById(R.id.getCrateRectangle));
                }
            }
        }));
    }

    /**
     * Takes three taps to reset. The tap count lives only in memory, so it starts over whenever
     * the screen is recreated. The wallet is saved on every tap, even when it did not change.
     */
    public void resetWallet(View view) {
        if (resetWalletCounter == 0) {
            Toast.makeText(getApplicationContext(), "Press 2 more times to reset your wallet", Toast.LENGTH_SHORT).show();
            resetWalletCounter++;
        } else if (resetWalletCounter == 1) {
            Toast.makeText(getApplicationContext(), "Press 1 more time to reset your wallet", Toast.LENGTH_SHORT).show();
            resetWalletCounter++;
        } else if (resetWalletCounter >= 2) {
            Toast.makeText(getApplicationContext(), "Your wallet has been resetted!", Toast.LENGTH_SHORT).show();
            wallet = 0;
            walletLabel.setText(String.format(" : %.2f $", wallet));
            resetWalletCounter = 0;
        }
        SharedPreferences prefsWallet = getSharedPreferences(MY_PREFS_WALLET, MODE_PRIVATE);
        SharedPreferences.Editor editorWallet = prefsWallet.edit();


        editorWallet.putFloat("wallet", wallet);
        editorWallet.commit();
    }

    /**
     * Uses the same three-tap pattern as resetWallet: the third tap sets BP to 0, and the value is
     * saved on every tap.
     */
    public void resetbP(View view) {
        if (resetbPCounter == 0) {
            Toast.makeText(getApplicationContext(), "Press 2 more times to reset your bP", Toast.LENGTH_SHORT).show();
            resetbPCounter++;
        } else if (resetbPCounter == 1) {
            Toast.makeText(getApplicationContext(), "Press 1 more time to reset your bP", Toast.LENGTH_SHORT).show();
            resetbPCounter++;
        } else if (resetbPCounter >= 2) {
            Toast.makeText(getApplicationContext(), "Your bP has been resetted!", Toast.LENGTH_SHORT).show();
            bP = 0;
            bPLabel.setText("BP : " + getFormatedAmount(bP));
            resetbPCounter = 0;
        }

        SharedPreferences prefsbP = getSharedPreferences(MY_PREFS_BP, MODE_PRIVATE);
        SharedPreferences.Editor editorbP = prefsbP.edit();


        editorbP.putInt("bP", bP);
        editorbP.commit();
    }

    /**
     * Makes the normal button visible before its 700 ms fade, so the animation plays on a shown
     * view.
     */
    public void getCrateRectangleAnimation() {
        findViewById(R.id.getCrateRectangle).setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeInUp)
                .duration(700)
                .repeat(0)
                .playOn(findViewById(R.id.getCrateRectangle));
    }

    /**
     * Does the same for the red button. Callers hide the other variant themselves.
     */
    public void getCrateRectangleRedAnimation() {
        findViewById(R.id.getCrateRectangleRed).setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeInUp)
                .duration(700)
                .repeat(0)
                .playOn(findViewById(R.id.getCrateRectangleRed));
    }

    /**
     * Pauses the ad and the video and saves the key count. Music pauses only when the screen is
     * off; leaving the screen while it is on keeps the music playing.
     */
    @Override
    protected void onPause() {
        // Nothing below was set up when onCreate stopped at the InflateException dialog.
        if (mRewardedVideoAd == null) {
            super.onPause();
            return;
        }
        mRewardedVideoAd.pause(this);
        super.onPause();
        if (bgAnimationCounter >= 1) {
            player.pause();
        }


        SharedPreferences prefsKey = getSharedPreferences(MY_PREFS_KEYS, MODE_PRIVATE);
        SharedPreferences.Editor editorKey = prefsKey.edit();
        editorKey.putInt("keys", key);
        editorKey.commit();
        keyNumber.setText(key + "");

        //Music ServiceClass functions Start
        boolean isScreenOn = false;
        // Reading the screen state tells a device lock apart from simply moving to another screen.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            isScreenOn = pm.isScreenOn();
        }

        // If the screen is off then the device has been locked
        if (!isScreenOn && mServ != null) {
            mServ.pauseMusic();

        }
        //Music ServiceClass functions END
    }

    /**
     * Resumes the ad and the video and restarts the music paused by onPause or by an ad.
     */
    @Override
    public void onResume() {

        super.onResume();
        // Nothing below was set up when onCreate stopped at the InflateException dialog.
        if (mRewardedVideoAd == null) {
            return;
        }
        mRewardedVideoAd.resume(this);
        if (bgAnimationCounter >= 1) {
            player.start();

        }

        //Music ServiceClass functions Start
        if (mServ != null) {
            mServ.resumeMusic();
        }
        //Music ServiceClass functions End

    }

    /**
     * Unbinds the service and stops it, so music ends with this activity.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Nothing below was set up when onCreate stopped at the InflateException dialog.
        if (mRewardedVideoAd == null) {
            return;
        }
        mRewardedVideoAd.destroy(this);
        //Music ServiceClass functions Start
        doUnbindService();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        stopService(music);
        //Music ServiceClass functions End
    }

    /**
     * The player is released at once, while the next screen opens 950 ms later after the 900 ms
     * exit animations. super is not called: this activity finishes once the next one starts.
     */
    public void onBackPressed() {
        exitAnimations();
        if (bgAnimationCounter >= 1) {
            player.release();

        }

        // Runs on the main thread via the Handler. finish comes after startActivity, so the
        // transition set by overridePendingTransition applies to that launch.
        final Handler handler = new Handler();
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {

                        Intent intent = new Intent(SelectCrateActivity.this, StartActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.animation1, R.anim.animation2);
                        finish();

                    }
                });
                t.cancel(); // one task per Timer, so its thread can end now
            }
        }, 950);
    }

    /**
     * This and the following empty callbacks are required by EasyVideoCallback; the looping
     * background player needs no handling here.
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
