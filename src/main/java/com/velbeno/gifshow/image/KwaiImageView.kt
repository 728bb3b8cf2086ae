package com.velbeno.gifshow.image

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The app's image view: shows the image at a URI given as text (nothing for null).
 */
open class KwaiImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setImageURI(uri: String?) {
        setImageURI(uri?.let { Uri.parse(it) })
    }
}
