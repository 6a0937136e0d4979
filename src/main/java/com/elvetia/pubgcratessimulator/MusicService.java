package com.elvetia.pubgcratessimulator;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Plays the looping background track. Every screen binds to it to pause and resume the music, and
 * starts it so that it outlives a single binding. stopMusic releases the track; startMusic, or a
 * start request while music is on, makes a new one, and until then pauseMusic and resumeMusic do
 * nothing.
 */
public class MusicService extends Service {

    private final IBinder mBinder = new ServiceBinder();
    MediaPlayer mPlayer;
    private int length = 0;

    public class ServiceBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer = createPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request plays the music when the stored toggle says it is on (0), as every
        // screen reads it, with a new player if stopMusic released the last one.
        SharedPreferences loadToggleState = getSharedPreferences("MyToggle", MODE_PRIVATE);
        if (loadToggleState.getInt("toggle", 0) == 0 && (mPlayer == null || !mPlayer.isPlaying())) {
            startMusic();
        }
        return START_NOT_STICKY;
    }

    private MediaPlayer createPlayer() {
        MediaPlayer player = MediaPlayer.create(this, R.raw.music);
        if (player != null) {
            player.setLooping(true);
        }
        return player;
    }

    public void pauseMusic() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            length = mPlayer.getCurrentPosition();
        }
    }

    public void resumeMusic() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.seekTo(length);
            mPlayer.start();
        }
    }

    public void startMusic() {
        if (mPlayer == null) {
            mPlayer = createPlayer();
            length = 0;
        }
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void stopMusic() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMusic();
    }
}
