package valmedex.feed.workitem

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import bundle.ComponentBundle
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import valmedex.ai.video.chat.R
import component.BaseCardHolder
import component.BaseComponentBizModel
import component.Callbacks
import component.Callbacks.ActionListener
import component.Callbacks.ValueHolder
import component.ComponentPresenter
import valmedex.ui.bindings.PageTitleComponent
import valmedex.ui.bindings.PageTitleComponent.Action
import valmedex.ui.bindings.PageTitleComponent.PageTitleModel

/**
 * Shows a page title with one action button whose state follows the publishing flag.
 */
class FeedBottomInfoPresenterFactory(
    model: FeedBottomInfoBizModel
) : ComponentPresenter(model) {

    override fun createComponent(bizModel: BaseComponentBizModel): BaseCardHolder {
        bizModel as FeedBottomInfoBizModel
        // Works only because createModelData returns a PageTitleModel.
        return PageTitleComponent(bizModel.componentModel() as PageTitleModel)
    }

    override fun bindBizModel(bizModel: BaseComponentBizModel, lifecycleOwner: LifecycleOwner) {
        bizModel as FeedBottomInfoBizModel
        val componentModel = bizModel.componentModel() as PageTitleComponent.PageTitleModel

        // Cleared first so rebinding leaves a single action and does not stack duplicates.
        componentModel.actions.clear()
        (bizModel.componentModel() as PageTitleModel).actions.add(
            Action(R.drawable.valmedex_detail_publish_button, ReportClickListener(bizModel, this))
        )
        // The observer gets the same component model whose actions were just set.
        observeState(bizModel.publishing, FullscreenObserver(componentModel, this))
    }

    class FeedBottomInfoBizModel(vmOb: ComponentBundle) :
        BaseComponentBizModel(vmOb) {

        @JvmField
        var selected = false

        var dataSource: ValueHolder<ValmeDexSkitWorkMixData>? = null

        /**
         * Starts false; the observer receives this value as soon as it is registered.
         */
        val publishing = MutableLiveData(false)

        var callback: ActionListener<View>? = null


        override fun createModelData(): Callbacks {
            return PageTitleModel()
        }

        fun setSelected(h: Boolean) {
            this.selected = h
        }

        fun setActionCallback(k: ActionListener<View>) {
            this.callback = k
        }
    }
}
