package audio

import com.kwai.video.wayne.player.listeners.OnProgressChangeListener

/** Hands the playing position to the audio player's progress handler, with the percent played. */
class AudioProgressListener(private val audioPlayer: AudioPlayer) : OnProgressChangeListener {
    override fun onVideoProgressChanged(curPosition: Long, duration: Long) {
        val percent = if (duration > 0) (curPosition * 100 / duration).toInt() else 0
        audioPlayer.onProgressChanged?.invoke(curPosition, duration, percent)
    }
}
