// Stand-in for the vendor (Kwai "Wayne") player's progress listener: told the position and duration while playing.
package com.kwai.video.wayne.player.listeners;

public interface OnProgressChangeListener {
    void onVideoProgressChanged(long curPosition, long duration);
}
