package valmedex.ui.bindings

import android.view.View

class PageTitleBackClickListener(val model: PageTitleComponent.PageTitleModel) : View.OnClickListener {
    override fun onClick(v: View) {
        // Back taps go to backClickListener and are ignored when it is null.
        model.backClickListener?.onAction(v)
    }

}
