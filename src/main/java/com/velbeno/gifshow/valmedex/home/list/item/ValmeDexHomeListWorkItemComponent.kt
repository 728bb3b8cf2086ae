/*
 * Binds one work card in the home feed list, showing a cover image sized from the row's resource
 * or cover, a video badge, the author's avatar and name, a star icon with its count, and an
 * optional AI-effect caption. The nested ViewModel holds the page type that picks the tab_type
 * analytics string, along with the item click callback. initViews must find the views before
 * bindItem fills them from a ValmeDexSkitWorkMixData row and registers the item-change, card-click
 * and star-click listeners. onExposed sends at most one CARD analytics event per binding, gated by
 * hasTrack, which bindItem resets.
 */
package com.velbeno.gifshow.valmedex.home.list.item

import analytics.Analytics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import component.Callbacks
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import app.valmedex.skit.SkitCardComponentClickListener
import app.valmedex.skit.SkitItemUpdateListener as SkitItemChangeListener
import app.valmedex.skit.SkitLikeComponentClickListener
import app.valmedex.skit.SkitStarEventConsumer
import imageurl.ImageUrlFormatter
import component.BaseCardData as BaseComponentViewModel
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent as BaseItemComponent
import valmedex.ai.video.chat.R
import star.StarChangeEvent as LikeStateEvent

class ValmeDexHomeListWorkItemComponent(model: ViewModel) : BaseItemComponent<ValmeDexHomeListWorkItemComponent.ViewModel, Any?>(model) {

    class ViewModel : BaseComponentViewModel() {
        var pageType: PageType = PageType.RECOMMEND
        internal var clickListener: Callbacks.ItemClickCallback<Int, View>? = null

        fun setClickListener(listener: Callbacks.ItemClickCallback<Int, View>?) {
            clickListener = listener
        }

        /**
         * Gives the tab_type value sent with the CARD event in onExposed; None falls to the else
         * branch and yields an empty string.
         */
        fun getTabType(): String {
            return when (pageType) {
                PageType.RECOMMEND -> {
                    "FEATURED"
                }
                PageType.WORK_IMAGE -> {
                    "MATERIAL_IMAGE"
                }
                PageType.WORK_VIDEO -> {
                    "MATERIAL_VIDEO"
                }
                else -> {
                    ""
                }
            }
        }

        enum class PageType {
            RECOMMEND,
            WORK_IMAGE,
            WORK_VIDEO,
            None
        }
    }


    private lateinit var mAiEffectTipTextView: TextView
    private lateinit var mAiEffectTipView: LinearLayout
    /**
     * Set by onExposed and cleared by bindItem, so each binding reports exposure at most once.
     */
    private var hasTrack = false
    private lateinit var mUserAvatarView: KwaiImageView
    private lateinit var mUserNameView: TextView
    private lateinit var mWorkLikeCount: TextView
    private lateinit var mWorkLikeState: ImageView
    private lateinit var mWorkItemCoverView: KwaiImageView
    internal lateinit var mWorkItemRootView: CardView
    private lateinit var mWorkItemTypeView: ImageView
    private lateinit var mRequestLikeArea: View

    /**
     * Each lateinit view must be assigned here before bindItem or updateLikeState reads it;
     * reading one earlier throws.
     */
    override fun initViews() {
        mWorkItemCoverView = findView(R.id.valmedex_work_item_cover)
        mWorkItemRootView = findView(R.id.valmedex_work_item)
        mWorkItemTypeView = findView(R.id.valmedex_work_item_video_type)
        mUserAvatarView = findView(R.id.valmedex_work_item_user_avatar)
        mUserNameView = findView(R.id.valmedex_work_item_user_name)
        mWorkLikeCount = findView(R.id.valmedex_work_item_like_count)
        mWorkLikeState = findView(R.id.valmedex_work_item_like_state)
        mRequestLikeArea = findView(R.id.valmedex_request_like_area)
        mAiEffectTipView = findView(R.id.valmedex_ai_effect_tip)
        mAiEffectTipTextView = findView(R.id.valmedex_ai_effect_text)
    }

    override fun bindData(data: ViewModel) {
        // The consumer holds this component so star-change events can reach it, and the
        // subscription is made again on each bindData call.
        subscribe(LikeStateEvent::class.java, SkitStarEventConsumer<LikeStateEvent>(this))

    }

    /**
     * Refreshes only the star icon and count from data; position is passed in but not read here.
     */
    fun updateLikeState(data: ValmeDexSkitWorkMixData, position: Int) {
        // Drawable resources for the starred and not-starred states
        mWorkLikeState.setImageResource(if (data.starred) R.drawable.valmedex_icon_work_item_request_like_on else R.drawable.valmedex_icon_work_item_request_like_off)
        mWorkLikeCount.text = data.starNum.toString()
    }


    override fun bindItem(rowData: Any?, position: Int) {
        // rowData must be a ValmeDexSkitWorkMixData; null or any other type makes this cast throw.
        val data = rowData as ValmeDexSkitWorkMixData
        updateLikeState(data, position)
        // The listener holds this component, the row and its position, and it runs when the row's
        // notifyItemChange emits.
        observeForItem(
            data.notifyItemChange,
            SkitItemChangeListener(this, data, position)
        )
        mWorkItemRootView.setTag(data.hashCode())
        mUserAvatarView.setImageURI(ImageUrlFormatter.resize(100, 100, data.userAvatar()))
        data.userInfo?.apply {
            mUserNameView.text = userName
        }


        mWorkItemRootView.setOnClickListener(SkitCardComponentClickListener(data, position, this))

        // Images size from resource and videos from cover, and the multiplication by 1.0f forces
        // float division. For example, 1080 by 1920 gives an aspect ratio of 0.5625, and the URL
        // asks for a 720 by 720 resize. If that field is null, the cover keeps its earlier ratio
        // and image.
        if (!data.isVideo()) {
            mWorkItemTypeView.visibility = View.GONE
            data.resource?.apply {
                mWorkItemCoverView.setAspectRatio(width * 1.0f / height)
                mWorkItemCoverView.setImageURI(ImageUrlFormatter.resize(720, 720, url))
            }
        } else {
            mWorkItemTypeView.visibility = View.VISIBLE
            data.cover?.apply {
                mWorkItemCoverView.setAspectRatio(width * 1.0f / height)
                mWorkItemCoverView.setImageURI(ImageUrlFormatter.resize(720, 720, url))
            }
        }

        mRequestLikeArea.setOnClickListener(SkitLikeComponentClickListener(data, this))

        // Comparing with true treats a null result as false, which hides the tip.
        if (data.isAiEffect() == true) {
            mAiEffectTipView.visibility = View.VISIBLE
            mAiEffectTipTextView.text = data.getSpecialEffectCaption()
        } else {
            mAiEffectTipView.visibility = View.GONE
        }
        // Cleared so a recycled view reports exposure again for its new row.
        hasTrack = false
    }

    override fun onExposed() {
        if (hasTrack.not()) {
            (data as ValmeDexSkitWorkMixData?)?.let {
                val params = mapOf(
                    "tab_type" to getCurrentModel().getTabType(),
                    "rank" to it.listIndex,
                    "type" to it.trackType(),
                    "task_id" to it.taskId,
                    "work_id" to it.workId,
                    "like_num" to it.starNum
                )
                Analytics.track("CARD", params)
            }
        }
        // Set even when no event was sent, so a null data blocks tracking until the next bindItem.
        hasTrack = true
    }

    override fun getLayoutId(): Int = R.layout.valmedex_home_work_feed_item
}
