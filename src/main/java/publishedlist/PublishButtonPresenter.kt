/*
 * Recycler item that shows the publish button as its own list entry. Its model carries a fold
 * callback and a content type. bindData shows the button container and attaches its click
 * listener, and bindItem is left empty because the button has no content for each work.
 */
package publishedlist

import android.view.View
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.my.published.ValmeDexMyPublishedPageViewModel
import valmedex.ai.video.chat.R
import component.Callbacks
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent as BaseHolder
import component.BaseCardData as BaseModel

class PublishButtonPresenter(model: PublishButtonModel) : BaseHolder<PublishButtonPresenter.PublishButtonModel, ValmeDexSkitWorkMixData>(model) {
    class PublishButtonModel: BaseModel() {
        var itemCallback: Callbacks.FoldListener? = null
        var contentType: ValmeDexMyPublishedPageViewModel.ContentType = ValmeDexMyPublishedPageViewModel.ContentType.ALL
    }

    lateinit var publishButtonContainer: View

    override fun getLayoutId(): Int {
        return R.layout.layout_published_button
    }

    override fun initViews() {
        publishButtonContainer = findView(R.id.rl_publish)
    }

    override fun bindData(data: PublishButtonModel) {
        // Set on every bind, so the container is visible whatever state the reused view was left
        // in.
        publishButtonContainer.visibility = View.VISIBLE
        // A new listener is created on each bind and replaces any earlier one on the container.
        publishButtonContainer.setOnClickListener(PublishButtonClickListener(this))
    }

    override fun bindItem(data: ValmeDexSkitWorkMixData, position: Int) {
        // The button has no per-item content to bind
    }
}
