/*
 * Presents one page of a feed that shows either a cover image or a cover video. bindModel wires
 * the click, gesture and event listeners and the fullscreen observer. bindStubs attaches the
 * bottom info and right-side stubs, and bindItem pushes each new item into the two stub states and
 * sizes the cover. computeCoverSize derives a portrait size and applyCoverSize writes it to the
 * views and sets isLandscape, which controls the full-play button. The lifecycle callbacks pause,
 * play and release the video player.
 */
package valmedex.feed.workitem

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.net.Uri
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.kwai.performance.overhead.battery.animation.AnimationMonitor
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.feed.item.ValmeDexFeedFromType
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.model.CDNUrl
import com.velbeno.gifshow.widget.PostCoverVideoView
import util.ActivityStateUtil
import feedaction.WorkItemAction
import component.Callbacks
import feedmodel.BaseWorkItemModel
import feedpresenter.BaseWorkItemPresenter
import itemattach.ItemAttachNotifier
import valmedex.ai.video.chat.R

class WorkItemPresenter(model: WorkItemModel) : BaseWorkItemPresenter(model) {

    lateinit var workItemCoverView: KwaiImageView
    var coverVideoView: PostCoverVideoView? = null
    lateinit var fullPlayView: View
    lateinit var foldDetailView: View
    lateinit var bottomBtnArea: View
    lateinit var bottomUnfoldText: TextView
    lateinit var bottomUnfoldIcon: ImageView
    lateinit var topArea: View
    lateinit var bottomArea: View
    lateinit var showAreaBackground: View
    lateinit var likeLottieView: LottieAnimationView
    lateinit var doubleLikeArea: View
    var isExpanded = false
    /**
     * Set in bindItem; the lifecycle callbacks use it to decide whether to start the video.
     */
    var isVideo = false

    lateinit var imgLoadErrorContainer: View

    /**
     * True when the last applied cover is wider than it is tall and the item is a video; only
     * applyCoverSize sets it.
     */
    var isLandscape = false
    /**
     * Shared states for the right and bottom stubs; bindItem fills them, and their WorkItemAction
     * events are forwarded to the model.
     */
    val rightStubState = FeedRightComponent.Model()
    val bottomStubState = FeedBottomInfoPresenter.FeedBottomInfoModel()

    override fun layoutId(): Int {
        return R.layout.valmedex_feed_work_item
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player before dropping the reference, so no player outlives the presenter.
        coverVideoView?.run {
            pausePlayback()
            releasePlayer()
        }
        coverVideoView = null
    }

    override fun onPause() {
        super.onPause()
        coverVideoView?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts only for video items that are currently shown.
        if (isVideo && isShown) {
            coverVideoView?.play()
        }
    }

    override fun onAttached() {
        super.onAttached()
        if (isVideo) {
            // Play is delayed 250 ms and isShown is checked again inside the runnable, so an item
            // scrolled away during that window does not start playing.
            coverVideoView?.postDelayed({ if (isShown) coverVideoView?.play() }, 250L)
        }
        // Passes the hash code of bottomStubState.workData, or null if that is null.
        ItemAttachNotifier.notifyAttached(workItemCoverView.context, bottomStubState.workData?.hashCode())
    }

    override fun onStop() {
        super.onStop()
        coverVideoView?.pausePlayback()
    }

    override fun onDetached() {
        super.onDetached()
        coverVideoView?.pausePlayback()
    }

    override fun unbind() {
        // Unbinding releases the player as well as the image, whereas onPause, onStop and
        // onDetached only pause it.
        workItemCoverView.unbindImage()
        coverVideoView?.run {
            pausePlayback()
            releasePlayer()
        }
    }

    override fun findViews() {
        workItemCoverView = findViewById(R.id.valmedex_work_item_cover)
        coverVideoView = findViewById(R.id.valmedex_post_cover_video_view)
        fullPlayView = findViewById(R.id.valmedex_btn_landscape_play)
        foldDetailView = findViewById(R.id.valmedex_view_fold_detail)
        bottomBtnArea = findViewById(R.id.valmedex_feed_bottom_btn_area)
        bottomUnfoldText = findViewById(R.id.valmedex_bottom_unfold)
        bottomUnfoldIcon = findViewById(R.id.valmedex_bottom_unfold_icon)
        topArea = findViewById(R.id.header_top_area)
        bottomArea = findViewById(R.id.footer_bottom_area)
        showAreaBackground = findViewById(R.id.valmedex_detail_show_area_bg)
        likeLottieView = findViewById(R.id.double_like_anim_view)
        doubleLikeArea = findViewById(R.id.valmedex_feed_double_like_area)
        imgLoadErrorContainer = findViewById(R.id.valmedex_img_load_error_container)
    }

