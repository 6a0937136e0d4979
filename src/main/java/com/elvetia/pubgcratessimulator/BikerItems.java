/*
 * Shows the Biker crate's contents as a scrolling list. onCreate plays an entrance animation,
 * binds and starts the background music service if it is switched on, then setImage turns the
 * three parallel arrays into Items rows for a MyAdapter. The music service reference arrives
 * through Scon and is used by onPause and onResume, and onDestroy releases the binding made in
 * onCreate. A first back press plays an exit animation and, 700 ms later on the main thread, opens
 * SelectInventoryActivity and finishes this screen.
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

public class BikerItems extends AppCompatActivity {
    /**
     * Rows handed to the adapter. setImage appends to this list and never clears it, so each call
     * adds another full set of rows.
     */
    private ArrayList<Items> item = new ArrayList<>();
    int backCounter = 0;
    /**
     * Copy of the saved music setting read in onCreate; 0 means music plays.
     */
    int toggleCounter = 0;

    /**
     * One drawable per row, in the same order as arrayName and dropRate. Entry 0 is the header
     * image and the other 26 are items. setImage loops over this array's length, so the other two
     * arrays need at least as many entries.
     */
    static final int[] images = {
            R.drawable.inv_biker, R.drawable.ibiker1, R.drawable.ibiker2, R.drawable.ibiker3,
            R.drawable.ibiker4, R.drawable.ibiker5, R.drawable.ibiker6, R.drawable.ibiker7,
            R.drawable.ibiker8, R.drawable.ibiker9, R.drawable.ibiker10, R.drawable.ibiker11,
            R.drawable.ibiker12, R.drawable.ibiker13, R.drawable.ibiker14, R.drawable.ibiker15,
            R.drawable.ibiker16, R.drawable.ibiker17, R.drawable.ibiker18, R.drawable.ibiker19,
            R.drawable.ibiker20, R.drawable.ibiker21, R.drawable.ibiker22, R.drawable.ibiker23,
            R.drawable.ibiker24, R.drawable.ibiker25, R.drawable.ibiker26
    };


    /**
     * Row titles. Entry 0 is the header, whose newline and underscores draw a rule under the
     * heading; the rest follow the order of images.
     */
    static final String arrayName[] = {"BIKER  ITEMS :\n__________", "Cloth Mask (Checkered)",
            "Biker Jacket (Brown)", "Biker Jacket (Black)", "Aviator Goggles",
            "Floral Shirt (Black)", "Biker Pants (Gray)", "Padded Jacket (Purple)",
            "Princess Power Tank-top", "Sneakers (Black)", "Floral Shirt (White)",
            "Patrol Cap (Gray)", "Biker Pants (Black)", "Patrol Cap (Brown)",
            "Sleeveless Turtleneck (Gray)", "Skinny Jeans (Pink)", "Gas Mask (Half)",
            "Beanie (Gray)", "Sleeveless Turtleneck (Red)", "School Shoes (Black)",
            "Skinny Jeans (Khaki)", "Raglan Shirt", "T-shirt (Pink striped)",
            "Polka Dot T-shirt", "Dirty Long-sleeved T-shirt", "Long-sleeved T-shirt (Red)",
            "School Shoes (Brown)"
    };

    // Rates are display text here; nothing in this class parses or sums them. The Biker,
    // Survivor and Militia2 crate screens parse them for their hard-mode rolls.
    static final String dropRate[] = {"ITEMS DROP RATE", "0.01%", "0.01%", "0.01%", "0.03%", "0.05%",
            "0.05%", "0.06%", "0.06%", "0.26%", "0.26%", "0.40%", "0.40%", "1.20%",
            "1.20%", "2.50%", "4.50%", "4.50%", "4.50%", "5.00%", "5.00%", "10.00%",
            "10.00%", "10.00%", "10.00%", "15.00%", "15.00%"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold a RecyclerView with id recyclerView, because every animation and
        // setImage look it up by that id.
        setContentView(R.layout.activity_survivor_items);

        // Fade In Activity
        YoYo.with(Techniques.FadeIn).duration(1000).repeat(0).playOn(findViewById(R.id.recyclerView));

        // Transition View between activities
        final Handler handler = new Handler();
        // Timer runs its task on a background thread, so the task only posts to handler, which was
        // created on the main thread. The Landing animation therefore runs on the UI thread, 150
        // ms after the 1000 ms fade-in began.
        Timer t = new Timer();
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


        // The music setting is stored under the key toggle in the MyToggle preferences. A missing
        // value reads as 0, meaning music on. Any other value skips both the bind and the start,
        // which leaves mServ null so that onPause and onResume do nothing.
        toggleCounter = getSharedPreferences("MyToggle", Context.MODE_PRIVATE).getInt("toggle", 0);
        if (toggleCounter == 0) {
            // Start the background music service
            doBindService();
            Intent musicIntent = new Intent();
            musicIntent.setClass(this, MusicService.class);
            // Starting the service as well as binding it keeps it running after onDestroy unbinds,
            // since a started service lives until it is stopped.
            startService(musicIntent);
        }

        // Runs after setContentView so that setImage can find the list view.
        setImage();
    }

    public void setImage() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // Row i combines images[i], arrayName[i] and dropRate[i]; for example, i = 1 gives the
        // checkered cloth mask at 0.01%. The 26 item rates rise down the list from 0.01% to 15.00%
        // and add up to 100.00%.
        for (int i = 0; i < images.length; i++) {
            // Prefixing with an empty string turns each argument into a String even if an entry
            // were null.
            Items sObj = new Items(images[i], "" + arrayName[i], "" + dropRate[i]);
            this.item.add(sObj);
        }

        // MyAdapter shows each title in itemName and each rate in textDrop.
        MyAdapter adapter = new MyAdapter(this, item);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Set by Scon once the binding connects and cleared on disconnect; it stays null while music
     * is off.
     */
    private MusicService mServ;
    private boolean mIsBound = false;

    //Binding this Client to the AudioPlayer Service
    private ServiceConnection Scon = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Binding is asynchronous, so this runs on the main thread some time after
            // doBindService returns, and mServ is null until then.
            mServ = ((MusicService.ServiceBinder) binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };

    //Bind this activity to the music service
    void doBindService() {
        bindService(new Intent(this, MusicService.class), Scon,
                Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }
    //UN-bind Service

    void doUnbindService() {
        if (mIsBound) {
            unbindService(Scon);
            mIsBound = false;
        }
    }

    //Pause music when device screen is turned off
    protected void onPause() {
        super.onPause();
        // If no PowerManager comes back, isScreenOn stays false and the music is paused.
        PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
        boolean isScreenOn = false;
        if(pm != null) {
            isScreenOn = pm.isScreenOn();
        }
        // Music pauses only when the screen is off. Leaving for another screen with the screen on
        // keeps it playing.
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
        // Releases the binding from onCreate. When music is off, mIsBound is false and nothing
        // happens.
        doUnbindService();
    }

    @Override
    public void onBackPressed() {
        // Fade OUt Activity UI
        if (backCounter == 0) {
            // Only the first press acts. backCounter stays 1 for this instance and super is never
            // called, so later presses do nothing; the activity finishes once the next one starts.
            YoYo.with(Techniques.TakingOff).duration(900).repeat(0).playOn(findViewById(R.id.recyclerView));

            // This Handler belongs to the main thread, so the Runnable below can start an activity
            // and call finish even though the Timer fires on its own thread.
            final Handler handler = new Handler();
            Timer t = new Timer();
            // The 700 ms delay is shorter than the 900 ms TakingOff animation, so the inventory
            // screen opens about 200 ms before the exit animation ends.
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent inventoryIntent = new Intent(BikerItems.this, SelectInventoryActivity.class);
                            startActivity(inventoryIntent);
                            // Must come right after startActivity so that animation1 and
                            // animation2 apply to this switch.
                            overridePendingTransition(R.anim.animation1, R.anim.animation2);
                            // Removes this screen from the back stack, so returning from the
                            // inventory does not land here again.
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
