package app.dialog.callback

import com.kwai.library.widget.popup.dialog.KSDialog

/** A tap on a button of the app's confirm dialogs. */
interface DialogButtonListener : KSDialog.OnClickListener
