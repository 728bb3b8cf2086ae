package component

/**
 * Model of a ComponentPresenter, made by a page view model ([owner]): holds the model of the card
 * the presenter shows, made once by [createModelData].
 */
abstract class BaseComponentBizModel(owner: BaseComponent?) : Callbacks(owner) {

    private val modelData: Callbacks? by lazy { createModelData() }

    open fun createModelData(): Callbacks? = null

    fun componentModel(): Callbacks? = modelData
}
