package com.feature.post.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.kwai.framework.ui.popupmanager.dialog.PermissionDialogHelper;
import com.velbeno.gifshow.activity.GifshowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.IOUtils;

import albumcore.AlbumHost;
import app.album.support.AlbumConfig;
import app.post.bridge.ActivityResultListener;
import app.post.bridge.OnErrorConsumer;
import app.post.bridge.OnResultConsumer;
import app.post.bridge.PermissionGrantedFilter;
import krnbridge.BridgeCallback;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import postbridge.ImageSelectResult;
import postbridge.SelectImageParams;

/**
 * Picks an image for a page's "selectImage" call. With the camera permission, the album SDK's
 * camera entry (set up when the app starts) takes a photo for request 101; ActivityResultListener
 * hands it to processCropResult, which answers the page with the image's path. A denied
 * permission is answered with 441, a camera that can't be opened with 412.
 */
public final class ImagePicker {
    public static final int REQUEST_CODE = 101;

    /** The file the picked photo ends up in. */
    public static File outputFile;
    /** The permission request and camera start of the pick in progress. */
    public static Disposable pendingRequest;
    /** Where the camera wrote the photo when that is a gallery entry (Android 10+) rather than outputFile. */
    static Uri outputUri;

    private ImagePicker() {
    }

    public static void selectImage(Activity activity, SelectImageParams params, BridgeCallback callback) {
        BridgeResponder responder = new BridgeResponder();
        pendingRequest = PermissionDialogHelper.requestPermission(activity, Manifest.permission.CAMERA)
                .filter(new PermissionGrantedFilter(responder, callback))
                .flatMap(permission -> openCamera(activity, params, callback))
                .subscribe(new OnResultConsumer(responder, callback), new OnErrorConsumer(responder, callback));
    }

    /** Starts the camera; the page is answered when the photo comes back, so nothing is emitted. */
    private static Observable<Integer> openCamera(Activity activity, SelectImageParams params, BridgeCallback callback) {
        AlbumConfig config = AlbumHost.INSTANCE.getConfig();
        if (!(activity instanceof GifshowActivity) || config == null) {
            return Observable.error(new IllegalStateException("no page activity or album not started"));
        }
        Intent intent = config.getCameraIntentSource().getCameraIntent(activity, "photo", null, null);
        if (intent == null) {
            return Observable.error(new IllegalStateException("no camera app"));
        }
        // A file path, or on Android 10+ the gallery entry the camera writes to (the photo is then copied to a file)
        String photoPath = intent.getStringExtra("camera_photo_path");
        if (photoPath == null) {
            return Observable.error(new IllegalStateException("no place for the photo"));
        }
        if (photoPath.startsWith("content:")) {
            outputUri = Uri.parse(photoPath);
            outputFile = new File(activity.getCacheDir(), "js_image_" + System.currentTimeMillis() + ".jpg");
        } else {
            outputUri = null;
            outputFile = new File(photoPath);
        }
        ((GifshowActivity) activity).startActivityForCallback(intent, REQUEST_CODE,
                new ActivityResultListener(activity, params, callback));
        return Observable.empty();
    }

    /**
     * Takes the picked image at [path] as number index of the pick; once all out.mReturnCount
     * images are in, the page gets them in pick order.
     */
    public static void processCropResult(Activity activity, String path, SelectImageParams params, AtomicInteger index,
                                         ImageSelectResult out, TreeMap cropImageMap, BridgeCallback callback) {
        int position = index.getAndIncrement();
        try {
            if (outputUri != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(outputUri);
                     OutputStream copy = new FileOutputStream(path)) {
                    IOUtils.copy(in, copy);
                }
                outputUri = null;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
        } catch (IOException | RuntimeException e) {
            new BridgeResponder().respond(callback, 412, String.valueOf(e.getMessage()));
            return;
        }
        cropImageMap.put(position, path);
        if (cropImageMap.size() >= out.mReturnCount) {
            out.mResult = 1;
            for (Object image : cropImageMap.values()) {
                out.mImagePaths.add((String) image);
            }
            callback.onSuccess(out);
        }
    }
}
