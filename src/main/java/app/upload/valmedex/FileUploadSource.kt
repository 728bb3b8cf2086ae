package app.upload.valmedex

import com.ks.ksuploader.KSUploaderCloseReason
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.UploadResponse
import com.velbeno.gifshow.valmedex.net.ValmeDexSkitVideoUploadUtil
import gv1.b_2
import hw1.i1_2
import xu1.b0_2
import xu1.c0_2

class FileUploadSource<T>(
    private val filePath: String
) : c0_2<String> {

    override fun a(emitter: b0_2<String>) {
        // Filled by onUploadFinished and read later by onComplete, so the callbacks share it.
        val fileTokenRef = i1_2.h_2<String>()
        // If no token arrives before a successful onComplete, this initial value is what gets
        // emitted.
        fileTokenRef.element = ""

        val listener = object : KSUploaderKitEventListener {
            override fun onComplete(
                status: KSUploaderKitCommon.Status,
                code: Int,
                message: String?
            ) {
                if (status != KSUploaderKitCommon.Status.Success) {
                    // Any status other than Success fails, with the status name and numeric code
                    // as the message.
                    emitter.onError(
                        ValmeDexSkitVideoUploadUtil.UploadFailedException(
                            status.toString() + " " + code
                        )
                    )
                } else {
                    emitter.onNext(fileTokenRef.element)
                }

                // Completion is signalled on both branches, after the error or after the single
                // token.
                emitter.onComplete()
            }

            override fun onStateChanged(state: KSUploaderKitCommon.Status?) {
            }

            override fun onUploadFinished(
                reason: KSUploaderCloseReason?,
                response: UploadResponse
            ) {
                val fileToken = response.fileToken()
                fileTokenRef.element = fileToken

            }

            override fun onProgress(customProgress: Double) {
                println("upload skit " + customProgress)
            }
        }

        // Requests the token with the file name only, e.g. "/a/b/clip.mp4" sends "clip.mp4".
        ValmedexApiFactory.service.requestUploadToken(
            filePath.split("/").last()
        )
            .subscribeOn(b_2.c())
            .observeOn(b_2.c())
            .subscribe(
                UploadTokenConsumer(filePath, listener),
                UploadErrorConsumer(listener)
            )
    }
}
