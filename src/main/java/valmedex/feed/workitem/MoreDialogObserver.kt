package valmedex.feed.workitem

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.kwai.framework.model.user.QCurrentUser
import dialog.ReportClickListener
import dialog.WorkMoreDialog
import valmedex.ai.video.chat.R

/**
 * 作品更多操作弹窗
 */
class MoreDialogObserver(
        val model: FeedRightComponent.Model, val component: FeedRightComponent
) : Observer<Boolean> {

    /**
     * The show argument is ignored; only the current showMoreDialog value decides. The dialog is
     * created once per component and reused across works.
     */
    override fun onChanged(show: Boolean) {
        if (model.showMoreDialog.value == true) {
            val workData = model.workData
            if (workData != null) {
                if (component.moreDialog == null) {
                    component.moreDialog = WorkMoreDialog(component.activity, R.style.valmedex_comment_dialog_center)
                }
                // Reset to visible first, because the reused dialog may still hide report from a
                // previous own work.
                component.moreDialog?.setReportVisible(true)
                // 自己的作品隐藏该选项
                if (TextUtils.equals(workData.userId.toString(), QCurrentUser.ME.id)) {
                    component.moreDialog?.setReportVisible(false)
                }
                val dialog = component.moreDialog
                if (dialog != null) {
                    // Listeners are rebuilt on every show so they act on the current work data.
                    val downloadListener = DownloadClickListener(workData, component)
                    val reportListener = WorkReportClickListener(component, workData)
                    dialog.downloadLayout?.setOnClickListener(ReportClickListener(downloadListener, dialog))
                    dialog.reportLayout?.setOnClickListener(ReportClickListener(reportListener, dialog))
                }
                component.moreDialog?.show()
                // Shown once per long press: a later bind of another work must not show it again.
                model.showMoreDialog.value = false
            }
        }
    }
}
