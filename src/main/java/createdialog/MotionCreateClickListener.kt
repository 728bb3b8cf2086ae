package createdialog

import android.view.View
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter

/**
 * Motion entry (image to video): logs the choice, closes the dialog and opens the create page for it.
 */
class MotionCreateClickListener(private val presenter: HomeCreateDialogPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackOperation(v, "motion")
        presenter.dismissDialog()
        presenter.startCreate(ValmeDexCreatePageTaskType.ImageToVideo)
    }
}
