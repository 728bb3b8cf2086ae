/*
 * A FrameLayout that shows a cover image over a TextureView and plays looping video through a
 * MediaPlayerWrapper, with loading, error and play-button overlays stacked on top. updateUrls is
 * the entry point: it picks the first usable video url, stores the cover urls, calls loadCover and
 * then initPlayer to build a player. play, previewPlay and pausePlayback drive playback, and
 * releasePlayer tears the player down. The player must be released before a new source is set,
 * because initPlayer keeps any player that is already created. The flags hasStarted,
 * previewAllowed and playRequested decide whether previewPlay actually starts the preview.
 */
package com.velbeno.gifshow.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.reactivex.functions.Consumer
import com.airbnb.lottie.LottieAnimationView
import com.kwai.library.widget.surface.SafeTextureView
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.model.CDNUrl
import common.CoverCacheHelper
import common.ExceptionReporter as ErrorReporter
import logging.AppLog
import java.io.File
import com.facebook.drawee.drawable.ScalingUtils
import valmedex.ai.video.chat.R
import player.ErrorCallback
import player.ImageLoadCallback
import player.InfoCallback
import player.OutlineProvider
import player.PlayerBuilder
import player.MediaPlayerWrapper
import player.PreparedCallback
import player.SizeChangedCallback
import player.SurfaceListener

