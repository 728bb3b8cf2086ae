/*
 * Shows one image or video full screen, and picks which by whether a non-empty video URL extra is
 * present. For a video, the cover image shows first while a coroutine reads the video's width and
 * height on the IO dispatcher. Back on the main thread, the video view replaces the image, is
 * sized to fit the screen at the video's aspect ratio, gets the cover and video URLs, and starts.
 * A lifecycle observer then plays on resume and pauses on pause, and onDestroy releases the
 * player. Both paths end by setting a shrink id from the intent.
 */
package com.velbeno.gifshow.valmedex.detail.watchpage

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velbeno.gifshow.valmedex.common.util.WindowUtils
import com.velbeno.gifshow.valmedex.view.ValmeDexZoomImageView
import com.velbeno.gifshow.model.CDNUrl
import com.velbeno.gifshow.widget.PostCoverVideoView
import valmedex.ai.video.chat.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ActivityStateUtil
import basepage.SwipeBackActivity
import toolkit.StatusBarUtil

class ValmeDexSingleWatchActivity : SwipeBackActivity() {

    /**
     * Registered only on the video path, so image-only screens never touch playback from lifecycle
     * events.
     */
    private val videoObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            videoWatch.play()
        }

        override fun onPause(owner: LifecycleOwner) {
            videoWatch.pausePlayback()
        }
    }

    private lateinit var imageWatch: ValmeDexZoomImageView
    private lateinit var videoWatch: PostCoverVideoView
    private lateinit var ivClose: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while the media is on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtil.setStatusBarColor(window, resources.getColor(R.color.black))
        WindowUtils.setupWindow(window)
        imageWatch = findViewById(R.id.valmedex_single_watch_image)
        videoWatch = findViewById(R.id.valmedex_single_watch_video)
        ivClose = findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            finish()
        }
        val cover = intent.getStringExtra("cover_url")
        val video = intent.getStringExtra("video_url")
        // A missing or empty video URL falls through to the image-only branch below.
        if (!video.isNullOrEmpty()) {
            // The cover stands in until the video size is known and the coroutine swaps the two
            // views.
            imageWatch.visibility = View.VISIBLE
            imageWatch.setPhotoUri(Uri.parse(cover))
            videoWatch.visibility = View.GONE
            val coverUrl = CDNUrl(null, cover)
            val videoUrl = CDNUrl(null, video)
            // Tapping the video toggles between pause and play, using the view's own playing
            // state.
            videoWatch.setOnClickListener {
                if (videoWatch.isPlaying()) {
                    videoWatch.pausePlayback()
                } else {
                    videoWatch.play()
                }
            }
            lifecycleScope.launch {
                // Holder written inside the IO block and read in the main block that follows.
                val videoSize = Ref.ObjectRef<IntArray>()
                withContext(Dispatchers.IO) {
                    val retriever = android.media.MediaMetadataRetriever()
                    // Any failure gives 1x1, which the fit below treats as a square video. This
                    // covers an unreadable source, missing metadata making the !! throw, or a
                    // non-numeric value. The retriever is released on both paths.
                    videoSize.element = try {
                        retriever.setDataSource(video, HashMap())
                        val videoWidth = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        val videoHeight = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        val width = Integer.parseInt(videoWidth!!)
                        val height = Integer.parseInt(videoHeight!!)
                        retriever.release()
                        intArrayOf(width, height)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        retriever.release()
                        intArrayOf(1, 1)
                    }
                }
                // Runs only after the IO block returns, so videoSize.element is always set here.
                withContext(Dispatchers.Main) {
                    val sourceWidth = videoSize.element[0]
                    val sourceHeight = videoSize.element[1]
                    videoWatch.visibility = View.VISIBLE
                    imageWatch.visibility = View.GONE

                    // Fit the video inside the screen while keeping its aspect ratio
                    var fitWidth = ActivityStateUtil.getScreenWidth(this@ValmeDexSingleWatchActivity)
                    var fitHeight = ActivityStateUtil.getScreenHeight(this@ValmeDexSingleWatchActivity)
                    // The narrower side decides the fit. On a 1080x2340 screen, a 1920x1080 video
                    // takes the else branch: height = 1080*1080/1920 = 607, and width stays 1080.
                    // A 1080x2400 video is narrower than the screen, so width = 1080*2340/2400 =
                    // 1053, and height stays 2340. Integer division truncates.
                    if (sourceWidth.toFloat() / sourceHeight < fitWidth.toFloat() / fitHeight) {
                        fitWidth = sourceWidth * fitHeight / sourceHeight
                    } else {
                        fitHeight = sourceHeight * fitWidth / sourceWidth
                    }
                    val layoutParams = videoWatch.layoutParams
                    // Without layout params the view keeps its size, but the URLs and playback
                    // below still apply.
                    if (layoutParams != null) {
                        layoutParams.width = fitWidth
                        layoutParams.height = fitHeight
                        videoWatch.layoutParams = layoutParams
                    }
                    videoWatch.updateUrls(mutableListOf(coverUrl), mutableListOf(videoUrl))
                    videoWatch.play()
                }
            }
            // Removing before adding keeps the observer registered once.
            lifecycle.removeObserver(videoObserver)
            lifecycle.addObserver(videoObserver)
        } else {
            imageWatch.visibility = View.VISIBLE
            videoWatch.visibility = View.GONE
            imageWatch.setPhotoUri(Uri.parse(cover))
        }

        // A missing or zero SHRINK_ID extra falls back to 10000.
        val id = intent.getIntExtra("SHRINK_ID", 0)
        if (id != 0) {
            setShrinkId(id)
        } else {
            setShrinkId(10000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // videoWatch is assigned in onCreate on both branches, so this runs for image-only screens
        // too; the player is paused before it is released.
        videoWatch.pausePlayback()
        videoWatch.releasePlayer()
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_activity_single_watch
    }
}
