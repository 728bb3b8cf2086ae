// Stand-in for the vendor (Kwai "Wayne") video player: the calls the app makes on a built player.
package com.kwai.video.wayne.player.main;

import android.view.Surface;

import com.kwai.video.player.IMediaPlayer;

public interface IWaynePlayer extends IMediaPlayer {

    void prepareAsync();

    void start();

    void pause();

    boolean isPlaying();

    void seekTo(long positionMs);

    void setLooping(boolean looping);

    void setVolume(float left, float right);

    void setSurface(Surface surface);

    boolean isMediaPlayerValid();

    void releaseAsync();

    void addOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    void removeOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    void addOnInfoListener(IMediaPlayer.OnInfoListener listener);

    void removeOnInfoListener(IMediaPlayer.OnInfoListener listener);

    void addOnErrorListener(IMediaPlayer.OnErrorListener listener);

    void removeOnErrorListener(IMediaPlayer.OnErrorListener listener);

    void addOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    void removeOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    void addOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);

    long getCurrentPosition();

    long getDuration();

    /** The kernel player under this one (the vendor's set-up takes it). */
    Object getKernelPlayer();

    void addOnProgressChangeListener(com.kwai.video.wayne.player.listeners.OnProgressChangeListener listener);
}
