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
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The inventory screen: lists every item the user owns, from every crate, with its count, and
 * has one button per item screen (openItems). Background music plays unless the stored toggle
 * turns it off.
 */
public class SelectInventoryActivity extends AppCompatActivity {
    private ArrayList<Items> item = new ArrayList<>();
    int backCounter = 0, toggleCounter = 0;

    private MusicService mServ;
    private boolean mIsBound = false;

    /**
     * Gamescom and Fever items in their easy-mode case order, the order their counts are stored in
     * (case n is file A(n+1) / F(n+1)). Index 0 is a header row, as in the item screens' tables,
     * so item i sits at index i for every crate. The header image 0 is never shown.
     */
    static String gamescomNames[] = {"GAMESCOM  ITEMS", "Bloody Sneakers", "Camo Cap",
            "Camo Hotpants", "Mandarin Jacket (Black)", "Orange Shirt", "Pleated Mini-skirt (Black)",
            "School Jacket", "School Pants", "School Shirt", "School Shirt with Necktie",
            "School Skirt", "Slacks (Black)", "Sneakers (White)", "Tracksuit Pants",
            "Tracksuit Pants (Yellow)", "Tracksuit Top", "Tracksuit Top (Yellow)", "Velcro Trainers"
    };

    static int gamescomImages[] = {0,
            R.drawable.gcom1, R.drawable.gcom2, R.drawable.gcom3, R.drawable.gcom4,
            R.drawable.gcom5, R.drawable.gcom6, R.drawable.gcom7, R.drawable.gcom8,
            R.drawable.gcom9, R.drawable.gcom10, R.drawable.gcom11, R.drawable.gcom12,
            R.drawable.gcom13, R.drawable.gcom14, R.drawable.gcom15, R.drawable.gcom16,
            R.drawable.gcom17, R.drawable.gcom18
    };

    static String feverNames[] = {"FEVER  ITEMS", "Checkered Shirt (Coral)",
            "Combat Gloves (Khaki)", "Combat Pants (Coral)", "Cropped Corset", "Denim Bootcut Pants",
            "Floral Retro Jacket", "Hi-top Canvas Sneakers", "Mesh Polo Shirt", "Retro Polo Shirt",
            "School Shoes (Beige)", "Zest Bootcut Pants", "Zest Checkered Skirt", "Zest Denim Jacket",
            "Zest Loafers", "Zest Retro Jacket", "Zest Silk Scarf", "Zest Sunglasses",
            "Zest Turtleneck (White)"
    };

    static int feverImages[] = {0,
            R.drawable.fev1, R.drawable.fev2, R.drawable.fev3, R.drawable.fev4,
            R.drawable.fev5, R.drawable.fev6, R.drawable.fev7, R.drawable.fev8,
            R.drawable.fev9, R.drawable.fev10, R.drawable.fev11, R.drawable.fev12,
            R.drawable.fev13, R.drawable.fev14, R.drawable.fev15, R.drawable.fev16,
            R.drawable.fev17, R.drawable.fev18
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_inventory);

        // No background video on this screen.
        findViewById(R.id.player).setVisibility(View.GONE);

        YoYo.with(Techniques.FadeIn)
                .duration(1000)
                .repeat(0)
                .playOn(findViewById(R.id.inventoryRecyclerView));

        // Landing starts 150 ms into the 1000 ms FadeIn, so the two animations overlap on the
        // list. The Handler posts the timer callback back to the UI thread.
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
                                .playOn(findViewById(R.id.inventoryRecyclerView));
                    }
                });
                t.cancel(); // one task per Timer, so its thread can end now
            }
        }, 150);

        // A toggle of 0 means music is on. The service is both bound and started, so it is not
        // tied only to this binding.
        SharedPreferences preferences = getSharedPreferences("MyToggle", MODE_PRIVATE);
        toggleCounter = preferences.getInt("toggle", 0);

        if(toggleCounter==0) {
            doBindService();

            Intent music = new Intent();
            music.setClass(SelectInventoryActivity.this, MusicService.class);
            startService(music);
        }

        setInventory();
    }

    /**
     * Adds one row per owned item: the stored count as the title and the name as the description.
     * Item i of a crate is stored in file letter + i under key lowercase letter + i (for example
     * "B3"/"b3"), and is row i of that crate's name and image tables (row 0 is the header).
     */
    public void setInventory() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.inventoryRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        String letters[] = {"A", "F", "B", "C", "D", "S"};
        String names[][] = {gamescomNames, feverNames, BikerItems.arrayName,
                WandererItems.arrayName, DesperadoItems.arrayName, Survivor.arrayName};
        int images[][] = {gamescomImages, feverImages, BikerItems.images,
                WandererItems.imgs, DesperadoItems.images, Survivor.images};

        for (int c = 0; c < letters.length; c++) {
            for (int i = 1; i < names[c].length; i++) {
                SharedPreferences prefsCount = getSharedPreferences(letters[c] + i, MODE_PRIVATE);
                int count = prefsCount.getInt(letters[c].toLowerCase() + i, 0);

                if (count > 0) {
                    item.add(new Items(images[c][i], "" + count, names[c][i].replace("\n", " ")));
                }
            }
        }

        InventoryAdapter adapter = new InventoryAdapter(this, item);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the item screen of the button tapped. Set in the layout with android:onClick.
     */
    public void openItems(View view) {
        Intent intent = null;

        if (view.getId() == R.id.bikerButton) {
            intent = new Intent(SelectInventoryActivity.this, BikerItems.class);
        } else if (view.getId() == R.id.desperadoButton) {
            intent = new Intent(SelectInventoryActivity.this, DesperadoItems.class);
        } else if (view.getId() == R.id.gamescomButton) {
            intent = new Intent(SelectInventoryActivity.this, GamescomItems.class);
        } else if (view.getId() == R.id.wandererButton) {
            intent = new Intent(SelectInventoryActivity.this, WandererItems.class);
        }

        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.animation3, R.anim.animation2);
        }
    }

    /**
     * mServ is null until the connection arrives and again after a disconnect. Every use checks
     * for null.
     */
    private ServiceConnection Scon = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder binder) {
            mServ = ((MusicService.ServiceBinder) binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };

    void doBindService() {
        bindService(new Intent(SelectInventoryActivity.this,
                MusicService.class), Scon, Context.BIND_AUTO_CREATE);
        // mIsBound is set as soon as bindService is called, whatever it returns.
        mIsBound = true;
    }

    /**
     * The guard avoids unbindService on a connection that was never bound, which throws
     * IllegalArgumentException.
     */
    void doUnbindService() {
        if (mIsBound) {
            unbindService(Scon);
            mIsBound = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music pauses only when the screen is off. Leaving for another activity with the screen
        // on keeps it playing.
        boolean isScreenOn = false;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        if (pm != null) {
            isScreenOn = pm.isScreenOn();
        }

        if (!isScreenOn) {
            if (mServ != null) {
                mServ.pauseMusic();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // finishes once StartActivity starts, 700 ms later, while the 900 ms exit animation is
        // still running.
        if(backCounter ==0) {
            YoYo.with(Techniques.TakingOff)
                    .duration(900)
                    .repeat(0)
                    .playOn(findViewById(R.id.inventoryRecyclerView));

            final Handler handler = new Handler();
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(SelectInventoryActivity.this, StartActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.animation1, R.anim.animation2);
                            finish();
                        }
                    });
                    t.cancel(); // one task per Timer, so its thread can end now
                }
            }, 700);

            backCounter ++;
        }
    }
}
