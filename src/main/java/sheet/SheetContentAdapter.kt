package sheet

import android.view.View
import component.ViewComponent

/** Puts an attached view component into a bottom sheet and lets it go when the sheet closes. */
class SheetContentAdapter(private val component: ViewComponent<*, *>) {

    fun getView(): View = component.getView()

    fun onDismiss() {
        component.onDestroy()
    }
}
