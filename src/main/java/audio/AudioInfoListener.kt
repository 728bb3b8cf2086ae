/*
 * Logs each player info event's two codes to the app log under the audio player's tag.
 */
package audio

import com.kwai.video.player.IMediaPlayer
import logging.AppLog

/** Logs the player's info events. */
class AudioInfoListener(private val audioPlayer: AudioPlayer) : IMediaPlayer.OnInfoListener {
    override fun onInfo(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        AppLog.get().info(audioPlayer.tag, "info $what $extra")
        return false
    }
}
