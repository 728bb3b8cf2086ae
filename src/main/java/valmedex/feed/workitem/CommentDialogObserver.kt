package valmedex.feed.workitem

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.kwai.framework.model.user.QCurrentUser
import dialog.ReportClickListener as DownloadClickListener
import valmedex.feed.workitem.DownloadClickListener as WorkDownloadListener
import valmedex.feed.workitem.SkitActionClickListener as WorkReportListener
import dialog.ReportClickListener
import dialog.WorkMoreDialog
import valmedex.ai.video.chat.R

/**
 * 作品更多操作弹窗
 */
class CommentDialogObserver(
        val model: FeedRightComponent.Model, val component: FeedRightComponent
) : Observer<Boolean> {

    /**
     * The show argument is ignored; only the current likeEnabled value decides. The dialog is
     * created once per component and reused across works.
     */
    override fun onChanged(show: Boolean) {
        if (model.likeEnabled.value == true) {
            val workData = model.workData
            if (workData != null) {
                if (component.commentDialog == null) {
                    component.commentDialog = WorkMoreDialog(component.activity, R.style.valmedex_comment_dialog_center)
                }
                // Reset to visible first, because the reused dialog may still hide report from a
                // previous own work.
                component.commentDialog?.setReportVisible(true)
                // 自己的作品隐藏该选项
                if (TextUtils.equals(workData.userId.toString(), QCurrentUser.ME.id)) {
                    component.commentDialog?.setReportVisible(false)
                }
                val dialog = component.commentDialog
                if (dialog != null) {
                    // Listeners are rebuilt on every show so they act on the current work data.
                    val downloadListener = WorkDownloadListener(workData, component)
                    val reportListener = WorkReportListener(component, workData)
                    dialog.downloadLayout?.setOnClickListener(DownloadClickListener(downloadListener, dialog))
                    dialog.reportLayout?.setOnClickListener(ReportClickListener(reportListener, dialog))
                }
                component.commentDialog?.show()
                // Shown once per long press: a later bind of another work must not show it again.
                model.likeEnabled.value = false
            }
        }
    }
}
