/*
 * Opens a work from the assets page with no extra parameters, so the create page keeps its
 * defaults; usable as a function callback.
 */
package com.velbeno.gifshow.valmedex.detail

import android.content.Context
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource
import app.download.ValmeDexNavigator
import app.valmedex.model.ValmedexWork

internal object OpenWorkDefault : (Context, ValmedexWork) -> Unit {
    override fun invoke(context: Context, work: ValmedexWork) {
        ValmeDexNavigator.openWorkItem(
            context,
            work,
            ValmeDexCreatePageSource.MyAssets
        )
    }
}
