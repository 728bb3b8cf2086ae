/*
 * Binds one ValmeDexSkitWorkMixData to a skit card layout. initViews looks up the card's views,
 * and bindItem fills them with avatar, user name, intro, cover and like state and wires the click
 * listeners. bindItem also observes the item's notifyItemChange through SkitItemUpdateListener, so
 * star changes applied elsewhere, such as by SkitStarEventConsumer, can reach the bound view. The
 * listeners read the holder's view model and bound data back through getCurrentModel and data.
 * initViews must run before bindItem, since every view field is lateinit. The tracked flag ties
 * exposure logging to binds: bindItem clears it, and onExposed logs once and then sets it.
 */
package app.valmedex.skit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import component.Callbacks
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import component.BaseCardData
import valmedex.ai.video.chat.R
import imageurl.ImageUrlFormatter
import analytics.Analytics

class SkitWorkItemHolder(model: SkitWorkItemViewModel) :
    ValmeDexRecycleItemComponent<SkitWorkItemHolder.SkitWorkItemViewModel, Any?>(model) {

    /**
     * Holds the callback SkitCardClickListener invokes. When it is null, card taps are only
     * tracked.
     */
    class SkitWorkItemViewModel : BaseCardData() {
        var itemClickCallback: Callbacks.ItemClickCallback<Int, View>? = null
    }

    /**
     * The typed parameter throws ClassCastException for any other model type, rejecting it at validation.
     */
    override fun bindData(data: SkitWorkItemViewModel) {
    }

    lateinit var mWorkItemRootView: CardView
    lateinit var mWorkItemCoverView: KwaiImageView
    lateinit var mWorkItemIntro: TextView
    lateinit var mUserAvatarView: KwaiImageView
    lateinit var mUserNameView: TextView
    lateinit var mWorkLikeCount: TextView
    lateinit var mWorkLikeState: ImageView
    lateinit var mRequestLikeArea: View
    /**
     * Reset by every bindItem, so a rebound holder logs exposure again for its new item.
     */
    var tracked: Boolean = false

    override fun initViews() {
        mWorkItemIntro = findView(R.id.valmedex_work_item_intro)
        mWorkItemCoverView = findView(R.id.valmedex_work_item_cover)
        mWorkItemRootView = findView(R.id.valmedex_work_item)
        mUserAvatarView = findView(R.id.valmedex_work_item_user_avatar)
        mUserNameView = findView(R.id.valmedex_work_item_user_name)
        mWorkLikeCount = findView(R.id.valmedex_work_item_like_count)
        mWorkLikeState = findView(R.id.valmedex_work_item_like_state)
        mRequestLikeArea = findView(R.id.valmedex_request_like_area)
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_home_skit_item
    }

    override fun bindItem(workItem: Any?, itemPosition: Int) {
        // The cast throws for null or any other item type, before any view is touched.
        workItem as ValmeDexSkitWorkMixData
        mWorkItemRootView.setTag(workItem.hashCode())
        updateLikeState(workItem, itemPosition)
        // Observes workItem.notifyItemChange so star changes made elsewhere reach this bound view.
        observeForItem(
            workItem.notifyItemChange,
            SkitItemUpdateListener(
                this,
                workItem,
                itemPosition
            )
        )
        //头像
        mUserAvatarView.setImageURI(ImageUrlFormatter.resize(100, 100, workItem.userAvatar()))
        // When userInfo is null, the name view is left unchanged.
        workItem.userInfo?.apply {
            mUserNameView.text = userName
        }

        mWorkItemRootView.setOnClickListener(
            SkitCardClickListener(
                workItem,
                itemPosition,
                this
            )
        )

        //介绍
        mWorkItemIntro.text = workItem.introduction
        // Falls back to the task's prompt argument when the introduction is empty. If several
        // arguments are named prompt, the last one wins.
        if (mWorkItemIntro.text.isEmpty()) {
            workItem.taskInfo?.arguments?.forEach {
                if (it.name == "prompt") {
                    mWorkItemIntro.text = it.value
                }
            }
        }
        //封面图
        workItem.cover?.apply {
            // The cover is requested at 720 by 720 and the avatar at 100 by 100. A null cover
            // leaves the image view unchanged.
            mWorkItemCoverView.setImageURI(ImageUrlFormatter.resize(720, 720, url))
        }
        mRequestLikeArea.setOnClickListener(
            SkitLikeClickListener(
                this,
                workItem
            )
        )
        // Cleared after all other binding, so the next onExposed logs for this item.
        tracked = false
    }

    /**
     * listIndex is not read here. The icon and count come only from data.starred and data.starNum,
     * for example "5" with the on icon.
     */
    fun updateLikeState(data: ValmeDexSkitWorkMixData, listIndex: Int) {
        mWorkLikeState.setImageResource(if (data.starred) R.drawable.valmedex_icon_work_item_request_like_on else R.drawable.valmedex_icon_work_item_request_like_off)
        mWorkLikeCount.text = data.starNum.toString()
    }

    override fun onExposed() {
        // Logs one CARD show event per bind. rank is data.listIndex, which the card click sets,
        // not the bind position itemPosition.
        if (!tracked) {
            (data as ValmeDexSkitWorkMixData?)?.apply {
                Analytics.logShowEvent(
                    "CARD",
                    mapOf(
                        "tab_type" to "SKIT",
                        "rank" to listIndex,
                        "type" to trackType(),
                        "task_id" to taskId.toString(),
                        "work_id" to workId,
                        "like_num" to starNum
                    )
                )
            }

            // Set even when data is null, so a null item suppresses exposure logging until the
            // next bind.
            tracked = true
        }
    }

}
