/*
 * Binds one liked work to a grid cell. initViews looks up the cell's views once, so it must run
 * before bindItem touches the lateinit fields. Each bind sets the avatar and cover images,
 * observes the work's change signal to keep the star views current, and attaches a click listener.
 * The listener reports the bound position to the callback held by the page-level model.
 */
package valmedex.mylike

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import android.net.Uri
import valmedex.ai.video.chat.R
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import component.BaseCardData

class MyLikeItemViewHolder(model: MyLikeItemModel) : ValmeDexRecycleItemComponent<MyLikeItemViewHolder.MyLikeItemModel, Any?>(model) {

    /**
     * The click callback is read at click time, not at bind time, so one set after binding still
     * takes effect; while it is null, clicks do nothing.
     */
    class MyLikeItemModel : BaseCardData() {
        var clickCallback: Callbacks.ItemClickCallback<Int, View>? = null
    }

    lateinit var mWorkItemView: View
    lateinit var mWorkCoverView: KwaiImageView
    lateinit var mLikeCountView: TextView
    lateinit var mLikeStateView: ImageView
    lateinit var mUserAvatar: KwaiImageView

    override fun initViews() {
        mWorkCoverView = findView(R.id.valmedex_my_work_item_cover)
        mWorkItemView = findView(R.id.valmedex_my_work_item)
        mLikeCountView = findView(R.id.valmedex_work_item_like_count)
        mLikeStateView = findView(R.id.valmedex_work_item_like_state)
        mUserAvatar = findView(R.id.valmedex_work_item_user_avatar)
    }

    override fun bindItem(item: Any?, position: Int) {
        // Throws ClassCastException if the bound item is not a ValmeDexSkitWorkMixData.
        val workMixData = item as ValmeDexSkitWorkMixData
        mWorkItemView.tag = workMixData.hashCode()
        // A new observer is registered on each bind, and it redraws the star views from this
        // bind's work data.
        observe(workMixData.notifyItemChange, LikeStateObserver<Boolean>(this, workMixData, position))
        mUserAvatar.bindUri(Uri.parse(workMixData.userAvatar()), 100, 100)
        // videos show their cover frame, other works their resource image
        if (workMixData.isVideo()) {
            // If the cover or resource is null, bindUri is never called and the view keeps
            // whatever image it had.
            workMixData.cover?.apply {
                mWorkCoverView.bindUri(Uri.parse(url), 720, 720)
            }
        } else {
            workMixData.resource?.apply {
                mWorkCoverView.bindUri(Uri.parse(url), 720, 720)
            }
        }
        bindItemClick(getCurrentModel())
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_my_like_item;
    }

    fun bindItemClick(data: Callbacks) {
        // Throws ClassCastException if the current model is not a MyLikeItemModel.
        val itemData = data as MyLikeItemModel
        mWorkItemView.setOnClickListener(ItemClickListener(this, itemData))
    }
}
