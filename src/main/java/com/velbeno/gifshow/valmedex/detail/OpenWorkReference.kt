/*
 * Opens a work from the assets page with only isShowRefImage set to "true"; unlike
 * OpenImageToVideo, it forces no task_type.
 */
package com.velbeno.gifshow.valmedex.detail

import android.content.Context
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource
import app.download.ValmeDexNavigator
import app.valmedex.model.ValmedexWork

internal object OpenWorkReference : (Context, ValmedexWork) -> Unit {
    override fun invoke(context: Context, work: ValmedexWork) {
        ValmeDexNavigator.openWorkItem(
            context,
            work,
            ValmeDexCreatePageSource.MyAssets,
            mapOf(
                "isShowRefImage" to "true"
            )
        )
    }

}
