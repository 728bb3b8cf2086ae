/*
 * Drives the right-hand action column of a feed card: the avatar, like, comment and share buttons.
 * initViews assigns the lateinit views, and must run before bindData or bindStarState touch them.
 * bindData then fills the views from Model.workData, wires the click listeners and fetches the
 * comment count. Model holds the per-card state and the LiveData that onCreate observes. Its
 * toggleStar updates the like count after the server answers, which makes the observers refresh.
 * The component is registered on EventBus between onCreate and onDestroy, so onEvent receives
 * comment counts pushed for any work.
 */
package valmedex.feed.workitem

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.upload.valmedex.ValmedexApiFactory
import bus.EventBusHelper
import com.kwai.component.tabs.panel.TabsPanel
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.feed.item.ValmeDexFeedFromType
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.model.PublishStatus
import com.velbeno.gifshow.util.rx.RxBus
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import dialog.WorkMoreDialog
import event.UserProfileEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import valmedex.ai.video.chat.R
import likelist.LikeChangeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pager.FeedPageListener
import app.prefs.CommonPrefs
import app.valmedex.model.WorkHomeResponse
import rx.error.ResultUnwrapper
import scheduler.AppSchedulers
import listener.SwipeListener
import app.download.ValmeDexWorkActions
import basepage.SwipeBackActivity

class FeedRightComponent(private val model: Model) : BaseCardHolder<FeedRightComponent.Model>(model), FeedPageListener {

    private lateinit var avatarView: KwaiImageView
    private lateinit var likeIcon: ImageView
    private lateinit var likeCount: TextView
    private lateinit var commentIcon: ImageView
    /**
     * Kept public so CommentCountObserver can write to it.
     */
    lateinit var commentCount: TextView
    private lateinit var shareIcon: ImageView
    private lateinit var shareText: TextView

    /**
     * Created lazily by MoreDialogObserver and then reused for every work this component shows.
     */
    var moreDialog: WorkMoreDialog? = null

    /**
     * Kept so the next bind and onRelease can cancel a request that has not finished.
     */
    private var commentCountRequest: Disposable? = null

    override fun bindData(model: Model) {
        val workData = model.workData
        if (workData != null) {
            bindStarState(workData)
            avatarView.setImageURI(workData.userAvatar())
            // publishStatus is a string compared with the enum's desc. Published works get an
            // enabled like button and white labels; any other status disables liking and uses gray
            // labels.
            if (workData.publishStatus == PublishStatus.PUBLISHED.desc) {
                likeIcon.isSelected = true
                likeIcon.isEnabled = true
                commentIcon.isSelected = true
                shareIcon.isSelected = true
                likeCount.setTextColor(activity.resources.getColor(R.color.valmedex_comment_white))
                commentCount.setTextColor(activity.resources.getColor(R.color.valmedex_comment_white))
                shareText.setTextColor(activity.resources.getColor(R.color.valmedex_comment_white))
            } else {
                likeIcon.isEnabled = false
                likeCount.setTextColor(activity.resources.getColor(R.color.valmedex_comment_gray))
                commentCount.setTextColor(activity.resources.getColor(R.color.valmedex_comment_gray))
                shareText.setTextColor(activity.resources.getColor(R.color.valmedex_comment_gray))
            }
            // The avatar listener is set only when there is work data, but the star, comment and
            // share listeners below are set on every bind.
            avatarView.setOnClickListener(AvatarClickListener(model, workData))
        }
        findView<LinearLayout>(R.id.valmedex_ll_work_star).setOnClickListener(
                StarClickListener(model, this)
        )
        // The comment count is fetched again on every bind, off the main thread, and the result is
        // applied on the main thread. The type value is sent upper-cased. Null work data sends
        // null arguments. A request still pending from the previous bind is dropped.
        commentCountRequest?.dispose()
        commentCountRequest = ValmedexApiFactory.getService().getCommentCount(
                model.workData?.type()?.value?.uppercase(), model.workData?.id()
        ).subscribeOn(AppSchedulers.background()).map(ResultUnwrapper())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        CommentCountConsumer<Any>(model), ErrorLogConsumer<Any>(model)
                )

        findView<LinearLayout>(R.id.valmedex_work_comment).setOnClickListener(
                CommentClickListener(
                        model, this
                )
        )
        findView<LinearLayout>(R.id.valmedex_work_share).setOnClickListener(ShareClickListener(model, this))
        // Replaced on every bind, so anyone holding the model can start a share for the current
        // work without a click.
        model.shareAction = ShareWorkRunnable(model, this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // ignore
    }

    override fun onPageIdle() {
        // ignore
    }

    override fun initViews() {
        avatarView = findView(R.id.valmedex_work_item_user_avatar)
        likeIcon = findView(R.id.valmedex_work_item_like_state)
        likeCount = findView(R.id.valmedex_work_item_like_count)
        commentIcon = findView(R.id.valmedex_comment_icon)
        commentCount = findView(R.id.valmedex_work_item_comment_count)
        shareIcon = findView(R.id.valmedex_share_icon)
        shareText = findView(R.id.valmedex_work_item_share_text)
    }


