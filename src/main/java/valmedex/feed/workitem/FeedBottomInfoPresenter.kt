/*
 * Fills the bottom info area of a feed item from its model's work: the user name, either a type
 * tag or a publish-status badge, the prompt or introduction text, and the create button. initViews
 * looks up the views and must run before bindData, or the lateinit fields throw. onCreate starts
 * observing the comment params' sheet state, and each true value opens a new comment bottom sheet.
 * The model registers for UserProfileEvent, so a tap on the name, sent by ProfileClickListener,
 * reaches UserPageOpener. Horizontal page scrolling fades the whole view.
 */
package valmedex.feed.workitem

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import event.UserProfileEvent
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.valmedex.feed.comment.CommentComponent
import com.velbeno.gifshow.valmedex.feed.item.ValmeDexFeedFromType
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.model.PublishStatus
import com.velbeno.gifshow.valmedex.view.ValmedexAutoEllipsizeTextView
import com.velbeno.widget.adpter.bottomSheet.BottomSheetBuilder
import pager.PageScrollListener
import screen.ScreenUtil
import valmedex.ai.video.chat.R
import kotlin.math.max
import util.ActivityStateUtil
import androidx.fragment.app.FragmentActivity
import component.BaseCardData
import component.BaseCardHolder
import component.ViewComponent
import component.Callbacks
import adapter.DelegateAdapter

class FeedBottomInfoPresenter(model: FeedBottomInfoModel) : BaseCardHolder<FeedBottomInfoPresenter.FeedBottomInfoModel>(model), PageScrollListener {

    lateinit var mIntroView: ValmedexAutoEllipsizeTextView

    lateinit var mUserNameView: TextView

    lateinit var mAiType: TextView

    lateinit var mCreateButton: Button

    lateinit var mPromptLayout: LinearLayout

    lateinit var mPublishStatusLayout: LinearLayout

    lateinit var mPublishStatusIcon: View

    lateinit var mPublishStatusText: TextView

    /**
     * Set only after an observer has been attached, so observeCommentSheet adds at most one
     * observer per presenter.
     */
    var observing = false

    val bizModel = model