    override fun bindModel(data: Callbacks) {
        val model = data as WorkItemModel
        bottomStubState.fromType = model.fromType
        rightStubState.fromType = model.fromType
        ActivityStateUtil.fitStatusBar(topArea)
        // The listeners receive the model or this presenter, so they read the same state the
        // presenter writes.
        fullPlayView.setOnClickListener(FullPlayClickListener(model))
        rightStubState.starListener =
            LikeAnimationCallback(this)
        // Touches on the double-like area go through a GestureDetector driven by GestureHandler.
        val gestureDetector = GestureDetector(context, GestureHandler(this))
        doubleLikeArea.setOnTouchListener(GestureTouchListener(gestureDetector))
        // Each fullscreenLiveData change drives OrientationObserver, which switches this item
        // between the portrait and landscape layouts.
        observe(model.fullscreenLiveData,
            OrientationObserver<Boolean>(this)
        )
        // Both stubs raise WorkItemAction events, and these listeners hand them to the model's
        // dispatch.
        rightStubState.addEventListener(
            WorkItemAction::class.java,
            WorkItemEventListener<WorkItemAction>(model)
        )
        bottomStubState.addEventListener(
            WorkItemAction::class.java,
            WorkItemActionListener<WorkItemAction>(model)
        )
    }

    class WorkItemModel : BaseWorkItemModel() {

        /**
         * The applied fullscreen state, kept by OrientationObserver; fullscreenLiveData holds the
         * requested state, and comparing the two turns repeated requests into no-ops.
         */
        var fullscreenActive: Boolean = false
        val fullscreenLiveData = MutableLiveData(false)

        var fullPlayCallback: Callbacks.ActionListener<Boolean>? = null

        init {
            register(WorkItemAction::class.java)
        }

        var fromType = ValmeDexFeedFromType.NONE
    }

    override fun bindStubs(data: Callbacks) {
        val model = data as WorkItemModel
        super.bindStubs(model)
        addStub(FeedBottomInfoPresenter(bottomStubState),
            R.id.valmedex_stub_feed_item_bottom
        )
        addStub(FeedRightComponent(rightStubState),
            R.id.valmedex_stub_feed_item_right
        )
    }

    /**
     * Order matters: isVideo is set before computeCoverSize, so the isLandscape value computed
     * there reflects this item, and the load-error branch below then reads it.
     */
    override fun bindItem(item: Any?, dataIndex: Int) {
        // The item must be a ValmeDexSkitWorkMixData, or this cast throws.
        val skitWorkMixData = item as ValmeDexSkitWorkMixData
        isVideo = skitWorkMixData.isVideo()
        rightStubState.workData = skitWorkMixData
        rightStubState.position = dataIndex
        // Each stub state is filled and then notified, so its component redraws with the new item
        // and position.
        rightStubState.notifyChanged()

        bottomStubState.skitWork = skitWorkMixData
        bottomStubState.position = dataIndex
        bottomStubState.notifyChanged()

        computeCoverSize()

        if (skitWorkMixData.isVideo()) {
            coverVideoView?.visibility = View.VISIBLE
            workItemCoverView.visibility = View.INVISIBLE
            // The cover URL goes in the first list and the resource URL in the second, each
            // wrapped in a single CDNUrl with a null first argument.
            coverVideoView?.also {
                it.updateUrls(
                    listOf(
                        CDNUrl(
                            null,
                            skitWorkMixData.cover?.url
                        )
                    ), listOf(
                        CDNUrl(
                            null,
                            skitWorkMixData.resource?.url
                        )
                    )
                )
            }

            if (isLandscape) {
                // Only landscape videos get FullPlayCallback as their load-error listener.
                coverVideoView?.setOnLoadErrorListener(
                    FullPlayCallback(this)
                )
            }
        } else {
            coverVideoView?.visibility = View.INVISIBLE
            workItemCoverView.visibility = View.VISIBLE
            // FIT_CENTER keeps the image's aspect ratio inside the size computeCoverSize set,
            // without cropping.
            workItemCoverView.scaleType = ImageView.ScaleType.FIT_CENTER
            workItemCoverView.bindUri(
                Uri.parse(skitWorkMixData.resource?.url),
                0,
                0,
                CoverImageListener(this)
            )
        }
        bottomUnfoldText.text =
            getString(if (skitWorkMixData.isSkit()) R.string.expand else R.string.valmedex_unfold_detail)
        // Resets the alpha that onPageScrolled may have lowered.
        bottomBtnArea.alpha = 1f
        fullPlayView.alpha = 1f
    }

