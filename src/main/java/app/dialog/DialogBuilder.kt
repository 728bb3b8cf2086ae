package app.dialog

import android.app.Activity
import com.kwai.library.widget.popup.dialog.KSDialog

/** Builder of a confirm dialog over [host] whose look is changed by plugins. */
class DialogBuilder(host: Activity) : KSDialog.Builder(host) {
    fun addPlugin(plugin: KSDialog.Adjust) = addAdjust(plugin)

    fun setTitle(title: CharSequence) = setTitleText(title)

    fun setContent(content: CharSequence) = setContentText(content)
}