open class PostCoverVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {}

    /**
     * notifyCoverLoaded forwards to this listener; loadCover calls it directly for a cached cover
     * or when there are no cover urls.
     */
    var coverLoadListener: Consumer<Boolean>? = null

    /**
     * Video sources; null whenever updateUrls found no entry with a non-empty url. hasUrls gates
     * play and pausePlayback on this list.
     */
    var urls: List<CDNUrl>? = null

    /**
     * These are the cover image sources read by loadCover, not alternate video sources.
     */
    var fallbackUrls: List<CDNUrl>? = null

    var surfaceTexture: SurfaceTexture? = null

    /**
     * The first entry of urls with a non-empty url; its url is the only source initPlayer gives to
     * PlayerBuilder.
     */
    var validUrl: CDNUrl? = null

    var player: MediaPlayerWrapper? = null

    var loadErrorListener: LoadErrorListener? = null

    /**
     * previewPlay calls startPreview only when this and previewAllowed are both true;
     * releasePlayer resets it to false.
     */
    var hasStarted = false

    /**
     * Set by play and previewPlay; cleared by pausePlayback and releasePlayer.
     */
    var playRequested = false

    var isLooping = false

    var previewAllowed = false

    /**
     * play sets this only when a player exists, and pausePlayback and updateUrls clear it; play
     * and pausePlayback return early based on it.
     */
    private var isPlaying: Boolean = false

    var showPlayButton: Boolean = true

    /**
     * Each listener is created once with this view and handed to every player that initPlayer
     * builds.
     */
    private val preparedListener: IMediaPlayer.OnPreparedListener = PreparedCallback(this)
    /**
     * These are function-typed; initPlayer wraps them in the IMediaPlayer listener interfaces.
     */
    private val infoCallback: (IMediaPlayer, Int, Int) -> Boolean = InfoCallback(this)
    private val errorCallback: (IMediaPlayer, Int, Int) -> Boolean = ErrorCallback(this)
    private val sizeChangedCallback: (IMediaPlayer, Int, Int, Int, Int) -> Unit =
        SizeChangedCallback(this)

    private val imageLoadListener: ImageLoadCallback = ImageLoadCallback(this)

    /**
     * init turns on outline clipping only if this is above zero at construction; setCornerRadius
     * afterwards changes only the stored value.
     */
    private var cornerRadius: Float = 0f

    var loadingDrawable: Drawable? = null

    var coverPlaceholder: Drawable? = null

    lateinit var textureView: SafeTextureView

    lateinit var coverImage: KwaiImageView

    lateinit var loadingView: LottieAnimationView

    lateinit var errorView: View

    lateinit var playBtn: View

    init {
        // Attributes are read only when the view is inflated with attributes. The indices are
        // positions in R.styleable.CoverVideoView, with defaults of radius 0 and play button
        // shown, and the typed array is recycled afterwards.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.CoverVideoView)
                .apply {
                    cornerRadius = getDimension(0, 0.0f)
                    showPlayButton = getBoolean(3, true)
                    loadingDrawable = getDrawable(1)
                    coverPlaceholder = getDrawable(2)
                }.recycle()
        }

        // Inflates into this, so the layout's children become direct children of this FrameLayout;
        // the findViewById calls below depend on it.
        LayoutInflater.from(context).inflate(getLayoutRes(), this)

        textureView = findViewById(R.id.record_guide_surface)
        coverImage = findViewById(R.id.record_guide_video_cover)
        loadingView = findViewById(R.id.record_guide_loading)
        errorView = findViewById(R.id.record_error_contanier)
        playBtn = findViewById(R.id.play_btn)
        // A placeholder given as an attribute is applied with CENTER_INSIDE, the same way
        // setCoverPlaceHolder applies one.
        coverPlaceholder?.let {
            coverImage.getHierarchy().setPlaceholderImage(
                it,
                ScalingUtils.ScaleType.CENTER_INSIDE
            )
        }

        AppLog.get().log("CoverVideoView", "initSurface: ")
        // initPlayer attaches the texture only if it already exists; this listener receives the
        // texture's lifecycle events.
        textureView.setSurfaceTextureListener(SurfaceListener(this))
        if (cornerRadius > 0.0f) {
            setOutlineProvider(OutlineProvider(this))
            setClipToOutline(true)
        }
    }

    /**
     * coverUrls feeds the cover image (fallbackUrls) and videoUrls the video (urls). Both are dropped when
     * videoUrls has no entry with a non-empty url.
     */
    fun updateUrls(coverUrls: List<CDNUrl>?, videoUrls: List<CDNUrl>?, shouldReload: Boolean = true) {
        // Without a forced reload, keep the current video when its first url is unchanged
        if (!shouldReload) {
            // Example: if urls[0].url is "a.mp4" and the new first url is also "a.mp4", nothing
            // changes; a different url or empty urls falls through to a full reload.
            // String?.equals treats two nulls as equal.
            if (!urls.isNullOrEmpty()) {
                val currentUrl = urls?.get(0)?.url
                val newUrl = videoUrls?.firstOrNull()?.url
                if (currentUrl.equals(newUrl)) {
                    return
                }
            }
        }
        player?.api?.setVolume(1f, 1f)
        // This runs before releasePlayer because the release clears loadErrorListener, so
        // onSuccess still reaches the current listener.
        hideErrorView()
        // The old player must be gone first; initPlayer returns early while a created player
        // exists and would keep the old source.
        releasePlayer()
        // Picks the first non-null entry with a non-empty url, e.g. ["", "b.mp4"] selects "b.mp4";
        // urls still keeps the whole list.
        val validateUrl = videoUrls?.firstOrNull { it != null && !it?.url.isNullOrEmpty() }
        validUrl = validateUrl
        // With no usable url both lists are cleared, so loadCover clears the image and initPlayer
        // shows the error view.
        if (validateUrl == null) {
            fallbackUrls = null
            urls = null
        } else {
            fallbackUrls = coverUrls
            urls = videoUrls
        }
        // loadCover reads the fallbackUrls just set; the loading view is then shown and initPlayer
        // either builds a player or calls showError, which hides loading again.
        loadCover()
        loadingView.visibility = VISIBLE
        initPlayer()
        isPlaying = false
    }

    fun hideErrorView() {
        errorView.visibility = GONE

        // onSuccess fires on every call, even when the error view was not showing.
        loadErrorListener?.onSuccess()
    }

    fun hideLoading() {
        loadingView.visibility = GONE
        loadingView.cancelAnimation()
    }

    fun initPlayer() {
        AppLog.get().log("CoverVideoView", "initPlayer() called")
        var existing = player
        // The checks run in order: a created player is kept; no urls shows the error; an existing
        // uncreated player is re-created with its old source; a null validUrl shows the error;
        // only then is a new player built.
        if (existing != null && existing.isCreated()) {
            AppLog.get().log("CoverVideoView", "initPlayer: mediaPlayer is created")
            return
        }
        if (urls.isNullOrEmpty()) {
            AppLog.get().log("CoverVideoView", "initPlayer: url is null")
            showError()
            return
        }
        existing = player
        if (existing != null && !existing.isCreated()) {
            existing.create()
            return
        }
        if (validUrl == null) {
            showError()
            return
        }
        // validUrl is non-null here because of the check above.
        val builder: PlayerBuilder = PlayerBuilder(validUrl!!.url, getContext())
        // The player is always built looping and auto-playing.
        builder.looping = true
        builder.autoPlay = true
        builder.errorListener = IMediaPlayer.OnErrorListener(errorCallback)
        builder.preparedListener = preparedListener
        builder.infoListener = IMediaPlayer.OnInfoListener(infoCallback)
        builder.sizeChangedListener = IMediaPlayer.OnVideoSizeChangedListener(sizeChangedCallback)
        // An empty url is reported and player stays null, so the ?. calls that follow do nothing.
        player = if (builder.url.isEmpty()) {
            ErrorReporter.report(RuntimeException("PostCommonKwaiMediaPlayer failed to build media player, wrong source"))
            null
        } else {
            MediaPlayerWrapper(
                builder.url,
                builder.autoPlay,
                builder.context,
                builder.looping,
                builder.errorListener,
                builder.preparedListener,
                builder.sizeChangedListener,
                builder.cacheCallback,
                builder.infoListener,
                builder.completionListener
            )
        }
        // The texture is attached only if the TextureView already has one.
        var texture: SurfaceTexture? = textureView.surfaceTexture
        if (texture != null) {
            player?.setSurfaceTexture(texture)
        }
        AppLog.get().log("CoverVideoView", "initPlayer")
    }

    fun hasUrls(): Boolean {
        return !urls.isNullOrEmpty()
    }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    fun notifyCoverLoaded(success: Boolean) {
        coverLoadListener?.accept(success)
    }

    fun pausePlayback() {
        if (!hasUrls()) {
            return
        }
        // Pausing is a no-op without urls or when not playing; the play button reappears only if
        // showPlayButton is set.
        if (!isPlaying) {
            return
        }

        playRequested = false
        player?.api?.pause()
        if (showPlayButton) {
            playBtn.visibility = VISIBLE
        }
        isPlaying = false
    }

    /**
     * Used as the error view's retry: the cover and loading state are restored, the player is
     * dropped and a new one is built by previewPlay.
     */
    fun reset() {
        coverImage.visibility = VISIBLE
        loadingView.visibility = VISIBLE
        hideErrorView()
        loadCover()
        // Releasing first makes previewPlay's initPlayer build a fresh player instead of keeping
        // the old one.
        if (player != null) {
            releasePlayer()
        }
        previewPlay()
    }

    fun releasePlayer() {
        AppLog.get().log("CoverVideoView", "releasePlayer() called")
        var playerWrapper = player
        // The surface is detached and the wrapper's listeners removed before releaseAsync, so the
        // old player does not call back into this view.
        if (playerWrapper != null && playerWrapper.api != null) {
            var api: IWaynePlayer? = playerWrapper.api
            api?.pause()
            api?.setSurface(null)
            api?.removeOnPreparedListener(playerWrapper.preparedListener)
            api?.removeOnInfoListener(playerWrapper.infoListener)
            api?.removeOnCompletionListener(playerWrapper.completionListener)
            api?.removeOnErrorListener(playerWrapper.errorListener)
            api?.releaseAsync()
            AppLog.get().log("PostCommonKwaiMediaPlayer", "media player released")
        }
        player = null
        hasStarted = false
        playRequested = false
        // The load error listener is cleared on every release, so callers must register it again
        // through setOnLoadErrorListener.
        loadErrorListener = null
    }

    fun seekTo(pos: Int) {
        var playerWrapper: MediaPlayerWrapper? = player
        // Seeks only when the api reports a valid media player; pos is widened to a Long in
        // milliseconds as the player expects.
        if (playerWrapper != null && playerWrapper.api?.isMediaPlayerValid() == true) {
            playerWrapper.api?.seekTo(pos.toLong())
        }
    }

    fun loadCover() {
        if (!fallbackUrls.isNullOrEmpty()) {
            coverImage.visibility = VISIBLE
            // If a cached file exists, it is bound from disk and the result is reported at once.
            // Otherwise the non-null urls are sent as network requests, and ImageLoadCallback
            // receives their outcome.
            var cached: File? = CoverCacheHelper.getCachedFile(fallbackUrls)
            if (cached != null && cached.exists()) {
                var cached: File? = CoverCacheHelper.getCachedFile(fallbackUrls)
                if (cached != null) {
                    val caller = CoverCacheHelper.createCallerContext()
                    coverImage.bindUri(Uri.fromFile(cached), 0, 0, null, caller)
                }
                notifyCoverLoaded(cached != null && cached.exists())
            } else {
                val imageUrls = fallbackUrls!!.mapNotNull { it.url }.toTypedArray()
                val caller = CoverCacheHelper.createCallerContext()
                coverImage.bindRequests(
                    coverImage.buildRequests(imageUrls),
                    0,
                    0,
                    false,
                    null,
                    caller,
                    imageLoadListener
                )
            }
        } else {
            // With no cover urls the image is cleared and reported as loaded (true).
            coverImage.clearImage()
            notifyCoverLoaded(true)
        }
    }

    fun showError() {
        // Loading is hidden and onFailure is sent before the error view is shown. Tapping the
        // error view retries through reset.
        hideLoading()
        loadErrorListener?.onFailure()
        errorView.visibility = VISIBLE
        errorView.setOnClickListener { reset() }
    }

    fun previewPlay() {
        initPlayer()
        AppLog.get().log("CoverVideoView", "previewPlay() ")
        // initPlayer runs first so a player exists; the preview starts only when both flags allow
        // it, but playRequested is set either way.
        if (hasStarted && previewAllowed) {
            player?.startPreview()
        }
        playRequested = true
    }

    fun play() {
        if (!hasUrls()) {
            return
        }
        if (isPlaying) {
            return
        }
        // The play button is hidden and the error cleared before starting. isPlaying becomes true
        // only if previewPlay left a player in place.
        playBtn.visibility = INVISIBLE
        hideErrorView()
        playRequested = true
        previewPlay()
        if (player != null) {
            isPlaying = true
        }
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setCoverPlaceHolder(res: Int) {
        // -1 leaves the current placeholder unchanged.
        if (res != -1) {
            coverImage.getHierarchy().setPlaceholderImage(
                coverImage.resources.getDrawable(res),
                ScalingUtils.ScaleType.CENTER_INSIDE
            )
        }
    }

    fun setOnCoverLoadListener(listener: Consumer<Boolean>) {
        coverLoadListener = listener
    }

    fun setOnLoadErrorListener(listener: LoadErrorListener) {
        loadErrorListener = listener
    }

    fun getLayoutRes(): Int {
        return R.layout.post_cover_video_container_layout
    }

    /**
     * onSuccess comes from hideErrorView and onFailure from showError.
     */
    interface LoadErrorListener {
        fun onSuccess()
        fun onFailure()
    }

    fun getCornerRadius(): Float = cornerRadius
}
