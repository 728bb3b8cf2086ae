package components

import android.view.View
import androidx.lifecycle.LifecycleOwner
import component.BaseCardHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Component manager of a ValmeDexComponentPage: places each card at its stub in the page's root
 * view, binds them all and tears them down with the page.
 */
class ComponentManager(val lifecycleOwner: LifecycleOwner) {

    val components = LinkedHashMap<Int, BaseCardHolder<*>>()
    lateinit var mRootView: View
    var mViewModelScope: CoroutineScope? = null

    fun attach(rootView: View, scope: CoroutineScope?) {
        mRootView = rootView
        mViewModelScope = scope
    }

    fun addComponent(component: BaseCardHolder<*>, id: Int) {
        component.bindLifecycleOwner(lifecycleOwner)
        component.bindViewModelScope(mViewModelScope)
        component.inflateInto(mRootView, id)
        components[id] = component
    }

    fun bindData() {
        components.values.forEach { it.bind() }
    }

    fun destroy() {
        components.values.forEach { it.onDestroy() }
        components.clear()
    }
}
