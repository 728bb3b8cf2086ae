package commentui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import valmedex.ai.video.chat.R

/**
 * The options of one comment: an action row (delete own comment, report another's) and cancel.
 * [confirmListener] is what the action row does.
 */
class CommentOptionDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var actionView: TextView? = null
    var cancelView: View? = null
    var confirmListener: View.OnClickListener? = null

    init {
        setContentView(R.layout.valmedex_dialog_comment_option)
        actionView = findViewById(R.id.valmedex_comment_option_action)
        cancelView = findViewById(R.id.valmedex_comment_option_cancel)
    }
}
