// Stand-in for the vendor's Fresco wrapper: hears the drawable a load ended with (null when it failed).
package com.velbeno.image.fresco.wrapper

import android.graphics.drawable.Drawable

interface ImageCallback {
    fun onCompleted(drawable: Drawable?) {}
}
