package valmedex.mylike

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import image.ImageUrls
import valmedex.ai.video.chat.R
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent as ItemHolder
import component.BaseCardData as ItemModel

/**
 * Binds one liked work: avatar, cover image, and the like icon and count, which are updated
 * through an observer.
 */
class MyLikeItemViewHolder(model: MyLikeItemModel) : ItemHolder(model) {

    class MyLikeItemModel : ItemModel() {
        var clickCallback: Callbacks.KeyValueCache<Int, View>? = null
    }

    lateinit var mWorkItemView: View
    lateinit var mWorkCoverView: KwaiImageView
    lateinit var mLikeCountView: TextView
    lateinit var mLikeStateView: ImageView
    lateinit var mUserAvatar: KwaiImageView

    override fun findViews() {
        mWorkCoverView = findView(R.id.valmedex_my_work_item_cover) as KwaiImageView
        mWorkItemView = findView(R.id.valmedex_my_work_item)
        mLikeCountView = findView(R.id.valmedex_work_item_like_count) as TextView
        mLikeStateView = findView(R.id.valmedex_work_item_like_state) as ImageView
        mUserAvatar = findView(R.id.valmedex_work_item_user_avatar) as KwaiImageView
    }

    override fun bindData(obj: Any?, position: Int) {
        // Throws ClassCastException if the bound item is not a ValmeDexSkitWorkMixData.
        val workMixData = obj as ValmeDexSkitWorkMixData
        setTag(tagKey(), workMixData.hashCode())
        // The like icon and count are set only by this observer when this work's notifyItemChange
        // fires, not directly during binding.
        observe(workMixData.notifyItemChange, LikeStateObserver<Any>(this, workMixData, position))
        mUserAvatar.setImageURI(ImageUrls.resize(100, 100, workMixData.userAvatar()))
        // videos show their cover frame, other works their resource image
        if (workMixData.isVideo) {
            // If the cover or resource is null, setImageURI is never called and the view keeps
            // whatever image it had.
            workMixData.cover?.apply {
                mWorkCoverView.setImageURI(ImageUrls.resize(720, 720, url))
            }
        } else {
            workMixData.resource?.apply {
                mWorkCoverView.setImageURI(ImageUrls.resize(720, 720, url))
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.valmedex_my_like_item;
    }

    override fun bindItemClick(data: Callbacks) {
        // Throws ClassCastException unless the callbacks passed in are a MyLikeItemModel.
        val itemData = data as MyLikeItemModel
        mWorkItemView.setOnClickListener(ItemClickListener(this, itemData))
    }
}
