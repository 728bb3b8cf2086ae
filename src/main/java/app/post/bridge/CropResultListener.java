package app.post.bridge;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.velbeno.gifshow.albumwrapper.js.JSImageCropActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

import krnbridge.BridgeCallback;
import activityresult.ActivityResultCallback;
import postbridge.CropImageParams;

/**
 * Answers a page's "cropImage" call with what JSImageCropActivity returned for request 1001: the
 * cropped image as base64 data and its file path. A cancelled crop is answered like a crop screen
 * that could not open: code 0 with params.mCallback as the message.
 */
public final class CropResultListener implements ActivityResultCallback {
    public final BridgeCallback callback;
    public final CropImageParams params;

    public CropResultListener(BridgeCallback callback, CropImageParams params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = data == null ? null : data.getStringExtra(JSImageCropActivity.RESULT_PATH);
        if (requestCode != 1001 || resultCode != Activity.RESULT_OK || path == null) {
            callback.onError(0, params.mCallback, null);
            return;
        }
        HashMap<String, Object> result = new HashMap<>();
        try {
            result.put("base64", Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            callback.onError(0, params.mCallback, null);
            return;
        }
        result.put("result", 1);
        result.put("path", path);
        callback.onSuccess(result);
    }
}
