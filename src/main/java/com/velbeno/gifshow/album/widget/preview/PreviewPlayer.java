/*
 * Abstract base for a media preview player: subclasses supply playback, preparation and the view,
 * while this class keeps named listeners for callbacks. Listeners are registered by key through
 * setListener, and subclasses notify them with forEachListener. prepareAsync returns a Disposable
 * so the caller can cancel preparation.
 */
package com.velbeno.gifshow.album.widget.preview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

import albummedia.MediaItem;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PreviewPlayer {
    /**
     * ConcurrentHashMap lets listeners change while forEachListener iterates without
     * ConcurrentModificationException; it also rejects null keys, so a null key throws
     * NullPointerException.
     */
    public Map<String, PlayerListener> listeners = new ConcurrentHashMap<>();
    public boolean ready;
    public KsAlbumVideoPlayerView playerView;

    public abstract boolean isPlaying();

    public abstract boolean isPrepared();

    public abstract void pause();

    public abstract void play();

    public abstract Disposable prepareAsync(MediaItem mediaItem, Runnable runnable, Consumer<? super Throwable> errorConsumer);

    public abstract void release();

    public abstract void resume();

    public abstract void seekTo(double position);

    @NonNull
    public abstract View createView(@NonNull ViewGroup container);

    public abstract double getDuration();

    public abstract String getSourceType();

    public PreviewPlayer(KsAlbumVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    // A null listener removes the one registered under the key
    public void setListener(String key, PlayerListener playerListener) {
        if (playerListener == null) {
            this.listeners.remove(key);
        } else {
            // A second listener under the same key replaces the first.
            this.listeners.put(key, playerListener);
        }
    }

    /**
     * Empty hooks that subclasses may override for attach and detach.
     */
    public void onAttach() {
    }

    public void onDetach() {
    }

    public final void forEachListener(androidx.core.util.Consumer<PlayerListener> action) {
        for (PlayerListener playerListener : this.listeners.values()) {
            action.accept(playerListener);
        }
    }

    /**
     * Every callback is an empty default, so a listener overrides only the events it needs.
     */
    public static class PlayerListener {
        public void onProgress(double position) {
        }

        public void onStart() {
        }

        public void onStop() {
        }

        public void onPrepared() {
        }

        public void onError(String errorMessage) {
        }

        public void onCompletion() {
        }
    }
}
