/*
 * Groups the work actions the UI calls: downloading a work, starring or unstarring a work or skit,
 * opening the download folder, building tag labels and checking task types. A download passes a
 * VIP check, goes through DialogQueue and then runs an RxJava chain: fetch the URL info, download
 * it with CndFileResolver, then save it with FileSaver. downloadingIds is shared state:
 * DownloadRunnable adds a work id before starting and SaveResultConsumer removes it, so the same
 * work cannot be fetched twice at once. Star feedback posts a JSON body and reports back through
 * Callback.
 */
package app.download

import android.app.Activity
import android.content.Intent
import android.provider.DocumentsContract
import app.upload.valmedex.ValmedexApiFactory
import androidx.fragment.app.FragmentActivity
import json.JsonUtils
import app.valmedex.model.Feedback
import app.valmedex.model.ValmeDexTaskInfo
import app.valmedex.model.ValmedexWork
import app.valmedex.model.SkitFeedback
import rx.error.ResultUnwrapper
import app.popup.DialogQueue
import toast.ToastUtil
import util.DisplayUtil
import com.velbeno.gifshow.valmedex.common.type.ValmeDexDownloadType
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import io.reactivex.android.schedulers.AndroidSchedulers
import valmedex.ai.video.chat.R
import okhttp3.MediaType
import okhttp3.RequestBody

object ValmeDexWorkActions {

    /**
     * Holds the ids of works whose download is in progress; it is a plain ArrayList read and
     * written directly by other classes.
     */
    @JvmField
    var downloadingIds: ArrayList<String> = arrayListOf()

    /**
     * Starts downloading a work; a watermark-free download first shows the VIP dialog
     * when the user may not use it.
     */
    @JvmStatic
    fun download(
        context: FragmentActivity,
        workId: String,
        isVideo: Boolean,
        downloadType: ValmeDexDownloadType
    ) {
        // Only the watermark-free type needs VIP; a watermarked download starts for any user.
        if (
            downloadType == ValmeDexDownloadType.NO_WATERMARKED &&
            !ValmedexUserManager.isVipActive()
        ) {
            ValmeDexNavigator.openVipRecharge(context)
        } else {
            startDownload(context, downloadType, workId, isVideo)
        }
    }

    /**
     * Hands the download task to the host's dialog queue.
     */
    fun startDownload(
        context: FragmentActivity,
        downloadType: ValmeDexDownloadType,
        workId: String,
        isVideo: Boolean
    ) {
        val downloadTask = DownloadRunnable(downloadType, workId, isVideo, context)
        DialogQueue.enqueue(context, downloadTask)
    }

