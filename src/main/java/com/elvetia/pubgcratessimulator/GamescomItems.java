/*
 * Displays the Gamescom crate's items and drop rates in a RecyclerView. onCreate fades and lands
 * the list, binds and starts the music service when the saved toggle is 0, and calls setImage,
 * which builds its three parallel arrays locally and wraps each index in an Items row for a
 * MyAdapter. The bound service, captured by Scon, is paused in onPause when the screen is off and
 * resumed in onResume, and onDestroy unbinds it. The first back press plays an exit animation and
 * switches to SelectInventoryActivity after 700 ms.
 */
package com.elvetia.pubgcratessimulator;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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

public class GamescomItems extends AppCompatActivity {
    /**
     * Backing list for the adapter. setImage appends to it each time it runs and never clears it.
     */
    private ArrayList<Items> item  = new ArrayList<>();
    int backCounter = 0;
    /**
     * Music setting read in onCreate; 0 means on.
     */
    int toggleCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a RecyclerView with id recyclerView, which every animation and setImage use.
        setContentView(R.layout.activity_gamescom_items);

        // Fade In Activity
        YoYo.with(Techniques.FadeIn).duration(1000).repeat(0).playOn(findViewById(R.id.recyclerView));

        // Transition View between activities
        final Handler handler = new Handler();
        Timer t = new Timer();
        // The Timer thread cannot touch views, so it posts the Landing animation to handler, which
        // runs it on the main thread 150 ms after the fade-in begins.
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        YoYo.with(Techniques.Landing).duration(2000).repeat(0).playOn(findViewById(R.id.recyclerView));
                    }
                });
                t.cancel(); // one task per Timer, so its thread can end now
            }
        }, 150);

        // A missing toggle reads as 0, so music is on by default. Any other value skips binding
        // and starting, which keeps mServ null.
        toggleCounter = getSharedPreferences("MyToggle", Context.MODE_PRIVATE).getInt("toggle", 0);
        if (toggleCounter == 0) {
            // Start the background music service
            doBindService();
            Intent musicIntent = new Intent();
            musicIntent.setClass(this, MusicService.class);
            // Started as well as bound, so the service outlives the unbind in onDestroy.
            startService(musicIntent);
        }

        setImage();
    }


    public void setImage(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // These arrays are rebuilt on every call to setImage and must stay index-aligned. Entry 0
        // of each is the header row, and the 18 items follow.
        int images[] ={
                R.drawable.inv_gamescom, R.drawable.igcom1, R.drawable.igcom2, R.drawable.igcom3,
                R.drawable.igcom4, R.drawable.igcom5, R.drawable.igcom6, R.drawable.igcom7,
                R.drawable.igcom8, R.drawable.igcom9, R.drawable.igcom10, R.drawable.igcom11,
                R.drawable.igcom12, R.drawable.igcom13, R.drawable.igcom14, R.drawable.igcom15,
                R.drawable.igcom16, R.drawable.igcom17, R.drawable.igcom18
        };


        String arrayName[] ={"GAMESCOM  ITEMS :\n__________", "School Skirt", "Camo Hotpants",
                "Pleated Mini-skirt (Black)", "Sneakers (White)", "Tracksuit Top", "School Jacket",
                "Camo Cap", "Tracksuit Top\n(Yellow)", "Mandarin Jacket (Black)", "Tracksuit Pants (Yellow)",
                "School Shirt with Necktie", "Orange Shirt", "School Shirt", "Bloody Sneakers",
                "Velcro Trainers", "Tracksuit Pants", "School Pants", "Slacks (Black)"
        };

        String dropRate[] ={"ITEMS DROP RATE", "0.16%", "0.32%", "1.30%", "1.32%", "2.30%", "2.50%",
                "2.60%", "4.50%", "4.50%", "5.00%", "7.00%", "7.00%", "8.00%", "8.50%", "9.00%",
                "10.00%", "13.00%", "13.00%"
        };

        // Row i takes images[i], arrayName[i] and dropRate[i]; for example, i = 1 is the school
        // skirt at 0.16%. The 18 rates rise to 13.00% and add up to 100.00%.
        for (int i = 0; i < images.length; i++) {
            Items sObj = new Items(images[i], ""+arrayName[i], ""+dropRate[i]);
            this.item.add(sObj);
        }

        // MyAdapter shows the title in itemName and the rate in textDrop.
        MyAdapter adapter = new MyAdapter(this, item);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Assigned by Scon on connect and cleared on disconnect; it stays null when music is off.
     */
    private MusicService mServ;
    private boolean mIsBound = false;

    //Binding this Client to the AudioPlayer Service
    private ServiceConnection Scon = new ServiceConnection(){

        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Called on the main thread after the asynchronous bind completes, so mServ is null
            // until then.
            mServ = ((MusicService.ServiceBinder)binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };

    //Bind this activity to the music service
    void doBindService(){
        bindService(new Intent(this, MusicService.class), Scon, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }
    //UN-bind Service

    void doUnbindService()
    {
        if(mIsBound)
        {
            unbindService(Scon);
            mIsBound = false;
        }
    }

    //Pause music when device screen is turned off
    protected void onPause() {
        super.onPause();
        // Without a PowerManager, isScreenOn stays false and the music is paused.
        PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
        boolean isScreenOn = false;
        if(pm != null) {
            isScreenOn = pm.isScreenOn();
        }
        // Pausing happens only with the screen off; moving to another screen leaves the music
        // playing.
        if (!isScreenOn) {
            if (mServ != null) {
                mServ.pauseMusic();
            }
        }
    }

    //Resume music when the activity comes back
    protected void onResume()
    {
        super.onResume();
        if (mServ != null)
        {
            mServ.resumeMusic();
        }
    }

    //Unbind the music service when the activity goes away
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when onCreate bound, as tracked by mIsBound.
        doUnbindService();
    }


    @Override
    public void onBackPressed() {
        // Fade OUt Activity UI
        if (backCounter == 0) {
            // Only the first press acts; backCounter stays 1 and the activity finishes once the
            // next one starts.
            YoYo.with(Techniques.TakingOff).duration(900).repeat(0).playOn(findViewById(R.id.recyclerView));

            // The main-thread Handler lets the Timer callback start the next activity and finish
            // this one safely on the UI thread.
            final Handler handler = new Handler();
            Timer t = new Timer();
            // Fires 200 ms before the 900 ms exit animation ends.
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent inventoryIntent = new Intent(GamescomItems.this, SelectInventoryActivity.class);
                            startActivity(inventoryIntent);
                            // Sets animation1 and animation2 as the transition for the activity
                            // just started.
                            overridePendingTransition(R.anim.animation1, R.anim.animation2);
                            finish();
                        }
                    });
                    t.cancel(); // one task per Timer, so its thread can end now
                }
            }, 700);
            backCounter++;
        }
    }

}
