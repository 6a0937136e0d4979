/*
 * Supplies the pages of a crate pager. Each page shows one crate drawable from lstCrates, and
 * clicking it fades out the selection screen and, 850 ms later, opens that crate's activity.
 * instantiateItem builds each page through buildPage, which also reloads the key count, the
 * background-animation flag and the pager counter from SharedPreferences into shared fields, so
 * every click reads the values loaded for the most recently built page. pressedCheck works as a
 * one-shot gate: the constructor raises it from 0 to 1 after 950 ms, the first accepted click
 * lowers it back to 0, and nothing in this class raises it again. Every cast to
 * SelectCrateActivity requires the context to be that activity.
 */
package com.elvetia.pubgcratessimulator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.internal.zzahn;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPagerAdapterUp extends PagerAdapter {
    Context context;
    /**
     * Crate drawable resource ids, one per page; its size is the page count reported to the pager.
     */
    List<Integer> lstCrates;
    LayoutInflater inflater;
    /**
     * Player view taken in the latest buildPage call; clicks release it only when
     * bgAnimationCounter is 0.
     */
    EasyVideoPlayer player;
    /**
     * pressedCheck is 1 while clicks may launch a crate and 0 otherwise; key, viewPagerCounterUp
     * and bgAnimationCounter are overwritten by each buildPage call, so they hold the newest
     * page's readings rather than one value per page.
     */
    int pressedCheck = 0, key = 0, viewPagerCounterUp = 0, bgAnimationCounter = 0;

    public ViewPagerAdapterUp(List<Integer> lstImages, Context context) {
        this.lstCrates = lstImages;
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Enables clicks shortly after the adapter is created
        final Handler handler = new Handler();
        // The Timer runs on its own thread, so the increment is posted through a Handler tied to
        // the constructing thread's looper, the same thread that runs the click listeners.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        pressedCheck++;
                    }
                });
            }
        }, 950);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The listener captures position, so each page knows which crate activity its click opens.
        View view = buildPage(container, position);

        /* Listener */
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Positions 0 and 5 also need a key: with key 2 the crate opens, with key 0 the
                // key counter shakes with Tada, and with a negative key nothing happens.
                if (position == 0) {
                    if (key >= 1) {
                        // Before the 950 ms startup delay has passed, pressedCheck is still 0 and
                        // the click is ignored.
                        if (pressedCheck == 1) {
                            exitAnimations();


                            if(bgAnimationCounter==0) {
                                player.release();
                            }

                            // The gate closes before the delayed launch, so a second click during
                            // the 850 ms wait cannot start the activity twice.
                            pressedCheck--;
                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            // 850 ms lets most of the 900 ms exit animations play before the next
                            // screen appears; the Handler posts the launch back from the Timer
                            // thread to the click's thread.
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(context, Desperado.class);
                                            context.startActivity(intent);
                                            // overridePendingTransition exists only on Activity,
                                            // so the custom transition is applied only when the
                                            // context is one.
                                            if (context instanceof Activity) {
                                                ((Activity) context).overridePendingTransition(R.anim.animation3, R.anim.animation2);
                                            }
                                        }
                                    });
                                }
                            }, 850);
                        }
                    } else {
                        if (key == 0) {
                            YoYo.with(Techniques.Tada)
                                    .duration(800)
                                    .repeat(0)
                                    .playOn(((SelectCrateActivity) context).findViewById(R.id.layout_key));
                        }
                    }
                }

                // Positions 1 to 4 follow the same gated sequence as position 0 but need no key;
                // each opens its own crate activity.
                if (position == 1) {
                        if (pressedCheck == 1) {
                            exitAnimations();


                            if(bgAnimationCounter==0) {
                                player.release();
                            }

                            pressedCheck--;

                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(context, Militia2.class);
                                            context.startActivity(intent);
                                            if (context instanceof Activity) {
                                                ((Activity) context).overridePendingTransition(R.anim.animation3, R.anim.animation2);
                                            }
                                        }
                                    });
                                }
                            }, 850);
                        }
                }
                    if (position == 2) {
                        if (pressedCheck == 1) {
                            exitAnimations();

                            if(bgAnimationCounter==0) {
                                player.release();
                            }

                            pressedCheck--;

                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(context, Biker.class);
                                            context.startActivity(intent);
                                            if (context instanceof Activity) {
                                                ((Activity) context).overridePendingTransition(R.anim.animation3, R.anim.animation2);
                                            }
                                        }
                                    });
                                }
                            }, 850);
                        }
                    }


                if (position == 3) {
                        if (pressedCheck == 1) {
                            exitAnimations();


                            if(bgAnimationCounter==0) {
                                player.release();
                            }

                            pressedCheck--;

                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(context, Survivor.class);
                                            context.startActivity(intent);
                                            if (context instanceof Activity) {
                                                ((Activity) context).overridePendingTransition(R.anim.animation3, R.anim.animation2);
                                            }
                                        }
                                    });
                                }
                            }, 850);
                        }
                    }

                    if (position == 4) {
                        if (pressedCheck == 1) {
                            exitAnimations();


                            if(bgAnimationCounter==0) {
                                player.release();
                            }

                            pressedCheck--;

                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(context, Wanderer.class);
                                            context.startActivity(intent);
                                            if (context instanceof Activity) {
                                                ((Activity) context).overridePendingTransition(R.anim.animation3, R.anim.animation2);
                                            }
                                        }
                                    });
                                }
                            }, 850);
                        }
                    }

                // Position 5 repeats position 0's key check. A page at index 6 or higher, if
                // lstCrates has that many, matches no branch and its clicks do nothing.
                if (position == 5) {
                    if (key >= 1) {
                        if (pressedCheck == 1) {
                            exitAnimations();

                            if(bgAnimationCounter==0) {
                                player.release();
                            }

                            pressedCheck--;

                            final Handler handler = new Handler();
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(context, Gamescom.class);
                                            context.startActivity(intent);
                                            if (context instanceof Activity) {
                                                ((Activity) context).overridePendingTransition(R.anim.animation3, R.anim.animation2);
                                            }
                                        }
                                    });
                                }
                            }, 850);
                        }
                    } else {
                        if (key == 0) {
                            YoYo.with(Techniques.Tada)
                                    .duration(800)
                                    .repeat(0)
                                    .playOn(((SelectCrateActivity) context).findViewById(R.id.layout_key));
                        }
                    }
                }
            }

        });

        // The view itself is returned as the page's key object; destroyItem and isViewFromObject
        // rely on this.
        container.addView(view);
        return view;
    }

    /**
     * Inflates the page for position with its crate image, and rereads the preferences its clicks
     * use. ViewPagerAdapterStart builds its pages the same way.
     */
    View buildPage(ViewGroup container, int position) {
        // With attachToRoot false, adding the view is left to instantiateItem; attaching here too
        // would give the view a parent before addView.
        View view = inflater.inflate(R.layout.list_item_up, container,false);

        ImageView swipeableCrateUp = (ImageView) view.findViewById(R.id.swipeableCrateUp);
        // A separate copy of the activity layout is inflated only to take its player view; that
        // copy is not attached to any window.
        player = (EasyVideoPlayer) inflater.inflate(R.layout.activity_select_crate, container,false).findViewById(R.id.player);

        // Preferences that were never written read as 0: no keys, the player released on click,
        // and a counter of 0, so the red rectangle is not faded on exit.
        SharedPreferences preferences = context.getSharedPreferences("MyKeys", Context.MODE_PRIVATE);
        key = preferences.getInt("keys", 0);

        SharedPreferences preferences2 = context.getSharedPreferences("MyAnimation", Context.MODE_PRIVATE);
        bgAnimationCounter = preferences2.getInt("animation", 0);

        SharedPreferences preferences4 = context.getSharedPreferences("MyViewPagerCounterUpN", Context.MODE_PRIVATE);
        viewPagerCounterUp = preferences4.getInt("ViewPagerCounterUpN", 0);

        // The crate drawable is supplied as the placeholder via lstCrates.get(position), so
        // position must be below lstCrates.size().
        Glide
                .with((SelectCrateActivity) context)
                .load("")
                .placeholder(lstCrates.get(position))
                .into(swipeableCrateUp);

        return view;
    }

    /**
     * Starts the exit animations on the selection screen's views all at once, each 900 ms long,
     * looking the views up through the context activity.
     */
    void exitAnimations() {
        Runnable runnable = new Runnable() {
            public void run() {
                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(((SelectCrateActivity) context).findViewById(R.id.bPLabel));
                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(((SelectCrateActivity) context).findViewById(R.id.wallet_and_text));

                YoYo.with(Techniques.FadeOutUp)
                        .duration(900)
                        .repeat(0)
                        .playOn(((SelectCrateActivity) context).findViewById(R.id.layout_key));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(((SelectCrateActivity) context).findViewById(R.id.randomCrateText));

                YoYo.with(Techniques.TakingOff)
                        .duration(900)
                        .repeat(0)
                        .playOn(((SelectCrateActivity) context).findViewById(R.id.viewPagerStart));

                YoYo.with(Techniques.TakingOff)
                        .duration(900)
                        .repeat(0)
                        .playOn(((SelectCrateActivity) context).findViewById(R.id.viewPagerUp));

                YoYo.with(Techniques.FadeOut)
                        .duration(900)
                        .repeat(0)
                        .playOn(((SelectCrateActivity) context).findViewById(R.id.pageIndicatorViewStart));

                YoYo.with(Techniques.FadeOutDown)
                        .duration(900)
                        .repeat(0)
                        .playOn(((SelectCrateActivity) context).findViewById(R.id.pageIndicatorView));

                // Example: key 0 with counter 1 fades the red rectangle, key 2 with counter 1 does
                // not, and counter 5 fades it for any key count.
                if ((key == 0 && viewPagerCounterUp == 1) || viewPagerCounterUp == 5) {
                        YoYo.with(Techniques.FadeOutDown)
                                .duration(900)
                                .repeat(0)
                                .playOn(((SelectCrateActivity) context).findViewById(R.id.getCrateRectangleRed));
                }

                // The plain rectangle fades for any key count of 0 or more.
                if (key >= 0) {
                        YoYo.with(Techniques.FadeOutDown)
                                .duration(900)
                                .repeat(0)
                                .playOn(((SelectCrateActivity) context).findViewById(R.id.getCrateRectangle));
            }
        }};

        zzahn.runOnUiThread(new Thread(runnable));

    }

    /**
     * object is the view that instantiateItem returned, so removing it undoes that addView.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return lstCrates.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view instantiateItem returned, since that view serves as its own key
        // object.
        return view.equals(object);
    }
}
