package audio

import com.kwai.video.player.IMediaPlayer
import logging.AppLog

/** Logs a player error; the player can't play any more. */
class AudioErrorListener(private val audioPlayer: AudioPlayer) : IMediaPlayer.OnErrorListener {
    override fun onError(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        AppLog.get().error(audioPlayer.tag, "error $what $extra", null)
        audioPlayer.prepared = false
        return true
    }
}
