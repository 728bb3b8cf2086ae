package audio

import com.kwai.video.player.IMediaPlayer

/** Marks the audio played to its end, so the next start plays it from the beginning. */
class AudioCompletionListener(private val audioPlayer: AudioPlayer) : IMediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: IMediaPlayer) {
        audioPlayer.completed = true
    }
}
