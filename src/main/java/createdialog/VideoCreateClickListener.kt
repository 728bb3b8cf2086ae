package createdialog

import android.view.View
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter

/**
 * Video entry (text to video): logs the choice, closes the dialog and opens the create page for it.
 */
class VideoCreateClickListener(private val presenter: HomeCreateDialogPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackOperation(v, "video")
        presenter.dismissDialog()
        presenter.startCreate(ValmeDexCreatePageTaskType.TextToVideo)
    }
}
