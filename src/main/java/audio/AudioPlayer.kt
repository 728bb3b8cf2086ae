package audio

import com.kwai.video.wayne.player.main.IWaynePlayer
import logging.AppLog

/**
 * The player of an audio page: the source it plays, whether it is prepared, and a start asked for
 * before it was ([pendingStart]).
 */
class AudioPlayer {
    val tag = "ValmeDexAudioPlayer"
    var filePath: String? = null
    var startPosition = 0L
    var prepared = false
    var completed = false
    var pendingStart = false
    var player: IWaynePlayer? = null

    /** Told of the position and duration while playing, and the percent played. */
    var onProgressChanged: ((Long, Long, Int) -> Unit)? = null

    val isPlaying: Boolean
        get() = player?.isPlaying() == true

    fun start() {
        val current = player ?: return
        if (!prepared) {
            pendingStart = true
            return
        }
        if (completed) {
            current.seekTo(0)
            completed = false
        }
        current.start()
    }

    fun pause() {
        pendingStart = false
        player?.pause()
    }

    fun seekTo(position: Long) {
        AppLog.get().info(tag, "seekTo $position")
        player?.seekTo(position)
    }

    fun release() {
        player?.releaseAsync()
        player = null
        prepared = false
        pendingStart = false
    }
}
