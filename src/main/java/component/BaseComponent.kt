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
}