    private class DownloadRunnable(
        private val downloadType: ValmeDexDownloadType,
        private val workId: String,
        private val isVideo: Boolean,
        private val context: FragmentActivity
    ) : Runnable {
        override fun run() {
            // A repeated tap on a work still in progress only shows a toast and starts no second
            // chain.
            if (downloadingIds.contains(workId)) {
                ToastUtil.show(
                    R.style.valmedex_toast_common,
                    DisplayUtil.getString(R.string.valmedex_current_item_downloading)
                )
            } else {
                ToastUtil.show(
                    R.style.valmedex_toast_common,
                    DisplayUtil.getString(R.string.valmedex_downloading)
                )
                // Added before the request starts, so the check above already blocks repeats while
                // the chain is running.
                downloadingIds.add(workId)

                // The request flag is true only for WITH_WATERMARKED, so any other type asks for
                // the file without a watermark.
                ValmedexApiFactory.getService()
                    .getBatchDownloadInfoSimple(
                        workId,
                        downloadType == ValmeDexDownloadType.WITH_WATERMARKED
                    )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(ResultUnwrapper())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map { CndFileResolver.apply(it) ?: throw java.io.FileNotFoundException(workId) }
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(FileSaver(if (isVideo) "MP4" else "PNG", context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DownloadSuccessConsumer(workId), ErrorTrackConsumer<Any>(workId))
            }
        }

    }

    /**
     * Sends a star or unstar feedback for a work or a skit.
     */
    fun updateStarFeedback(
        id: String,
        isStar: Boolean,
        type: ValmeDexSkitWorkMixData.Type,
        callback: Callback
    ) {
        // The same star or unstar string is used for both the work body and the skit body; only
        // the endpoint, the id field and the result consumer differ.
        val starMode = if (isStar) "star" else "unstar"
        if (type == ValmeDexSkitWorkMixData.Type.WORK) {
            // An empty id returns at once, so no request is sent and the callback is never called.
            if (id.isEmpty()) return
            ValmedexApiFactory.getService()
                .submitWorkFeedback(
                    RequestBody.create(
                        MediaType.parse("application/json"),
                        JsonUtils.instance.toJson(
                            Feedback().apply {
                                // The id string is parsed as a Long for the JSON body.
                                this.workId = id.toLong()
                                this.feedbackType = starMode
                            }
                        )
                    )
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(ResultUnwrapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseStatusConsumer<Any>(callback))
        } else {
            if (id.isEmpty()) return
            ValmedexApiFactory.getService()
                .submitSkitFeedback(
                    RequestBody.create(
                        MediaType.parse("application/json"),
                        JsonUtils.instance.toJson(
                            SkitFeedback().apply {
                                this.skitId = id.toLong()
                                this.feedbackType = starMode
                            }
                        )
                    )
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(ResultUnwrapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultStatusConsumer<Any>(callback))
        }
    }

    /**
     * Opens the app's folder inside the public Download directory.
     */
    fun openDownloadFolder(activity: Activity) {
        // Builds a document Uri in the external storage provider for Download/<app name> inside
        // the primary Download tree, the folder FileSaver uses for types that are not MP4 or PNG.
        val downloadsUri = DocumentsContract.buildDocumentUriUsingTree(
            DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents",
                "primary:Download"
            ),
            "primary:Download/" + DisplayUtil.getString(R.string.valmedex_app_name)
        )
        // On P and earlier a document picker opens at that folder; on later versions the folder
        // Uri is opened for viewing as a directory.
        val intent = if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }.putExtra(DocumentsContract.EXTRA_INITIAL_URI, downloadsUri)
        } else {
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(downloadsUri, DocumentsContract.Document.MIME_TYPE_DIR)
        }
        // If no activity can handle the intent, the exception is printed and the call does nothing
        // more.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty list when the work or its taskInfo is null. Example: an AI model task with
     * params A and B, version v2 and createModel pro on a video gives A, B, v2, pro; an AI effect
     * work instead gives only its caption.
     */
    fun buildTagList(work: ValmedexWork?): List<String> {
        val result: ArrayList<String>  = arrayListOf()
        work?.taskInfo?.apply {
            this.argList()
            // Step 1: Append model name
            if (this.isAIModel()) {
                // An AI model adds all of its model params; the image branch below is checked only
                // when the work is not an AI model.
                result.addAll(this@apply.aiModelParams)
            } else if (this.isAIImage()) {
                this.kolorVersion?.let {
                    result.add(it)
                }
            }

            // Step 2: Append version if available
            this.valmedexModelVersion().takeIf { it.isNotEmpty() }?.let {
                result.add(it)
            }

            // Step 3: Append video mode if available
            if (work.isVideo()) {
                this.createModel?.let {
                    result.add(it)
                }
            }

            // The AI effect check runs last, so it discards every tag added above and keeps at
            // most the caption.
            if (work.isAiEffect()) {
                result.clear()
                this.specialEffectCaption.let {
                    if (it.isNotEmpty()) {
                        result.add(it)
                    }
                }
            }
        }
        return result
    }

    /**
     * True only for the ten listed task types, matched by their value; a null taskInfo gives
     * false.
     */
    fun isSupportedTaskType(taskInfo: ValmeDexTaskInfo?): Boolean {
        return taskInfo?.let {
            it.type == ValmeDexTaskType.EXTENT_VIDEO.value ||
                    it.type == ValmeDexTaskType.IMG_2_VIDEO_HQ.value ||
                    it.type == ValmeDexTaskType.IMG_2_VIDEO.value ||
                    it.type == ValmeDexTaskType.TXT_2_VIDEO_HQ.value ||
                    it.type == ValmeDexTaskType.TXT_2_VIDEO.value ||
                    it.type == ValmeDexTaskType.TXT_2_IMG.value ||
                    it.type == ValmeDexTaskType.IMG_2_IMG.value ||
                    it.type == ValmeDexTaskType.IMG_UPSCALE.value ||
                    it.type == ValmeDexTaskType.AI_EFFECT.value ||
                    it.type == ValmeDexTaskType.VIDEO_ADD_AUDIO.value
        } ?: false
    }

    /**
     * As a fun interface, callers can pass a lambda that receives the feedback result.
     */
    fun interface Callback {
        fun onResult(result: Boolean)
    }
}
