package component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Model of a ComponentPresenter, made by a page view model ([owner]): holds the model of the card
 * the presenter shows, made once by [createModelData].
 */
abstract class BaseComponentBizModel(owner: BaseComponent?) : Callbacks(owner) {

    private val modelData: Callbacks? by lazy { createModelData() }

    open fun createModelData(): Callbacks? = null

    fun componentModel(): Callbacks? = modelData

    private val changes = MutableLiveData(0)

    /** Bumped by notifyChanged: the presenter showing this model binds it again. */
    fun changes(): LiveData<Int> = changes

    fun notifyChanged() {
        changes.value = (changes.value ?: 0) + 1
    }
}
