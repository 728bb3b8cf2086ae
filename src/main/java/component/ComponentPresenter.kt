package component

import androidx.lifecycle.LifecycleOwner
import valmedex.ai.video.chat.R

/**
 * A card that shows the card [createComponent] makes for its model (inside a container of its
 * own) and binds the model's state to it in [bindBizModel].
 */
abstract class ComponentPresenter(val bizModel: BaseComponentBizModel) :
    BaseCardHolder<BaseComponentBizModel>(bizModel) {

    abstract fun createComponent(bizModel: BaseComponentBizModel): BaseCardHolder<*>?

    open fun bindBizModel(bizModel: BaseComponentBizModel, lifecycleOwner: LifecycleOwner) {}

    override fun getLayoutId(): Int = R.layout.component_presenter

    override fun initViews() {
        createComponent(bizModel)?.let { addChild(it, R.id.component_presenter_container) }
    }

    override fun bindData(model: BaseComponentBizModel) {
        getLifecycleOwner()?.let { owner ->
            bindBizModel(model, owner)
            // A later notifyChanged of the model binds it again.
            model.changes().observe(owner) { if (it > 0) bindBizModel(model, owner) }
        }
    }
}
