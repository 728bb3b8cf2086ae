package image.loader;

import android.graphics.Bitmap;

/**
 * Callbacks for bitmap loading operations performed by {@link BitmapLoadTask}.
 */
public interface BitmapCallback {
    /**
     * Runs on the main thread. The bitmap is null when the download or decoding fails.
     */
    void onBitmapLoaded(Bitmap bitmap);
}
