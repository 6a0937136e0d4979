package com.elvetia.pubgcratessimulator;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.LayoutInflaterCompat;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: sets up the host as a device would have it (media that plays, a music
 * service that answers binds), and waits out the screens' real-time Timer delays.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    Application app;
    MusicService music;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // The host has no media decoder: give every sound a length so MediaPlayer.create works.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(4000, 0);
            }
        });
        // Robolectric hands bound clients a null binder unless told which service answers.
        music = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), music.onBind(null));
    }

    /**
     * Lets every Timer that a screen scheduled fire and runs what it posted, so that nothing
     * posted by this test's screens lands in the next test's set-up. A Timer thread with a task
     * to come waits with a timeout; an idle one waits without.
     */
    @After
    public void drainTimers() {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!timerPending()) {
                return;
            }
            waitMs(50);
        }
    }

    private static boolean timerPending() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.getState() != Thread.State.WAITING) {
                return true;
            }
        }
        return false;
    }

    /** Hands each start request that the screens made to the music service, as a device does. */
    void deliverStarts() {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
            music.onStartCommand(started, 0, 1);
        }
    }

    <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen set up on a device where its background video view fails to inflate. */
    <T extends Activity> ActivityController<T> startWithoutVideoView(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(controller.get()), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return onCreateView(name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                if (name.equals(EasyVideoPlayer.class.getName())) {
                    throw new InflateException("no video view on this device");
                }
                return null;
            }
        });
        return controller.setup();
    }

    /** Lets the screens' Timer threads fire, then runs what they posted and advances animations. */
    void waitMs(long ms) {
        try {
            Thread.sleep(ms + 150);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next activity the app started, waiting up to two seconds for its delayed start. */
    Intent nextStarted() {
        for (int i = 0; i < 40; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            waitMs(50);
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).commit();
    }

    int getInt(String file, String key) {
        return prefs(file).getInt(key, 0);
    }
}
