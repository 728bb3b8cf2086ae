// Stand-in for the vendor upload SDK (com.kwai.video.ksuploaderkit): the callbacks of one upload.
package com.kwai.video.ksuploaderkit;

import com.ks.ksuploader.KSUploaderCloseReason;

public interface KSUploaderKitEventListener {
    void onComplete(KSUploaderKitCommon.Status status, int code, String message);

    void onStateChanged(KSUploaderKitCommon.Status state);

    void onUploadFinished(KSUploaderCloseReason reason, UploadResponse response);

    void onProgress(double progress);
}
