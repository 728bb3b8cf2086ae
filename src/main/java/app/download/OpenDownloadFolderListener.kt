package app.download

import android.app.Activity
import android.view.View
import com.kwai.library.widget.popup.dialog.KSDialog

/** OK of the "file saved to Downloads" dialog: opens the app's download folder. */
class OpenDownloadFolderListener(private val host: Activity) : KSDialog.OnClickListener {
    override fun onClick(dialog: KSDialog, view: View) {
        ValmeDexWorkActions.openDownloadFolder(host)
    }
}
