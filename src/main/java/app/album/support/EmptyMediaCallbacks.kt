/*
 * Implements every MediaCallbacks method with an empty body, so preview requests, selected Uris,
 * fragment attach and detach events and image load requests are all accepted and ignored.
 */
package app.album.support

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import albumimage.DisplayOptions
import albumimage.LoadOptions
import albumimage.MediaOptions

class EmptyMediaCallbacks : MediaCallbacks {
    override fun openPreview(context: Context, uri: Uri, previewInfo: MediaOptions?) {
    }

    override fun onUriSelected(uri: Uri) {
    }

    override fun onFragmentAttached(fragment: Fragment) {
    }

    override fun onFragmentDetached(fragment: Fragment) {
    }

    /**
     * Nothing is drawn into imageView, so it keeps whatever it showed before.
     */
    override fun loadImage(imageView: CompatImageView, uri: Uri, maxSize: LoadOptions?, options: DisplayOptions?, params: MediaOptions?) {
    }
}
