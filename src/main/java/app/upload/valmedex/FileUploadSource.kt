/*
 * Wraps one file upload as an observable that emits the uploaded file's token. On subscribe it
 * asks the service for an upload token named after the file's last path segment, on the io
 * scheduler. On success the path and an upload listener go to the token consumer; on error the
 * listener goes to the error consumer. The listener keeps the token from the finish callback and,
 * on completion, emits it or an error built from status and code, then completes.
 */
package app.upload.valmedex

import com.ks.ksuploader.KSUploaderCloseReason
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.UploadResponse
import com.velbeno.gifshow.valmedex.net.ValmeDexSkitVideoUploadUtil
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FileUploadSource<T>(
    private val filePath: String
) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Shared cell that carries the token from onUploadFinished to onComplete, so it relies on
        // finish firing first; otherwise the empty string is emitted.
        val fileTokenRef = Ref.ObjectRef<String>()
        fileTokenRef.element = ""

        val listener = object : KSUploaderKitEventListener {
            override fun onComplete(
                status: KSUploaderKitCommon.Status,
                code: Int,
                message: String?
            ) {
                if (status != KSUploaderKitCommon.Status.Success) {
                    emitter.onError(
                        ValmeDexSkitVideoUploadUtil.UploadFailedException(
                            status.toString() + " " + code
                        )
                    )
                } else {
                    emitter.onNext(fileTokenRef.element)
                }

                emitter.onComplete()
            }

            override fun onStateChanged(state: KSUploaderKitCommon.Status?) {
            }

            override fun onUploadFinished(
                reason: KSUploaderCloseReason?,
                response: UploadResponse
            ) {
                fileTokenRef.element = response.fileToken()

            }

            override fun onProgress(customProgress: Double) {
                println("upload skit " + customProgress)
            }
        }

        ValmedexApiFactory.getService().issueUploadToken(
            filePath.split("/").last()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                UploadTokenConsumer<Any>(filePath, listener),
                UploadErrorConsumer<Any>(listener)
            )
    }
}
