package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import valmedex.ai.video.chat.R

/**
 * The more-actions dialog of a feed work (long press): a Download row and a Report row.
 */
class WorkMoreDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var downloadLayout: View? = null
    var reportLayout: View? = null

    init {
        setContentView(R.layout.valmedex_dialog_work_more)
        downloadLayout = findViewById(R.id.valmedex_work_more_download)
        reportLayout = findViewById(R.id.valmedex_work_more_report)
        findViewById<View>(R.id.valmedex_work_more_cancel).setOnClickListener { dismiss() }
    }

    fun setReportVisible(visible: Boolean) {
        reportLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