    override fun bindData(data: FeedBottomInfoModel) {
        // Points the comment params at the same work that this card shows, so the comment sheet
        // opened later reads it. When the model has no work this stores null.
        data.commentParams.workData = data.workData
        data.workData?.let { workData ->
            workData.userInfo?.let { userInfo ->
                mUserNameView.text = "@${userInfo.userName}"
            }
            // A published work shows the type tag and hides the status badge. Any other status
            // hides the tag and shows the badge instead.
            val published = workData.publishStatus == PublishStatus.PUBLISHED.desc
            var intro = ""
            if (published) {
                if (workData.isSkit()) {
                    mAiType.text = host()?.getString(R.string.skit_tag)
                    mAiType.visibility = View.VISIBLE
                } else if (workData.isAiImage()) {
                    mAiType.text = ""
                    mAiType.visibility = View.GONE
                } else if (workData.isAiEffect()) {
                    mAiType.visibility = View.VISIBLE
                    mAiType.text = getString(R.string.kl_special_effects)
                } else {
                    mAiType.text = ""
                    mAiType.visibility = View.GONE
                }
                mPublishStatusLayout.visibility = View.GONE
            } else {
                // A status that matches none of these three keeps whatever icon and text the badge
                // held from an earlier bind, but the badge is still made visible.
                if (workData.publishStatus == PublishStatus.PENDING_REVIEW.desc) {
                    mPublishStatusIcon.setBackgroundResource(R.drawable.valmedex_icon_clock)
                    mPublishStatusText.text = getString(R.string.publish_status_pending_review)
                } else if (workData.publishStatus == PublishStatus.REVIEW_FAILED.desc) {
                    mPublishStatusIcon.setBackgroundResource(R.drawable.valmedex_icon_work_failed)
                    mPublishStatusText.text = getString(R.string.publish_status_review_failed)
                } else if (workData.publishStatus == PublishStatus.UNPUBLISHED.desc) {
                    mPublishStatusIcon.setBackgroundResource(R.drawable.valmedex_icon_work_lock)
                    mPublishStatusText.text = getString(R.string.publish_status_unpublished)
                }
                mAiType.visibility = View.GONE
                mPublishStatusLayout.visibility = View.VISIBLE
            }
            mCreateButton.visibility = if (workData.isSkit()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The introduction is checked after the prompt, so a non-empty introduction wins. The
            // text is empty only when both are empty.
            if (workData.getPrompt()?.isNotEmpty() == true) {
                intro = workData.getPrompt() ?: ""
            }
            if (workData.introduction.isNotEmpty()) {
                intro = workData.introduction
            }

            // Clears the view's measured flag before the new text is set, so the auto-ellipsizing
            // view measures the new text.
            mIntroView.setMeasured(false)
            mIntroView.text = intro
            // Runs after the skit check above, so the create button is also hidden for a non-skit
            // work when its owner is the current user.
            if (TextUtils.equals(workData.userId.toString(), QCurrentUser.ME.id)) mCreateButton.visibility = View.GONE;
        }
        // The listeners are set even when there is no work. They hold the model and read its work
        // when tapped.
        mUserNameView.setOnClickListener(ProfileClickListener(data))
        mPromptLayout.setOnClickListener(PanelOpenListener(data))
        mCreateButton.setOnClickListener(CreateClickListener(this, data))
    }

    override fun initViews() {
        mUserNameView = findView(R.id.valmedex_work_item_user_name) as TextView
        mIntroView = findView(R.id.valmedex_work_intro1) as ValmedexAutoEllipsizeTextView
        mAiType = findView(R.id.valmedex_work_ai_type) as TextView
        mCreateButton = findView(R.id.valmedex_btn_one_key_create_1) as Button
        mPromptLayout = findView(R.id.ll_work_prompt) as LinearLayout
        mPublishStatusLayout = findView(R.id.valmedex_work_pushlish_state_layout) as LinearLayout
        mPublishStatusIcon = findView(R.id.valmedex_work_pushlish_state_icon)
        mPublishStatusText = findView(R.id.valmedex_work_publish_state_text) as TextView
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_feed_item_bottom
    }

    fun onUnbind() {

    }

    class FeedBottomInfoModel : BaseCardData() {

        init {
            // Registered so the UserProfileEvent sent from the name click is delivered.
            register(UserProfileEvent::class.java)
            addEventListener(UserProfileEvent::class.java, UserPageOpener)
        }

        var skitWork: ValmeDexSkitWorkMixData? = null

        var position: Int = 0;

        var fromType: ValmeDexFeedFromType = ValmeDexFeedFromType.NONE

        // 评论模块的参数
        val commentParams = CommentComponent.Params()

        /**
         * Read-only view of skitWork, which is what bindData and the click listeners use.
         */
        val workData: ValmeDexSkitWorkMixData?
            get() = skitWork
    }

    override fun onCreate() {
        observeCommentSheet()
    }

    // 观察评论面板的打开请求
    fun observeCommentSheet() {
        // When there is no host it returns before setting observing, so a later call can still
        // attach the observer.
        if (observing) return
        val host = host() ?: return
        val params = getCurrentModel().commentParams
        // The observer is given the params both as the source of the state and as the constructor
        // argument for the comment component, so the sheet's component works on the same params
        // that asked for it.
        params.sheetState().observe(host, CommentSheetObserver(host, CommentComponent::class.java, params))
        observing = true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Fades linearly and stops at 0.4. An offset of 0 gives 1.0, an offset of 0.4 gives 0.5,
        // and any offset of 0.48 or more gives 0.4.
        getView().alpha = max(0.4f, 1 - positionOffset * 1.25f)
    }

    companion object {
        val TAG = "ValmeDexFeedBottomInfo"
    }

    class CommentSheetObserver(
        val host: FragmentActivity,
        val commentClass: Class<*>,
        val callbacks: Callbacks
    ) : Observer<Any> {
        override fun onChanged(value: Any) {
            // Null and false open nothing. Only a true value builds and shows a sheet, and each
            // true value builds a fresh one.
            val showSheet = value as Boolean? == true
            if (showSheet) {
                val extraOffset = if (ScreenUtil.isFullScreen(host)) {
                    0
                } else {
                    ActivityStateUtil.getNavigationBarHeight(host)
                }
                // Builds the component by reflection through its constructor that takes
                // CommentComponent.Params, then attaches it to the host before it is wrapped in an
                // adapter.
                val comment = commentClass.getConstructor(CommentComponent.Params::class.java).newInstance(callbacks) as ViewComponent<*, *>
                comment.attach(host)
                val builder = BottomSheetBuilder(host)
                val adapter = DelegateAdapter(comment)
                builder.setAdapter(adapter)
                // When the screen is not full screen, the sheet is shifted by the navigation bar
                // height, passed as a negative offset. In full screen the offset is 0.
                builder.setBottomOffset(-extraOffset)
                builder.setCancelable(true)
                builder.setCanceledOnTouchOutside(true)
                val sheet = builder.build()
                sheet.show()
            }
        }
    }
}
