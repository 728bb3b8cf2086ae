/*
 * onCreate loads the image on an IO thread and enables finish only once the image is shown.
 * placeFrame then sizes the frame after layout. crop cuts the ratio part from the middle of the
 * full-size source, scales it down, optionally masks it to a circle and writes it to the cache
 * directory. Every path ends in finishWith, which sets the result before finishing.
 */
package com.velbeno.gifshow.albumwrapper.js;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbeno.gifshow.activity.GifshowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import valmedex.ai.video.chat.R;

/**
 * The crop screen of a page's "cropImage" call. Shows the image (base64 data or imageUrl: a file,
 * content or web address) with the crop frame of ratio aspectX:aspectY in its middle; finish crops
 * that part, scales it to at most outputX x outputY (a circle when circleCrop is "true") and
 * returns it as RESULT_OK with its file in "path". Cancel, or an image that can't be read, returns
 * RESULT_CANCELED.
 */
public class JSImageCropActivity extends GifshowActivity {
    public static final String RESULT_PATH = "path";

    private ImageView imageView;
    private View frame;
    /**
     * The decoded full-size image; it is null until loading finishes, which placeFrame and crop
     * both check.
     */
    private Bitmap source;
    /**
     * Held so onDestroy can dispose the load, so its callback never touches a destroyed activity.
     */
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.js_image_crop);
        imageView = findViewById(R.id.crop_image);
        frame = findViewById(R.id.crop_frame);
        TextView cancel = findViewById(R.id.crop_cancel);
        TextView finish = findViewById(R.id.crop_finish);
        String cancelText = getIntent().getStringExtra("cancelText");
        String finishText = getIntent().getStringExtra("finishText");
        cancel.setText(TextUtils.isEmpty(cancelText) ? getString(android.R.string.cancel) : cancelText);
        finish.setText(TextUtils.isEmpty(finishText) ? getString(android.R.string.ok) : finishText);
        cancel.setOnClickListener(v -> finishWith(RESULT_CANCELED, null));
        finish.setOnClickListener(v -> crop());
        // Disabled until the image is loaded, so crop is not reached before source is set.
        finish.setEnabled(false);
        loading = Observable.fromCallable(this::load)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    source = bitmap;
                    imageView.setImageBitmap(bitmap);
                    finish.setEnabled(true);
                    // Posted so placeFrame runs after layout, when imageView has a size; before
                    // that its width is 0 and placeFrame returns early.
                    imageView.post(this::placeFrame);
                }, error -> finishWith(RESULT_CANCELED, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) {
            loading.dispose();
        }
    }

    private Bitmap load() throws IOException {
        Intent intent = getIntent();
        String base64 = intent.getStringExtra("base64");
        Bitmap bitmap;
        if (!TextUtils.isEmpty(base64)) {
            // a data URL ("data:image/png;base64,...") or the bare data
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            // Everything after the first comma is decoded. With no comma, indexOf gives -1, so the
            // whole string is used. Bytes that don't form an image leave bitmap null.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            String url = intent.getStringExtra("imageUrl");
            if (TextUtils.isEmpty(url)) {
                throw new IOException("no image");
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // With no scheme the string is read as a plain file path. http and https are opened as
            // web streams. Any other scheme, such as content or file, goes through the content
            // resolver.
            try (InputStream in = scheme == null ? new java.io.FileInputStream(url)
                    : "http".equals(scheme) || "https".equals(scheme) ? new URL(url).openStream()
                    : getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        // BitmapFactory returns null for data it can't decode; throwing here sends that case to
        // the error path, which returns RESULT_CANCELED.
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }

    /** The largest part of width x height with the asked ratio (the whole when none is asked), as {width, height}. */
    private int[] cropSize(int width, int height) {
        int aspectX = getIntent().getIntExtra("aspectX", 0);
        int aspectY = getIntent().getIntExtra("aspectY", 0);
        if (aspectX <= 0 || aspectY <= 0) {
            return new int[]{width, height};
        }
        // Compares width/height with aspectX/aspectY by cross-multiplying in long to avoid
        // overflow. Example, 1000x500 at 1:1: 1000 > 500, so height limits and the result is {500,
        // 500}. At 400x800 with 16:9, 3600 < 12800, giving {400, 225}.
        if ((long) width * aspectY > (long) height * aspectX) {
            return new int[]{height * aspectX / aspectY, height};
        }
        return new int[]{width, width * aspectY / aspectX};
    }

    /** Sizes the frame over the shown image, margin_side pixels in from its sides. */
    private void placeFrame() {
        if (source == null || imageView.getWidth() == 0) {
            return;
        }
        // The scale at which the whole source fits inside imageView. Example: a view of 1080x1920
        // and an image of 2000x1000 give scale 0.54 and a shown size of 1080x540. With margin 40
        // and ratio 1:1, cropSize(1000, 540) gives a 540x540 frame.
        float scale = Math.min(imageView.getWidth() / (float) source.getWidth(), imageView.getHeight() / (float) source.getHeight());
        int margin = getIntent().getIntExtra("margin_side", 0);
        // Margins come only off the width; max(1, ...) keeps both sizes positive when the margins
        // exceed the shown width.
        int[] size = cropSize(Math.max(1, Math.round(source.getWidth() * scale) - 2 * margin),
                Math.max(1, Math.round(source.getHeight() * scale)));
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        params.width = size[0];
        params.height = size[1];
        frame.setLayoutParams(params);
    }

    private void crop() {
        if (source == null) {
            return;
        }
        int[] size = cropSize(source.getWidth(), source.getHeight());
        // Cuts from the full-size source rather than from the shown size, so the output keeps the
        // source resolution.
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - size[0]) / 2, (source.getHeight() - size[1]) / 2, size[0], size[1]);
        int maxWidth = getIntent().getIntExtra("outputX", 0);
        int maxHeight = getIntent().getIntExtra("outputY", 0);
        // Starts at 1 so the image is only ever shrunk. Example: a 1000x1000 crop with outputX 300
        // and no outputY gives scale 0.3 and a 300x300 bitmap, while a 200x200 crop stays 200x200.
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / (float) size[0]);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / (float) size[1]);
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(size[0] * scale)), Math.max(1, Math.round(size[1] * scale)), true);
        }
        boolean circle = "true".equals(getIntent().getStringExtra("circleCrop"));
        if (circle) {
            Bitmap round = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(round);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The oval fills the bitmap; SRC_IN then keeps the cropped pixels only where the oval
            // was drawn, leaving the corners transparent.
            canvas.drawOval(0, 0, round.getWidth(), round.getHeight(), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(cropped, 0, 0, paint);
            cropped = round;
        }
        // PNG for circles keeps the transparent corners, which JPEG can't store; the current time
        // in milliseconds goes into the file name.
        File file = new File(getCacheDir(), "js_crop_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finishWith(RESULT_CANCELED, null);
            return;
        }
        finishWith(RESULT_OK, new Intent().putExtra(RESULT_PATH, file.getAbsolutePath()));
    }

    private void finishWith(int resultCode, Intent data) {
        // setResult must come before finish for the caller to receive this result.
        setResult(resultCode, data);
        finish();
    }
}
