/*
 * Turns an Rx error into an upload failure by reporting Fail status, 0 and the throwable's message
 * to the listener, so failures reach the same callback as upload results.
 */
package app.upload.valmedex;

import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;

import io.reactivex.functions.Consumer;

public final class UploadErrorConsumer<T> implements Consumer {
    public final KSUploaderKitEventListener listener;

    @Override
    public void accept(Object cause) {
        this.listener.onComplete(KSUploaderKitCommon.Status.Fail, 0, ((Throwable) cause).getMessage());
    }

    public UploadErrorConsumer(KSUploaderKitEventListener listener) {
        this.listener = listener;
    }
}
