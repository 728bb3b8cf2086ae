// Stand-in for the vendor upload SDK (com.kwai.video.ksuploaderkit), which cannot be had here: sends the file to
// the server address set on KSUploaderKitNetManager (a PUT of its bytes, on a thread of its own) and reports the
// outcome to the listener.
package com.kwai.video.ksuploaderkit;

import android.content.Context;

import com.ks.ksuploader.KSUploaderCloseReason;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class KSUploaderKit {
    private final KSUploaderKitConfig config;
    private KSUploaderKitEventListener listener;

    public KSUploaderKit(Context context, KSUploaderKitConfig config) {
        this.config = config;
    }

    public void setEventListener(KSUploaderKitEventListener listener) {
        this.listener = listener;
    }

    public void startUpload() {
        new Thread(this::upload, "ks-uploader").start();
    }

    private void upload() {
        listener.onStateChanged(KSUploaderKitCommon.Status.Uploading);
        File file = new File(config.filePath);
        String address = KSUploaderKitNetManager.onlineServerAddress;
        if (address == null || !file.isFile()) {
            listener.onComplete(KSUploaderKitCommon.Status.Fail, -1, "no server address or no file");
            return;
        }
        Request request = new Request.Builder().url(address)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                listener.onUploadFinished(KSUploaderCloseReason.Fail, new UploadResponse(""));
                listener.onComplete(KSUploaderKitCommon.Status.Fail, response.code(), response.message());
                return;
            }
            listener.onProgress(1.0);
            listener.onUploadFinished(KSUploaderCloseReason.Finish, new UploadResponse(config.token));
            listener.onComplete(KSUploaderKitCommon.Status.Success, 0, "");
        } catch (Exception e) {
            listener.onComplete(KSUploaderKitCommon.Status.Fail, -1, e.getMessage());
        }
    }
}
