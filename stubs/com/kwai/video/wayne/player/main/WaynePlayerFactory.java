// Stand-in for the vendor (Kwai "Wayne") player factory: builds a player over android.media.MediaPlayer.
package com.kwai.video.wayne.player.main;

import android.media.MediaPlayer;
import android.view.Surface;

import com.kwai.video.player.IMediaPlayer;
import playerbuild.PlayerBuildData;

import java.util.ArrayList;
import java.util.List;

public final class WaynePlayerFactory {

    private WaynePlayerFactory() {
    }

    public static IWaynePlayer createPlayer(PlayerBuildData data) throws java.io.IOException {
        return new SystemPlayer(data.url);
    }

    static final class SystemPlayer implements IWaynePlayer {
        private final MediaPlayer player = new MediaPlayer();
        /**
         * The app's listener return values are ignored and true always goes back to MediaPlayer;
         * for errors that marks the error as handled, so MediaPlayer does not go on to call the
         * completion listener.
         */
        private final List<OnPreparedListener> preparedListeners = new ArrayList<>();
        private final List<OnInfoListener> infoListeners = new ArrayList<>();
        private final List<OnErrorListener> errorListeners = new ArrayList<>();
        private final List<OnCompletionListener> completionListeners = new ArrayList<>();
        private final List<OnVideoSizeChangedListener> sizeListeners = new ArrayList<>();
        private boolean valid = true;

        SystemPlayer(String url) throws java.io.IOException {
            try {
                player.setDataSource(url);
            } catch (java.io.IOException | RuntimeException e) {
                player.release();
                throw e;
            }
            player.setOnPreparedListener(mp -> {
                for (OnPreparedListener l : new ArrayList<>(preparedListeners)) l.onPrepared(this);
            });
            player.setOnInfoListener((mp, what, extra) -> {
                for (OnInfoListener l : new ArrayList<>(infoListeners)) l.onInfo(this, what, extra);
                return true;
            });
            player.setOnErrorListener((mp, what, extra) -> {
                valid = false;
                for (OnErrorListener l : new ArrayList<>(errorListeners)) l.onError(this, what, extra);
                return true;
            });
            player.setOnCompletionListener(mp -> {
                for (OnCompletionListener l : new ArrayList<>(completionListeners)) l.onCompletion(this);
            });
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                for (OnVideoSizeChangedListener l : new ArrayList<>(sizeListeners)) {
                    // The sample aspect ratio is always given as 1:1 here, because MediaPlayer's
                    // size callback reports only width and height.
                    l.onVideoSizeChanged(this, width, height, 1, 1);
                }
            });
        }

        @Override public void prepareAsync() { player.prepareAsync(); }
        @Override public void start() { if (valid) player.start(); }
        @Override public void pause() { if (valid && player.isPlaying()) player.pause(); }
        @Override public boolean isPlaying() { return valid && player.isPlaying(); }
        @Override public void seekTo(long positionMs) { if (valid) player.seekTo((int) positionMs); }
        @Override public void setLooping(boolean looping) { player.setLooping(looping); }
        @Override public void setVolume(float left, float right) { if (valid) player.setVolume(left, right); }
        @Override public void setSurface(Surface surface) { if (valid) player.setSurface(surface); }
        @Override public boolean isMediaPlayerValid() { return valid; }

        @Override
        public void releaseAsync() {
            valid = false;
            // The player is released at once on the calling thread; afterwards each call guarded
            // by valid does nothing, position and duration read 0, and the progress tick stops on
            // its next run.
            player.release();
        }

        @Override public void addOnPreparedListener(OnPreparedListener l) { preparedListeners.add(l); }
        @Override public void removeOnPreparedListener(OnPreparedListener l) { preparedListeners.remove(l); }
        @Override public void addOnInfoListener(OnInfoListener l) { infoListeners.add(l); }
        @Override public void removeOnInfoListener(OnInfoListener l) { infoListeners.remove(l); }
        @Override public void addOnErrorListener(OnErrorListener l) { errorListeners.add(l); }
        @Override public void removeOnErrorListener(OnErrorListener l) { errorListeners.remove(l); }
        @Override public void addOnCompletionListener(OnCompletionListener l) { completionListeners.add(l); }
        @Override public void removeOnCompletionListener(OnCompletionListener l) { completionListeners.remove(l); }
        @Override public void addOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { sizeListeners.add(l); }

        private final List<com.kwai.video.wayne.player.listeners.OnProgressChangeListener> progressListeners = new ArrayList<>();
        private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        private final Runnable progressTick = new Runnable() {
            @Override
            public void run() {
                if (!valid) return;
                if (player.isPlaying()) {
                    for (com.kwai.video.wayne.player.listeners.OnProgressChangeListener l : new ArrayList<>(progressListeners)) {
                        l.onVideoProgressChanged(player.getCurrentPosition(), player.getDuration());
                    }
                }
                handler.postDelayed(this, 500);
            }
        };

        @Override public long getCurrentPosition() { return valid ? player.getCurrentPosition() : 0; }
        @Override public long getDuration() { return valid ? player.getDuration() : 0; }
        @Override public Object getKernelPlayer() { return player; }

        @Override
        public void addOnProgressChangeListener(com.kwai.video.wayne.player.listeners.OnProgressChangeListener l) {
            if (progressListeners.isEmpty()) handler.post(progressTick);
            progressListeners.add(l);
        }
    }
}
