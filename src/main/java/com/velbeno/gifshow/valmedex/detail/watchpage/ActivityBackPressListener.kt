/*
 * Forwards any view action to the held activity's back press, and does nothing when that activity
 * is null.
 */
package com.velbeno.gifshow.valmedex.detail.watchpage

import android.view.View
import com.velbeno.gifshow.activity.GifshowActivity
import component.Callbacks

class ActivityBackPressListener(private val activity: GifshowActivity?) :
    Callbacks.ActionListener<View> {
    override fun onAction(view: View) {
        activity?.onBackPressed()
    }
}
