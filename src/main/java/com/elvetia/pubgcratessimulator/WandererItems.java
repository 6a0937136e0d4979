/*
 * Shows the Wanderer crate's item list. setImage pairs imgs, arrayName and dropRate entry by entry
 * into Items and hands them to MyAdapter for a vertical RecyclerView; index 0 of each array forms
 * a header row. onCreate fades the list in, adds a landing animation after 150 ms and, when the
 * MyToggle preference is 0, binds and starts MusicService. The bound service is paused in onPause
 * only while the screen is off, resumed in onResume and unbound in onDestroy. A back press flies
 * the list out and replaces this screen with SelectInventoryActivity.
 */
package com.elvetia.pubgcratessimulator;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WandererItems extends AppCompatActivity {
    private ArrayList<Items> item = new ArrayList<>();
    /**
     * backCounter lets onBackPressed act once; toggleCounter holds the MyToggle preference, and a
     * value of 0 turns the music service on for this screen.
     */
    int backCounter = 0, toggleCounter = 0;

    /**
     * Index i of imgs, arrayName and dropRate describes one row, with 27 entries each and the
     * header first. setImage loops to imgs.length, so a shorter arrayName or dropRate throws
     * ArrayIndexOutOfBoundsException.
     */
    static final int imgs[] = {
            R.drawable.inv_wanderer,
            R.drawable.iset1,
            R.drawable.iset2,
            R.drawable.iset3,
            R.drawable.iset4,
            R.drawable.iset5,
            R.drawable.iset6,
            R.drawable.iset7,
            R.drawable.iset8,
            R.drawable.iset9,
            R.drawable.iset10,
            R.drawable.iset11,
            R.drawable.iset12,
            R.drawable.iset13,
            R.drawable.iset14,
            R.drawable.iset15,
            R.drawable.iset16,
            R.drawable.iset17,
            R.drawable.iset18,
            R.drawable.iset19,
            R.drawable.iset20,
            R.drawable.iset21,
            R.drawable.iset22,
            R.drawable.iset23,
            R.drawable.iset24,
            R.drawable.iset25,
            R.drawable.iset26,
    };

    static final String arrayName[] = {
            "WANDERER  ITEMS :" +
                    "\n_" +
                    "_________", //0
            "Pleated Mini-skirt" +
                    "\n(Blue)", //1
            "Protective Glasses", //2
            "Hotpants (Blue)", //3
            "Mandarin Jacket" +
                    "\n(Blue)", //4
            "School Shirt (Open)", //5
            "Ballistic Mask", //6
            "School Shoes", //7
            "Slacks (Blue)", //8
            "Padded Jacket (Camo)", //9
            "Floral Shirt", //10
            "Glasses (Punk)", //11
            "Boots (Punk)", //12
            "Blue Hi-top Trainers", //13
            "Gas Mask (Full)", //14
            "Bloody Combat Pants", //15
            "Cargo Pants (Khaki)", //16
            "Cargo Pants (Beige)", //17
            "Cargo Pants (Blue)", //18
            "Dirty Tank-top (White)", //19
            "Tank-top (Charcoal)", //20
            "Long-sleeved T-shirt" +
                    "\n(Black)", //21
            "Long-sleeved T-shirt" +
                    "\n(Light Blue)", //22
            "Long Sleeved T-shirt" +
                    "\n(Striped)", //23
            "T-shirt (Red)", //24
            "T-shirt (Striped)", //25
            "Working Boots" //26
    };

    // The percentages are display text here. Nothing in this class draws items by them; the
    // Wanderer crate screen parses them for its hard-mode roll.
    static final String dropRate[] = {
            "ITEMS DROP RATE",
            "0.01%", //1
            "0.01%", //2
            "0.01%", //3
            "0.03%", //4
            "0.05%", //5
            "0.05%", //6
            "0.06%", //7
            "0.06%", //8
            "0.26%", //9
            "0.26%", //10
            "0.40%", //11
            "0.40%", //12
            "1.20%", //13
            "1.20%", //14
            "2.50%", //15
            "4.50%", //16
            "4.50%", //17
            "4.50%", //18
            "5.00%", //19
            "5.00%", //20
            "10.00%", //21
            "10.00%", //22
            "10.00%", //23
            "10.00%", //24
            "15.00%", //25
            "15.00%" //26
    };

    /**
     * Stays null until onServiceConnected runs, which happens only after bindService returns, so
     * every use is null-checked.
     */
    private MusicService mServ;
    /**
     * Set as soon as binding is requested, so that doUnbindService unbinds only when a bind was
     * requested.
     */
    private boolean mIsBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wanderer_items);

        // FadeIn and, 150 ms later, Landing both run on the list; the second starts while the 1000
        // ms fade is still playing.
        YoYo.with(Techniques.FadeIn)
                .duration(1000)
                .repeat(0)
                .playOn(findViewById(R.id.recyclerView));

        final Handler handler = new Handler();
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        YoYo.with(Techniques.Landing)
                                .duration(2000)
                                .repeat(0)
                                .playOn(findViewById(R.id.recyclerView));
                    }
                });
                t.cancel(); // one task per Timer, so its thread can end now
            }
        }, 150);


        SharedPreferences preferences = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
        toggleCounter = preferences.getInt("toggle", 0);

        // The service is bound so that this screen can pause and resume it, and it is also started
        // so that it keeps running after the unbind in onDestroy.
        if(toggleCounter==0) {
            doBindService();

            Intent music = new Intent();
            music.setClass(WandererItems.this, MusicService.class);
            startService(music);
        }

        // Runs after setContentView because setImage looks up the RecyclerView in that layout.
        setImage();
    }

    public void setImage() {
        RecyclerView recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        for (int i = 0; i < imgs.length; i++) {
            // item is appended to and never cleared, so another setImage call would list every row
            // twice.
            item.add(new Items(imgs[i], arrayName[i]+ "", dropRate[i] + ""));
        }

        MyAdapter adapter = new MyAdapter(this, item);
        recyclerView.setAdapter(adapter);
    }

    private ServiceConnection Scon = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder must be a MusicService.ServiceBinder or this cast throws
            // ClassCastException.
            mServ = ((MusicService.ServiceBinder) binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            // Called when the connection to the service is lost; clearing mServ makes onPause and
            // onResume skip the music calls.
            mServ = null;
        }
    };

    void doBindService() {
        bindService(new Intent(WandererItems.this,
                MusicService.class), Scon, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    void doUnbindService() {
        if (mIsBound) {
            // Skipped when toggle was not 0 and no bind happened, because unbinding a connection
            // that was never bound throws IllegalArgumentException.
            unbindService(Scon);
            mIsBound = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        boolean isScreenOn = false;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        if (pm != null) {
            isScreenOn = pm.isScreenOn();
        }

        // Music pauses only when the screen has turned off; moving to another screen with the
        // display on leaves it playing.
        if (!isScreenOn) {
            if (mServ != null) {
                mServ.pauseMusic();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mServ may still be null on the first onResume, before the service connection arrives.
        if (mServ != null) {
            mServ.resumeMusic();
        }
    }

    //Unbind the music service when the activity goes away
    @Override
    protected void onDestroy() {
        super.onDestroy();
        doUnbindService();
    }


    @Override
    public void onBackPressed() {
        // Only the first back press acts. super.onBackPressed is never called: this activity
        // finishes once SelectInventoryActivity starts, 700 ms later, while the 900 ms exit
        // animation is still running.
        if(backCounter ==0) {
            YoYo.with(Techniques.TakingOff)
                    .duration(900)
                    .repeat(0)
                    .playOn(findViewById(R.id.recyclerView));

            final Handler handler = new Handler();
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                                Intent intent = new Intent(WandererItems.this, SelectInventoryActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.animation1, R.anim.animation2);
                                finish();

                        }
                    });
                    t.cancel(); // one task per Timer, so its thread can end now
                }
            }, 700);


            // Incremented at once, before the 700 ms timer fires; the activity finishes instead of
            // resetting it, so the counter never returns to 0.
            backCounter ++;
        }
    }
}
