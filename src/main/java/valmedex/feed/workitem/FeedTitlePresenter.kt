package valmedex.feed.workitem

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import component.BaseComponent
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
 * Shows a page title with one action button whose state follows the fullscreen flag.
 */
class FeedTitlePresenter(
    model: FeedTitleBizModel
) : ComponentPresenter(model) {

    override fun createComponent(bizModel: BaseComponentBizModel): BaseCardHolder<*> {
        bizModel as FeedTitleBizModel
        // Works only because createModelData returns a PageTitleModel.
        return PageTitleComponent(bizModel.componentModel() as PageTitleModel)
    }

    override fun bindBizModel(bizModel: BaseComponentBizModel, lifecycleOwner: LifecycleOwner) {
        bizModel as FeedTitleBizModel
        val componentModel = bizModel.componentModel() as PageTitleComponent.PageTitleModel

        // Cleared first so rebinding leaves a single action and does not stack duplicates.
        componentModel.actions.clear()
        componentModel.actions.add(
            Action(R.drawable.valmedex_detail_publish_button, ReportClickListener(bizModel, this))
        )
        // The observer gets the same component model whose actions were just set.
        observe(bizModel.fullscreen, FullscreenObserver<Any>(componentModel, this))
        observe(bizModel.getHideTitle(), TitleHiddenObserver(itemView))
        itemView.setOnClickListener(TitleClickListener(bizModel))
        observe(componentModel.changes(), TitleChangedObserver(this))
    }

    class FeedTitleBizModel(bundle: BaseComponent) :
        BaseComponentBizModel(bundle) {

        @JvmField
        var selected = false

        var dataSource: ValueHolder<ValmeDexSkitWorkMixData>? = null

        /**
         * Starts false; the observer receives this value as soon as it is registered.
         */
        val fullscreen = MutableLiveData(false)

        var callback: ActionListener<View>? = null


        override fun createModelData(): Callbacks {
            return PageTitleModel()
        }

        fun setSelected(isSelected: Boolean) {
            this.selected = isSelected
        }

        fun setActionCallback(actionCallback: ActionListener<View>) {
            this.callback = actionCallback
        }

        private val hideTitle = MutableLiveData(false)

        var clickEnabled = false
            private set

        var titleClickListener: ActionListener<View>? = null

        /** The work the title's report button is about (the feed's current work). */
        var currentWork: ValueHolder<ValmeDexSkitWorkMixData>?
            get() = dataSource
            set(value) {
                dataSource = value
            }

        fun getHideTitle(): MutableLiveData<Boolean> = hideTitle

        fun setTitleVisible(visible: Boolean) {
            hideTitle.value = !visible
        }

        fun setClickEnabled(enabled: Boolean) {
            clickEnabled = enabled
        }

        fun setOnTitleClickListener(clickListener: ActionListener<View>) {
            titleClickListener = clickListener
        }

        /**
         * The title sits on a page with nothing to go back to (a tab): its back arrow shows only
         * while full play is on, to leave it (FullscreenObserver).
         */
        var backOnlyInFullPlay = false

        /** Read by FullscreenObserver: without full play the arrow shows unless [backOnlyInFullPlay]. */
        val fullscreenActive: Boolean
            get() = backOnlyInFullPlay

        val fullscreenLiveData: MutableLiveData<Boolean>
            get() = fullscreen

        val headerModel: Callbacks?
            get() = componentModel()

        /** Run after the back button's own work. */
        var pendingCallback: ActionListener<View>? = null
    }

    /** Binds the title card again when its model says it changed. */
    class TitleChangedObserver(private val presenter: FeedTitlePresenter) :
        androidx.lifecycle.Observer<Int> {
        override fun onChanged(value: Int) {
            presenter.findChildComponent(R.id.component_presenter_container)?.bind()
        }
    }

    /** Hides the whole title bar while the model says so. */
    class TitleHiddenObserver(private val titleView: View) : androidx.lifecycle.Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            titleView.visibility = if (value) View.GONE else View.VISIBLE
        }
    }

    /** A tap on the title bar goes to the model's title listener when clicks are enabled. */
    class TitleClickListener(private val bizModel: FeedTitleBizModel) : View.OnClickListener {
        override fun onClick(v: View) {
            if (bizModel.clickEnabled) {
                bizModel.titleClickListener?.onAction(v)
            }
        }
    }
}
