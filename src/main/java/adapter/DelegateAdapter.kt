package adapter

import android.view.View
import component.ViewComponent

/** Hands a sheet the view of the card it shows. */
class DelegateAdapter(private val component: ViewComponent<*, *>) {
    fun getView(): View = component.getView()
}
