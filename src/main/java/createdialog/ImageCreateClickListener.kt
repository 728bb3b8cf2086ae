package createdialog

import android.view.View
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter

/**
 * Image entry (text to image): logs the choice, closes the dialog and opens the create page for it.
 */
class ImageCreateClickListener(private val presenter: HomeCreateDialogPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackOperation(v, "image")
        presenter.dismissDialog()
        presenter.startCreate(ValmeDexCreatePageTaskType.TextToImage)
    }
}
