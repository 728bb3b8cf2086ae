package player

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import com.kwai.video.player.IMediaPlayer
import playerbuild.PlayerBuildData
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.kwai.video.wayne.player.main.WaynePlayerFactory
import logging.AppLog

/**
 * One cover video's player: built (created) from [url] with the given listeners and prepared at
 * once; with [autoPlay] it starts as soon as it is prepared. [api] is null until it is created.
 */
class MediaPlayerWrapper(
    val url: String,
    val autoPlay: Boolean,
    val context: Context,
    val looping: Boolean,
    val errorListener: IMediaPlayer.OnErrorListener?,
    val preparedListener: IMediaPlayer.OnPreparedListener?,
    val sizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener?,
    val cacheCallback: Any?,
    val infoListener: IMediaPlayer.OnInfoListener?,
    val completionListener: IMediaPlayer.OnCompletionListener?
) {
    var api: IWaynePlayer? = null
        private set

    private var surface: Surface? = null

    /** Whether the player exists and has not failed or been released. */
    val isActive: Boolean
        get() = api?.isMediaPlayerValid() == true

    init {
        create()
    }

    fun isCreated(): Boolean = api != null

    /** Builds and prepares the player; a source that can't be opened leaves it uncreated. */
    fun create() {
        val player = try {
            WaynePlayerFactory.createPlayer(PlayerBuildData(TAG).setNormalUrl(url, 1))
        } catch (e: Exception) {
            AppLog.get().error(TAG, "create failed", e)
            return
        }
        player.setLooping(looping)
        if (autoPlay) {
            player.addOnPreparedListener(IMediaPlayer.OnPreparedListener { player.start() })
        }
        preparedListener?.let { player.addOnPreparedListener(it) }
        infoListener?.let { player.addOnInfoListener(it) }
        errorListener?.let { player.addOnErrorListener(it) }
        completionListener?.let { player.addOnCompletionListener(it) }
        sizeChangedListener?.let { player.addOnVideoSizeChangedListener(it) }
        surface?.let { player.setSurface(it) }
        api = player
        player.prepareAsync()
    }

    fun setSurfaceTexture(texture: SurfaceTexture) {
        surface = Surface(texture).also { api?.setSurface(it) }
    }

    /** Starts (or resumes) playback. */
    fun startPreview() {
        api?.start()
    }

    companion object {
        private const val TAG = "PostCommonKwaiMediaPlayer"
    }
}