    override fun onStart() {
        super.onStart()
        if (isVideo && isShown) {
            coverVideoView?.play()
        }
    }

    fun computeCoverSize() {
        // Returns early when no data is bound; the cast still throws if data is of another type.
        val skitWorkMixData = data as ValmeDexSkitWorkMixData? ?: return

        // Skits get a 186 dp bottom area, and other items get 220 dp.
        if (skitWorkMixData.isSkit()) {
            bottomArea.run {
                val layoutParams = layoutParams
                layoutParams.height = ActivityStateUtil.dpToPx(this@WorkItemPresenter.context, 186f)
                setLayoutParams(layoutParams)
            }
        } else {
            bottomArea.run {
                val layoutParams = layoutParams
                layoutParams.height = ActivityStateUtil.dpToPx(this@WorkItemPresenter.context, 220f)
                setLayoutParams(layoutParams)
            }
        }
        skitWorkMixData.resource?.also { resource ->
            var coverWidth = ActivityStateUtil.getScreenWidth(context)
            var coverHeight = activity?.let { ActivityStateUtil.getActivityHeight(it) }
                ?: ActivityStateUtil.getScreenHeight(getHostContext())
            // Swaps so the width is the short side, which gives a portrait area even if the device
            // reports landscape dimensions.
            if (coverWidth > coverHeight) {
                val tmp = coverWidth
                coverWidth = coverHeight
                coverHeight = tmp
            }

            // Resources close to 9:16 fill the height, the others fill the width.
            if (resource.width.toFloat() / resource.height <= 0.575F && resource.width.toFloat() / resource.height >= 0.562F) {
                // Example: on a 1080 by 2340 area, a 1080 by 1920 resource (ratio 0.5625) gets
                // height 2340 and width 2340*1080/1920 = 1316, wider than the screen.
                coverWidth = coverHeight * resource.width / resource.height
            } else {
                // Example: a 1080 by 1080 resource on the same area keeps width 1080 and gets
                // height 1080*1080/1080 = 1080.
                coverHeight = coverWidth * resource.height / resource.width
            }
            applyCoverSize(coverWidth, coverHeight)
        }
    }

    /**
     * Sizes the view that shows the item, then sets the background behind it to full width and the
     * cover height, and recomputes isLandscape.
     */
    fun applyCoverSize(coverWidth: Int, coverHeight: Int) {
        val skitWorkMixData = data as ValmeDexSkitWorkMixData?

        if (skitWorkMixData != null) {
            // Only the visible view is resized: the video view for videos and the image view
            // otherwise. With no data neither is touched, but the background and isLandscape still
            // update.
            if (skitWorkMixData.isVideo()) {
                coverVideoView?.run {
                    val layoutParams = layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = coverWidth
                        layoutParams.height = coverHeight
                        setLayoutParams(layoutParams)
                    }
                }
            } else {
                workItemCoverView.run {
                    val layoutParams = layoutParams
                    layoutParams.width = coverWidth
                    layoutParams.height = coverHeight
                    setLayoutParams(layoutParams)
                }
            }
        }
        showAreaBackground.run {
            layoutParams.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = coverHeight
            }
            setLayoutParams(layoutParams)
        }

        // Example: a 1777 by 1000 video cover is landscape and shows the full-play button, while
        // an image of any shape never does.
        isLandscape = coverWidth > coverHeight && isVideo
        fullPlayView.visibility = if (isLandscape) View.VISIBLE else View.GONE
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Fades the bottom buttons and the full-play button as the page scrolls: offset 0.4 gives
        // 0.5, and offset 0.6 gives 0.25, which is clamped to 0.4.
        val alpha: Float = 1.0F - (positionOffset * 1.25f)
        bottomBtnArea.alpha = Math.max(0.4f, alpha)
        fullPlayView.alpha = Math.max(0.4f, alpha)
    }

    fun playLikeAnimation() {
        likeLottieView.visibility = View.VISIBLE
        // Plays once at 1.3 times speed with hardware rendering.
        likeLottieView.speed = 1.3f
        likeLottieView.repeatCount = 0
        likeLottieView.setRenderMode(RenderMode.HARDWARE)
        AnimationMonitor.playAnimation(likeLottieView)
        // The listener hides the view when the animation ends and removes itself, so listeners
        // from repeated plays do not pile up.
        likeLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                likeLottieView.visibility = View.GONE
                likeLottieView.removeAnimatorListener(this)
            }
        })
    }

    fun workItemModel(): WorkItemModel = model as WorkItemModel
}
