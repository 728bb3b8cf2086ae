package app.dialog

import android.app.Activity
import com.kwai.library.widget.popup.dialog.KSDialog

/** Builder of the app's confirm dialogs over [host]; the app's style and size come as adjusts. */
class ValmedexDialogBuilder(host: Activity) : KSDialog.Builder(host)
