/*
 * Lists the Desperado crate's items with their drop rates. onCreate animates the list in, binds
 * and starts the music service unless the saved toggle is nonzero, and calls setImage to build one
 * Items row per array index for a MyAdapter. Scon stores the bound service so onPause can pause it
 * when the screen turns off and onResume can resume it, and onDestroy unbinds. The first back
 * press plays an exit animation, then after 700 ms posts a switch to SelectInventoryActivity and
 * finishes.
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

public class DesperadoItems extends AppCompatActivity {
    /**
     * Row list for the adapter. It only grows, because setImage appends without clearing.
     */
    private ArrayList<Items> item  = new ArrayList<>();
    int backCounter = 0;
    /**
     * Music setting loaded in onCreate; only 0 turns music on.
     */
    int toggleCounter = 0;

    /**
     * Drawables, one per row and index-aligned with arrayName and dropRate. Index 0 is the header
     * image and indexes 1 to 22 are items. The row loop runs over this array's length of 23.
     */
    static final int images[] ={
            R.drawable.inv_desperado,  R.drawable.ides1, R.drawable.ides2, R.drawable.ides3,
            R.drawable.ides4,  R.drawable.ides5, R.drawable.ides6, R.drawable.ides7,
            R.drawable.ides8, R.drawable.ides9, R.drawable.ides10, R.drawable.ides11,
            R.drawable.ides12, R.drawable.ides13, R.drawable.ides14, R.drawable.ides15,
            R.drawable.ides16, R.drawable.ides17, R.drawable.ides18, R.drawable.ides19,
            R.drawable.ides20, R.drawable.ides21, R.drawable.ides22
    };


    /**
     * Titles in row order. The embedded newlines wrap long names onto two lines, and entry 0 is
     * the underlined heading.
     */
    static final String arrayName[] ={"DESPERADO  ITEMS :\n__________", "Cloth Mask (Leopard)",
            "Leather Hoodie (Black)", "Leather Hoodie (White)", "Long-sleeved Leather Shirt",
            "Aviator Sunglasses", "Checkered Jacket", "Horn-rimmed Glasses\n(Brown)",
            "Horn-rimmed Glasses\n(Black)", "Training Pants (Light Blue)", "Long Leather Boots\n(Brown)",
            "Leather Boots (Brown)",  "Baggy Pants (Brown)", "Striped Shirt (Gray)", "Beanie (Brown)",
            "Punk Knuckle Gloves\n(Red)", "Sleeveless Turtleneck\n(Black)", "Sleeveless Turtleneck\n(Gray)",
            "Leather Boots (Black)", "Punk Knuckle Gloves\n(Black)", "Wide Pants (Red)",
            "Baggy Pants (Black)", "Striped Tank-top"
    };

    // Rates are display text here and are never parsed in this class; the Desperado crate
    // screen parses them for its hard-mode roll.
    static final String dropRate[] ={"ITEMS DROP RATE", "0.16%", "0.32%", "0.32%", "0.60%", "1.30%",
            "1.30%", "2.50%", "4.50%", "4.50%", "5.00%", "5.00%", "5.00%", "5.00%", "5.00%",
            "7.00%", "7.00%", "7.50%", "7.50%", "7.50%", "7.50%", "8.00%", "8.00%"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and all animations are looked up under the id recyclerView in this layout.
        setContentView(R.layout.activity_survivor_items);

        // Fade In Activity
        YoYo.with(Techniques.FadeIn).duration(1000).repeat(0).playOn(findViewById(R.id.recyclerView));

        // Transition View between activities
        final Handler handler = new Handler();
        Timer t = new Timer();
        // The task runs on the Timer's own thread, so it only hands the Landing animation to
        // handler, which runs it on the main thread 150 ms after the fade-in starts.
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

        // Reads the toggle key from the MyToggle preferences, with 0 as the default when it is
        // absent. A nonzero value leaves the service unbound and unstarted, so mServ stays null.
        toggleCounter = getSharedPreferences("MyToggle", Context.MODE_PRIVATE).getInt("toggle", 0);
        if (toggleCounter == 0) {
            // Start the background music service
            doBindService();
            Intent musicIntent = new Intent();
            musicIntent.setClass(this, MusicService.class);
            // Starting the service in addition to binding it keeps it alive once the binding is
            // released in onDestroy.
            startService(musicIntent);
        }

        setImage();
    }

    public void setImage(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // Builds a row for each index; for example, index 1 pairs the leopard cloth mask with
        // 0.16%. The item rates run from 0.16% at the top to 8.00% at the bottom.
        for (int i = 0; i < images.length; i++) {
            Items sObj = new Items(images[i], ""+arrayName[i], ""+dropRate[i]);
            this.item.add(sObj);
        }

        // The adapter places each title in itemName and each rate in textDrop.
        MyAdapter adapter = new MyAdapter(this, item);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Filled in by Scon when the connection comes up and reset to null on disconnect.
     */
    private MusicService mServ;
    /**
     * Marks a pending or live binding so that doUnbindService calls unbindService once per bind.
     */
    private boolean mIsBound = false;

    //Binding this Client to the AudioPlayer Service
    private ServiceConnection Scon = new ServiceConnection(){

        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Arrives on the main thread after bindService returns, so code in onCreate cannot
            // rely on mServ yet.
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
        // A null PowerManager leaves isScreenOn false, which also pauses the music.
        PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
        boolean isScreenOn = false;
        if(pm != null) {
            isScreenOn = pm.isScreenOn();
        }
        // Only a screen-off pause stops the music; switching screens with the screen on does not.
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
        // Releases the binding only if onCreate made one, as tracked by mIsBound.
        doUnbindService();
    }


    @Override
    public void onBackPressed() {
        // Fade OUt Activity UI
        if (backCounter == 0) {
            // Only the first press acts. backCounter stays 1 and super is not called; the activity
            // finishes once the next one starts.
            YoYo.with(Techniques.TakingOff).duration(900).repeat(0).playOn(findViewById(R.id.recyclerView));

            // Created on the main thread, so the Runnable posted to it runs there and may start
            // activities and finish this one.
            final Handler handler = new Handler();
            Timer t = new Timer();
            // 700 ms into the 900 ms TakingOff animation, the inventory screen is opened.
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent inventoryIntent = new Intent(DesperadoItems.this, SelectInventoryActivity.class);
                            startActivity(inventoryIntent);
                            // Applies animation1 and animation2 to this activity change; it must
                            // follow startActivity.
                            overridePendingTransition(R.anim.animation1, R.anim.animation2);
                            // Removes this screen from the task, so going back from the inventory
                            // does not return here.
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
