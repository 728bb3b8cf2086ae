package detailtitle

import android.view.View
import app.valmedex.detail.BottomBarViewModel

/** The title bar's download button: asks the page for the download options of the work shown. */
class DownloadClickListener(private val model: BottomBarViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        model.actionListener?.onAction(model.positionLiveData.value ?: 0)
    }
}
