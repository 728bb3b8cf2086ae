/*
 * Receives the image picker's activity result. When the request code matches
 * ImagePicker.REQUEST_CODE and the result is RESULT_OK, it passes ImagePicker's static output file
 * to processCropResult and then clears ImagePicker.pendingRequest.
 */
package app.post.bridge;

import android.app.Activity;
import android.content.Intent;

import com.feature.post.bridge.ImagePicker;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import activityresult.ActivityResultCallback;

import postbridge.ImageSelectResult;
import postbridge.SelectImageParams;

import krnbridge.BridgeCallback;

public final class ActivityResultListener implements ActivityResultCallback {
    public final Activity activity;
    public final SelectImageParams params;
    public final BridgeCallback callback;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result returns before pendingRequest is cleared, so
        // ImagePicker's state is left untouched.
        if (requestCode != ImagePicker.REQUEST_CODE || resultCode != Activity.RESULT_OK)
            return;

        if (ImagePicker.outputFile != null) {
            ImageSelectResult out = new ImageSelectResult(1);
            out.mReturnCount = 1;
            AtomicInteger index = new AtomicInteger(0);
            // Each result gets fresh state: an index starting at 0 and an empty map ordered by
            // ascending integer key, handed to processCropResult together with a one-image result.
            TreeMap cropImageMap = new TreeMap<>(Integer::compareTo);
            ImagePicker.processCropResult(activity, ImagePicker.outputFile.getAbsolutePath(), params, index, out, cropImageMap, callback);
        }
        ImagePicker.pendingRequest = null;
    }

    public ActivityResultListener(Activity activity, SelectImageParams params, BridgeCallback callback) {
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }
}
