package com.velbeno.gifshow.valmedex.publish

import android.view.View
import app.download.ValmeDexNavigator

/** A tap on the cover opens the work full screen: its video, or its cover image. */
class CoverClickListener(
    private val page: ValmeDexPublishFragment.PublishPage,
    private val fragment: ValmeDexPublishFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val coverModel = page.model().coverModel
        val cover = coverModel.coverUrl.value ?: ""
        if (cover.isEmpty()) return
        ValmeDexNavigator.openSingleWatch(
            fragment.requireContext(), cover, coverModel.videoUrl.ifEmpty { null }, view, 0
        )
    }
}
