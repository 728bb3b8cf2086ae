package createdialog

import android.view.View
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter

/**
 * Template entry (AI effects): logs the choice, closes the dialog and opens the create page for it.
 */
class TemplateCreateClickListener(private val presenter: HomeCreateDialogPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackOperation(v, "template")
        presenter.dismissDialog()
        presenter.startCreate(ValmeDexCreatePageTaskType.AI_EFFECT)
    }
}
