/*
 * Opens the icon URL with a blocking stream on whatever thread subscribes, decodes it to a bitmap
 * and wraps it with the presenter context's resources. It emits one drawable and then completes,
 * or emits one error.
 */
package callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.kwai.bridge.common.IconDialogPresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a JS dialog's icon and emits it as a drawable.
 */
public final class IconLoadOnSubscribe implements ObservableOnSubscribe<Drawable> {
    public final IconDialogPresenter presenter;
    public final String icon;

    public IconLoadOnSubscribe(IconDialogPresenter presenter, String icon) {
        this.presenter = presenter;
        this.icon = icon;
    }

    @Override
    public void subscribe(ObservableEmitter<Drawable> emitter) {
        try (InputStream in = new URL(icon).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                // decodeStream gives null for data that is not an image; throwing here sends that
                // case down the error path.
                throw new IOException("not an image: " + icon);
            }
            emitter.onNext(new BitmapDrawable(presenter.context.getResources(), bitmap));
            emitter.onComplete();
        } catch (IOException e) {
            // A malformed icon string lands here as well, since MalformedURLException is an
            // IOException; tryOnError skips delivery once the subscriber has disposed.
            emitter.tryOnError(e);
        }
    }
}
