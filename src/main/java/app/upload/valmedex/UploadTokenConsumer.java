/*
 * Handles a successful upload-token response by pointing the uploader's network manager at the
 * returned HTTP endpoint and starting a video upload of fileName with the issued token. Progress
 * and the final result go to the listener given at construction, the same listener type
 * UploadErrorConsumer reports failures to.
 */
package app.upload.valmedex;

import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.KSUploaderKitNetManager;
import com.velbeno.gifshow.valmedex.net.ValmeDexSkitVideoUploadUtil;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import app.valmedex.model.UploadTokenData;
import app.valmedex.model.UploadTokenResponse;

import netmodel.Response;

import appenv.AppContextHolder;

public final class UploadTokenConsumer<T> implements Consumer {
    public final String fileName;
    public final KSUploaderKitEventListener listener;

    @Override
    public void accept(Object response) {
        UploadTokenResponse uploadTokenResponse = (UploadTokenResponse) ((Response) response).body();
        UploadTokenData tokenData = uploadTokenResponse.getTokenData();
        // Only the first endpoint is used, and it is set on the network manager before the
        // uploader is built.
        KSUploaderKitNetManager.setOnlineServerAddress(tokenData.getHttpEndpoints().get(0));
        ValmeDexSkitVideoUploadUtil valmeDexSkitVideoUploadUtil = ValmeDexSkitVideoUploadUtil.INSTANCE;
        String token = tokenData.getToken();
        Objects.requireNonNull(valmeDexSkitVideoUploadUtil);
        // The config takes the token and fileName, an empty third argument, the video media type
        // and the general service type.
        KSUploaderKit uploaderKit = new KSUploaderKit(AppContextHolder.getAppContext(), new KSUploaderKitConfig(token, this.fileName, "", KSUploaderKitCommon.MediaType.Video, KSUploaderKitCommon.ServiceType.General));
        // The listener is attached before startUpload, so the upload reports to it from the start.
        uploaderKit.setEventListener(this.listener);
        uploaderKit.startUpload();
    }

    public UploadTokenConsumer(String fileName, KSUploaderKitEventListener listener) {
        this.fileName = fileName;
        this.listener = listener;
    }
}
