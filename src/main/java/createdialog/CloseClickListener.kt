package createdialog

import android.view.View
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter

/**
 * Close button: logs it and closes the dialog.
 */
class CloseClickListener(private val presenter: HomeCreateDialogPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackOperation(v, "close")
        presenter.dismissDialog()
    }
}
