/*
 * Binds one published work into a card: its cover, a video badge, the like count and state, and a
 * review-status banner. bindData subscribes to StarChangeEvent through StarChangeConsumer, which
 * updates the bound data and sets its notifyItemChange flag. bindItem observes that flag with
 * NotifyItemObserver, so a star change made anywhere comes back into this card. Each bindItem
 * rebuilds the card and like-area listeners around the current item and position. Views are looked
 * up once in initViews, which must run before any bind call uses them.
 */
package publishedlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.model.PublishStatus
import com.velbeno.gifshow.valmedex.my.published.ValmeDexMyPublishedPageViewModel
import valmedex.ai.video.chat.R
import star.StarChangeEvent
import component.Callbacks
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent as BaseHolder
import component.BaseCardData as BaseModel

class PublishedSkitItemHolder(model: SkitItemModel) : BaseHolder<PublishedSkitItemHolder.SkitItemModel, ValmeDexSkitWorkMixData>(model) {
    /**
     * Settings shared by each holder built from this model; WorkItemClickListener reads both
     * fields.
     */
    class SkitItemModel: BaseModel() {
        /**
         * Receives the position of a tapped card, lowered by one when the content type counts a
         * publish-button item.
         */
        var itemClickCallback: Callbacks.ItemClickCallback<Int, View>? = null
        /**
         * Defaults to ALL; its containsPublishButtonItem flag decides whether the click position
         * is shifted.
         */
        var contentType: ValmeDexMyPublishedPageViewModel.ContentType = ValmeDexMyPublishedPageViewModel.ContentType.ALL
    }

    lateinit var workCoverView: KwaiImageView
    lateinit var workItemTypeView: ImageView
    lateinit var workItemRootView: CardView
    lateinit var workLikeCountView: TextView
    lateinit var workLikeStateView: ImageView
    lateinit var requestLikeArea: View
    lateinit var publishStatusView: LinearLayout
    lateinit var publishStatusTextView: TextView
    lateinit var publishStatusIconView: ImageView
    lateinit var contentLayout: RelativeLayout
    /**
     * Cleared at the end of every bindItem.
     */
    var pendingRefresh: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.valmedex_published_work_skit_item
    }

    override fun initViews() {
        workCoverView = findView(R.id.valmedex_work_item_cover)
        workItemRootView = findView(R.id.valmedex_work_item)
        workItemTypeView = findView(R.id.valmedex_work_item_video_type)
        workLikeCountView = findView(R.id.valmedex_work_item_like_count)
        workLikeStateView = findView(R.id.valmedex_work_item_like_state)
        requestLikeArea = findView(R.id.valmedex_request_like_area)
        publishStatusView = findView(R.id.valmedex_ai_effect_tip)
        publishStatusTextView = findView(R.id.tv_publish_text)
        publishStatusIconView = findView(R.id.iv_publish_icon)
        contentLayout = findView(R.id.rl_content)
    }

    override fun bindData(data: SkitItemModel) {
        // The subscription is made once per model bind, not per item. The consumer reads
        // holder.data when an event arrives, so it acts on whichever item is bound at that moment.
        subscribe(StarChangeEvent::class.java, StarChangeConsumer(this))
    }

    override fun bindItem(workData: ValmeDexSkitWorkMixData, position: Int) {
        // Hidden first so that only the branch with no review status shows it; works pending
        // review or that failed review get no like button.
        requestLikeArea.visibility = View.GONE
        // The status string is compared with each enum's desc, so a null or unmatched status falls
        // into the last branch and is treated as published.
        if (workData.publishStatus == PublishStatus.PENDING_REVIEW.desc) {
            publishStatusView.visibility = View.VISIBLE
            publishStatusTextView.text = getString(R.string.publish_status_pending_review)
            publishStatusIconView.setImageResource(R.drawable.valmedex_icon_publish_under_review)
        } else if (workData.publishStatus == PublishStatus.REVIEW_FAILED.desc) {
            publishStatusView.visibility = View.VISIBLE
            publishStatusTextView.text = getString(R.string.publish_status_review_failed)
            publishStatusIconView.setImageResource(R.drawable.valmedex_icon_publish_review_failed)
        } else {
            publishStatusView.visibility = View.GONE
            requestLikeArea.visibility = View.VISIBLE
        }
        // bind content
        workItemRootView.setTag(workData.hashCode())
        // The like icon and count are drawn now, and drawn again when notifyItemChange fires, for
        // example after StarChangeConsumer flips starred.
        bindLikeState(workData, position)
        // The observer captures this item and position, so it must be registered on each bind
        // together with the listeners below.
        observeForItem(workData.notifyItemChange, NotifyItemObserver(this, workData, position))

        // Bind listeners
        // Item click listener
        workItemRootView.setOnClickListener(WorkItemClickListener(workData, position, this))
        // Images show their resource URL and hide the badge, while videos show the badge and their
        // cover. If the resource or cover is null, setImageURI is not called and the view keeps
        // whatever image it had before.
        if (!workData.isVideo()) {
            workItemTypeView.setVisibility(View.GONE)
            workData.resource?.let { resource ->
                workCoverView.setImageURI(resource.url)
            }
        } else {
            workItemTypeView.setVisibility(View.VISIBLE)
            workData.cover?.let { cover ->
                workCoverView.setImageURI(cover.url)
            }
        }
        // Rebuilt on each bind so the listener holds the item that is bound now.
        requestLikeArea.setOnClickListener(LikeAreaClickListener(this, workData))
        // Reset once the whole card has been bound.
        pendingRefresh = false
    }

    /**
     * Can be called alone to redraw just the like state without a full rebind. It picks the on or
     * off icon from starred and shows starNum as text, so 12 appears as "12".
     */
    fun bindLikeState(workItem: ValmeDexSkitWorkMixData, position: Int) {
        workLikeStateView.setImageResource(
        if (workItem.starred) {
            R.drawable.valmedex_icon_work_item_request_like_on
        } else {
            R.drawable.valmedex_icon_work_item_request_like_off
        })

        workLikeCountView.text = workItem.starNum.toString()
    }
}
