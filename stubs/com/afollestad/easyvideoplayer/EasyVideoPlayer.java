// Stand-in for the EasyVideoPlayer library's view, written for this project; not the library's
// code. A FrameLayout holding a full-size VideoView that plays the background video. No
// playback controls are ever shown.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays the source in a full-size VideoView and never shows controls, so disableControls does
 * nothing here and onRetry, onSubmit and onBuffering are never called, unlike the library's
 * player, which shows play, seek and action controls that disableControls hides and whose buttons
 * and buffering updates raise those callbacks.
 */
public class EasyVideoPlayer extends FrameLayout {

    private VideoView videoView;
    private EasyVideoCallback callback;
    private MediaPlayer mediaPlayer;
    private boolean autoPlay;
    private boolean loop;
    private boolean released;

    public EasyVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        videoView = new VideoView(context);
        // The background video must not take audio focus away from the app's music.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(videoView, params);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mp.setLooping(loop);
                if (callback != null) {
                    callback.onPrepared(EasyVideoPlayer.this);
                }
                if (autoPlay && !released) {
                    start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onCompletion(EasyVideoPlayer.this);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callback != null) {
                    callback.onError(EasyVideoPlayer.this,
                            new Exception("Video playback error: what=" + what + ", extra=" + extra));
                }
                // Handled here, so VideoView shows no error dialog.
                return true;
            }
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        released = false;
        mediaPlayer = null;
        videoView.setVideoURI(source);
        if (callback != null) {
            callback.onPreparing(this);
        }
    }

    /** Nothing to do: this player never shows controls. */
    public void disableControls() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setLooping(loop);
            } catch (IllegalStateException e) {
                // The player was already released by the VideoView; onPrepared applies it again.
            }
        }
    }

    public void start() {
        videoView.start();
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    public void pause() {
        videoView.pause();
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    public void release() {
        released = true;
        mediaPlayer = null;
        videoView.stopPlayback();
    }
}
