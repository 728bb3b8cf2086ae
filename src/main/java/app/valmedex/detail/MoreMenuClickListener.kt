/*
 * Builds and shows the title bar's overflow menu with report and delete entries. Report opens the
 * work sheet for the current work id. Delete asks for confirmation in a dialog and, on confirm,
 * sends a JSON delete request for the task and work ids. The request runs on the async scheduler,
 * its result is unwrapped, and it is delivered to DeleteResultConsumer on the main thread.
 */
package app.valmedex.detail

import android.view.View
import com.kwai.library.widget.popup.common.PopupInterface
import com.kwai.library.widget.popup.dialog.KSDialog
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailPageTitlePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import valmedex.ai.video.chat.R
import app.upload.valmedex.ValmedexApiFactory
import app.dialog.ValmedexDialogBuilder
import app.dialog.adjust.DialogLayoutAdjust
import app.dialog.adjust.DialogStyleAdjust
import app.dialog.callback.DialogButtonListener
import app.download.ValmeDexNavigator
import json.JsonUtils
import app.valmedex.model.DeleteRequest
import app.menu.ActionMenu
import rx.error.ResultUnwrapper
import util.DisplayUtil
import scheduler.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

internal class MoreMenuClickListener(
    private val component: ValmeDexDetailPageTitlePresenter,
    private val data: BottomBarViewModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The menu is created once and kept on the presenter, so later clicks reuse the same
        // instance.
        if (component.titleExtra == null) {
            component.titleExtra = ActionMenu(component.activity)
        }
        val menu = component.titleExtra ?: return
        // Clearing first stops a reused menu from collecting duplicate report and delete entries
        // on every click.
        menu.clear()

        val reportLabel = component.getHostContext().getResources().getString(R.string.report)
        menu.addItem(R.drawable.valmedex_report_icon, reportLabel, object : View.OnClickListener {
            override fun onClick(v: View) {
                // Without a dialog host neither entry can open anything, so the tap is ignored.
                val host = component.getDialogHost() ?: return
                // When there is no current work item the id falls back to 0, so the sheet is
                // opened with "0".
                val workId = data.currentWorkItem()?.workId ?: 0L
                ValmeDexNavigator.openWorkSheet(host, workId.toString())
            }
        })

        val deleteLabel = component.getHostContext().getResources().getString(R.string.delete)
        menu.addItem(R.drawable.valmedex_icon_delete, deleteLabel, object : View.OnClickListener {
            override fun onClick(v: View) {
                val host = component.getDialogHost() ?: return
                val builder = ValmedexDialogBuilder(host)
                builder.addAdjust(DialogStyleAdjust())
                builder.addAdjust(DialogLayoutAdjust())
                builder.setViewAdapter(PopupInterface.LayoutCallback(R.layout.valmedex_dialog_layout_simple))
                builder.setCancelable(true)
                builder.setCanceledOnTouchOutside(true)
                builder.setContentText(DisplayUtil.getString(R.string.search_history_confirm_delete))
                builder.setPositiveText(DisplayUtil.getString(R.string.ok))
                builder.setNegativeText(DisplayUtil.getString(R.string.cancel))
                builder.setPositiveListener(object : DialogButtonListener {
                    override fun onClick(dialog: KSDialog, view: View) {
                        // If the bottom bar has no work item or that item has no task, confirming
                        // sends no request.
                        val taskSet = data.workItem ?: return
                        val task = taskSet.task ?: return
                        val taskId = task.id
                        val workId = data.currentWorkItem()?.workId ?: 0L
                        // The request holds a single entry of string ids, for example task 12 and
                        // work 345 become ("12", "345").
                        val deleteRequest = DeleteRequest().apply {
                            workInfos.add(
                                DeleteRequest.DeleteItem(taskId.toString(), workId.toString())
                            )
                        }
                        val body = RequestBody.create(
                            MediaType.parse("application/json"),
                            JsonUtils.toJson(deleteRequest)
                        )
                        ValmedexApiFactory.getService().deleteWork(body)
                            .subscribeOn(Schedulers.async())
                            .map(ResultUnwrapper())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(DeleteResultConsumer(data))
                    }
                })
                builder.show()
            }
        })

        // 16 dp is converted to pixels and used as both the horizontal and vertical offset from
        // the clicked view.
        val offset = DisplayUtil.dip2px(component.getHostContext(), 16.0f)
        menu.show(view, offset, offset)
    }
}
