/*
 * Declares the hooks the album calls for previewing or selecting a media Uri, for following
 * fragment attach and detach, and for loading an image into a view.
 */
package app.album.support

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import albumimage.DisplayOptions
import albumimage.LoadOptions
import albumimage.MediaOptions

interface MediaCallbacks {
    fun openPreview(context: Context, uri: Uri, source: MediaOptions?)

    fun onUriSelected(uri: Uri)

    fun onFragmentAttached(fragment: Fragment)

    fun onFragmentDetached(fragment: Fragment)

    /**
     * size, options and params are each nullable, so an implementation must still load the image
     * when any of them is absent.
     */
    fun loadImage(imageView: CompatImageView, uri: Uri, size: LoadOptions?, options: DisplayOptions?, params: MediaOptions?)
}
