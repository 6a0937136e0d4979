package com.elvetia.pubgcratessimulator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Pager adapter for the upper pager of the selection screen. Tapping page 0 (random crate) opens
 * one of the no-key crates Militia2, Biker, Survivor or Wanderer at random. Tapping page 1 opens
 * the fever crate and needs key >= 1. Each accepted tap raises the crate number the page shows.
 * It shares ViewPagerAdapterUp's fields, 950 ms click gate, exit animations and page bookkeeping;
 * only the pages' clicks differ. The context is cast to SelectCrateActivity, so it must be that
 * activity.
 */
public class ViewPagerAdapterStart extends ViewPagerAdapterUp {

    public ViewPagerAdapterStart(List<Integer> lstImages, Context context) {
        super(lstImages, context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = buildPage(container, position);

        /* Listener */
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Random crate: no key needed, only the click gate.
                if (position == 0) {
                    if (pressedCheck == 1) {
                        Class<?> noKeyCrates[] = {Militia2.class, Biker.class, Survivor.class, Wanderer.class};
                        openCrate(noKeyCrates[new Random().nextInt(noKeyCrates.length)], "MyCrateNumber", "crateNumber");
                    }
                }

                // Fever crate: needs at least one key, like Desperado and Gamescom.
                if (position == 1) {
                    if (key >= 1) {
                        if (pressedCheck == 1) {
                            openCrate(Fever.class, "MyFeverCrateNumber", "feverCrateNumber");
                        }
                    } else {
                        // With no keys, shake the key indicator instead of opening the crate. A
                        // negative key count gets neither.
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

        container.addView(view);
        return view;
    }

    /**
     * Handles an accepted click: raises and stores the page's crate number (the one
     * SelectCrateActivity shows as "RANDOM CRATE #n" or "FEVER CRATE #n"), plays the exit
     * animations and starts crateClass 850 ms later. Must only be called when pressedCheck is 1.
     */
    private void openCrate(final Class<?> crateClass, String crateNumberPrefs, String crateNumberKey) {
        // Read the stored value, not the one shown, so the number never goes back even if the
        // screen is stale. The default of 1 matches SelectCrateActivity and SettingsActivity.
        SharedPreferences prefsCrateNumber = context.getSharedPreferences(crateNumberPrefs, Context.MODE_PRIVATE);
        int crateNumber = prefsCrateNumber.getInt(crateNumberKey, 1) + 1;
        SharedPreferences.Editor editorCrateNumber = prefsCrateNumber.edit();
        editorCrateNumber.putInt(crateNumberKey, crateNumber);
        editorCrateNumber.commit();

        exitAnimations();

        // The player is released only when bgAnimationCounter is 0, as in ViewPagerAdapterUp.
        if(bgAnimationCounter==0) {
            player.release();
        }

        // Drop the gate at once, so another tap during the 850 ms wait cannot schedule a second
        // launch.
        pressedCheck--;
        final Handler handler = new Handler();
        // The 850 ms delay lets most of the 900 ms exit animations play before the next screen
        // starts.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(context, crateClass);
                        context.startActivity(intent);
                        // The transition override needs an Activity. For any other context, the
                        // default transition is used.
                        if (context instanceof Activity) {
                            ((Activity) context).overridePendingTransition(R.anim.animation3, R.anim.animation2);
                        }
                    }
                });
            }
        }, 850);
    }
}
