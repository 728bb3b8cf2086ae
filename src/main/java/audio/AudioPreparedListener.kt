package audio

import com.kwai.video.player.IMediaPlayer

/** Marks the player prepared and starts it if a start was asked for meanwhile. */
class AudioPreparedListener(private val audioPlayer: AudioPlayer) : IMediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: IMediaPlayer) {
        audioPlayer.prepared = true
        if (audioPlayer.pendingStart) {
            audioPlayer.pendingStart = false
            audioPlayer.start()
        }
    }
}
