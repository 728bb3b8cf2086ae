package valmedex.ui.bindings

import android.view.View

/** A tap on a title-bar icon runs that icon's action. */
class ActionClickListener(val action: PageTitleComponent.Action) : View.OnClickListener {
    override fun onClick(v: View) {
        action.action.onClick(v)
    }
}
