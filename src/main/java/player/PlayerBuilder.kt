package player

import android.content.Context
import com.kwai.video.player.IMediaPlayer

/**
 * What a cover video's player is built with: the address, looping and autoplay, and the listeners.
 * An absent address is the empty one.
 */
class PlayerBuilder(url: String?, val context: Context) {
    val url: String = url ?: ""
    var looping = false
    var autoPlay = false
    var errorListener: IMediaPlayer.OnErrorListener? = null
    var preparedListener: IMediaPlayer.OnPreparedListener? = null
    var infoListener: IMediaPlayer.OnInfoListener? = null
    var sizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener? = null
    var completionListener: IMediaPlayer.OnCompletionListener? = null
    var cacheCallback: Any? = null
}
