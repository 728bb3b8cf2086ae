package com.velbeno.gifshow.valmedex.publish

import android.view.View
import androidx.lifecycle.Observer

/** The loading mark shows while the work loads or the publish request runs. */
class SubmittingObserver(private val page: ValmeDexPublishFragment.PublishPage) : Observer<Boolean> {
    override fun onChanged(submitting: Boolean) {
        page.refreshView.visibility = if (submitting) View.VISIBLE else View.GONE
    }
}