    fun getModel(): Model {
        return model
    }

    /**
     * Overwrites the like icon's selected flag and the count text from the work; starNum is shown
     * as a plain number.
     */
    fun bindStarState(workData: ValmeDexSkitWorkMixData) {
        likeIcon.isSelected = workData.starred
        likeCount.text = workData.starNum.toString()
    }

    override fun getLayoutId() = R.layout.valmedex_feed_item_right

    /**
     * Cancels the pending count request, releases the panel and detaches the swipe listener when
     * the activity is a SwipeBackActivity. The fields are nulled, so a second release finds
     * nothing left to undo.
     */
    override fun onRelease() {
        commentCountRequest?.dispose()
        model.panel?.release()
        model.panel = null
        model.swipeListener?.let { (activity as? SwipeBackActivity)?.swipeLayout?.removeSwipeListener(it) }
        model.swipeListener = null
    }

    /**
     * The parent handles back first; only when it declines is an open panel dismissed, and that
     * consumes the event.
     */
    override fun onBackEvent(): Boolean {
        val consume = super.onBackEvent()
        if (!consume && model.panel?.isShowing() == true) {
            model.panel?.dismiss(true)
            return true
        }
        return consume
    }

    class Model : BaseCardData() {
        val tag: String = "ValmeDexFeedRightComponent"
        /**
         * Sent as the item position in LikeChangeEvent.
         */
        var position : Int = 0;
        var workData: ValmeDexSkitWorkMixData? = null
        var panel: TabsPanel? = null
        var swipeListener: SwipeListener? = null
        var shareAction: Runnable? = null

        //点赞动作监听
        var starListener: Callbacks.ItemClickCallback<Boolean, Boolean>? = null

        /**
         * Decides whether toggleStar posts a LikeChangeEvent or sets the change_like preference.
         */
        var fromType: ValmeDexFeedFromType = ValmeDexFeedFromType.NONE

        /**
         * Has no value until one is posted, so the observer shows 0 at first.
         */
        var commentCount = MutableLiveData<Int>()
        var relatedList: MutableList<SwipeListener> = ArrayList()

        /**
         * Holds a value from the start, so StarStateObserver receives it as soon as it begins
         * observing.
         */
        val starChanged = MutableLiveData(true)
        /**
         * Starts false, because MoreDialogObserver opens the more-actions dialog only while
         * this is true.
         */
        var showMoreDialog = MutableLiveData(false)
        /**
         * Starts false, so VisibilityObserver first shows the column.
         */
        val coverHidden = MutableLiveData(false)

        /**
         * Registers the event type and its handler, so a UserProfileEvent dispatched from
         * AvatarClickListener reaches UserPageOpener.
         */
        init {
                register(UserProfileEvent::class.java)
                addEventListener(UserProfileEvent::class.java, UserPageOpener)
        }

        //点赞或取消点赞
        fun toggleStar(fromDoubleTap: Boolean) {
            // It requests the opposite of the current star state. Only a callback with true flips
            // the local state: for example, an unstarred work with starNum 10 becomes starred with
            // 11. A false result leaves everything as it was.
            val dataModel = workData ?: return
            ValmeDexWorkActions.updateStarFeedback(
                dataModel.id(), !dataModel.starred, dataModel.type()
            ) {
                if (it) {
                    // 表示是完成点赞之后
                    dataModel.starred = !dataModel.starred
                    if (dataModel.starred) dataModel.starNum += 1 else dataModel.starNum -= 1
                    starChanged.value = true
                    dataModel.notifyItemChange.value = true
                    starListener?.onItemClick(
                            dataModel.starred, fromDoubleTap
                    )

                    // Exactly one of these two branches runs. In the my-likes list, a
                    // LikeChangeEvent with the work id, new state and position is posted on RxBus.
                    // Everywhere else, the change_like preference is set to true.
                    if (fromType == ValmeDexFeedFromType.MY_LIKE_LIST) {
                        val event = LikeChangeEvent()
                        event.workId = dataModel.id()
                        event.starred = dataModel.starred
                        event.position = position
                        RxBus.INSTANCE.post(event)
                    }
                    if (fromType != ValmeDexFeedFromType.MY_LIKE_LIST) {
                        CommonPrefs.putBoolean("change_like", true)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread. TextUtils.equals matches the work id, and it also treats two null
     * ids as equal. The view text is written directly, leaving the commentCount LiveData
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(countEvent: WorkHomeResponse.WorkSummary) {
        if (TextUtils.equals(
                        countEvent.workId, model.workData?.workId
                )
        ) {
            commentCount.text = countEvent.commentCount.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so events stop reaching a destroyed component.
        EventBusHelper.unregister(this)
    }

    override fun onCreate() {
        super.onCreate()
        EventBusHelper.register(this)
        // Observed once for the page view, whatever work it is bound to later.
        observe(model.starChanged, StarStateObserver<Boolean>(model, this))
        observe(model.showMoreDialog, MoreDialogObserver(model, this))
        observe(model.coverHidden, VisibilityObserver(this))
        observe(model.commentCount, CommentCountObserver(this, model))
    }

}
