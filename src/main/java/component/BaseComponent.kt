package component

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * View model of a component page; its scope ends when the model is cleared.
 */
open class BaseComponent : ViewModel() {

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun scope(): CoroutineScope = coroutineScope

    override fun onCleared() {
        coroutineScope.cancel()
    }

    /** Makes this view model the owner of [child], a model of one of its cards. */
    fun addChild(child: Callbacks) {
        child.owner = this
    }

    private val childModels = HashMap<Class<*>, Callbacks>()

    /** The model of class [clazz] this view model owns, made (with this as its owner) on first use. */
    fun <M : Callbacks> getViewModel(clazz: Class<M>): M {
        @Suppress("UNCHECKED_CAST")
        return childModels.getOrPut(clazz) { clazz.getConstructor(BaseComponent::class.java).newInstance(this) } as M
    }
}
