/*
 * Shows a running task's progress in the holder's loading tip, rewriting the text on each
 * callback; e.g. percent 42 appends " 42%...".
 */
package valmedex.mywork.ui

import com.velbeno.gifshow.valmedex.view.ValmeDexWorkLoadingView
import valmedex.ai.video.chat.R

class WorkLoadingListener(private val holder: MyWorkItemHolder) :
    ValmeDexWorkLoadingView.ProgressListener {

    override fun onProgress(percent: Int) {
        holder.loadingTextTip.text = holder.context.resources.getString(R.string.work_in_creating) +
                " $percent%..."
    }
}
