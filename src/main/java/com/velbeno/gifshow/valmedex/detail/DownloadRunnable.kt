/*
 * Downloads one resource of a work to a file, refusing to start while the same work id is already
 * listed as downloading. run shows a non-cancelable progress fragment and records the id in
 * ValmeDexWorkActions.downloadingIds. It then chains the batch download info request,
 * ResultUnwrapper, CndFileResolver and FileSaver on io schedulers. The outcome is delivered on the
 * main thread to SaveResultConsumer or ProgressErrorConsumer, which both receive the progress
 * fragment, the resource type and the work id.
 */
package com.velbeno.gifshow.valmedex.detail

import app.upload.valmedex.ValmedexApiFactory
import com.velbeno.gifshow.fragment.ProgressFragment
import app.download.CndFileResolver
import app.download.FileSaver
import app.download.ValmeDexWorkActions
import app.download.ProgressErrorConsumer
import app.download.SaveResultConsumer
import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import valmedex.ai.video.chat.R
import app.valmedex.model.ValmedexWork
import rx.error.ResultUnwrapper
import scheduler.AppSchedulers
import toast.ToastUtil
import util.DisplayUtil

class DownloadRunnable(
    private val activity: FragmentActivity,
    private val workItem: ValmedexWork,
    private val resourceType: String,
    private val watermark: Boolean
) : Runnable {
    override fun run() {
        val workId = workItem.workId.toString()
        // A duplicate request only shows a toast and returns, before any dialog or network work
        // starts.
        if (ValmeDexWorkActions.downloadingIds.contains(workId)) {
            ToastUtil.show(
                R.style.valmedex_toast_common,
                DisplayUtil.getString(R.string.valmedex_current_item_downloading)
            )
            return
        }
        val runner = ProgressFragment()
        runner.setTitle("")
        runner.setCancelable(false)
        runner.show(activity.supportFragmentManager, "runner")
        // The id is added before the request is subscribed, so any call to run in the meantime
        // hits the duplicate check above.
        ValmeDexWorkActions.downloadingIds.add(workId)
        // The service receives the negation of the watermark flag; for example, watermark = false
        // sends true.
        ValmedexApiFactory.getService()
            .getBatchDownloadInfo(workId, watermark.not(), resourceType)
            .subscribeOn(AppSchedulers.io())
            .map(ResultUnwrapper())
            .observeOn(AppSchedulers.io())
            .map(CndFileResolver as io.reactivex.functions.Function<app.valmedex.model.DownloadUrlResult, java.io.File>)
            .observeOn(AppSchedulers.io())
            .map(FileSaver(resourceType, activity))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SaveResultConsumer(runner, resourceType, activity, workId),
                ProgressErrorConsumer<Any>(workId, resourceType, runner)
            )
    }
}
