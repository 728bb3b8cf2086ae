/*
 * Opens a work from the assets page on the create page with the reference image shown and
 * task_type fixed to "1", image to video; usable as a work-click callback.
 */
package com.velbeno.gifshow.valmedex.detail

import android.content.Context
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import app.download.ValmeDexNavigator
import app.valmedex.model.ValmedexWork

internal object OpenImageToVideo : (Context, ValmedexWork) -> Unit {
    override fun invoke(context: Context, work: ValmedexWork) {
        ValmeDexNavigator.openWorkItem(
            context,
            work,
            ValmeDexCreatePageSource.MyAssets,
            mapOf(
                "isShowRefImage" to "true",
                "task_type" to ValmeDexCreatePageTaskType.ImageToVideo.value
            )
        )
    }
}
