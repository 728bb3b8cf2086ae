/*
 * Reacts to the publish view model's result; only `Success` is handled, and every other state is
 * ignored. It acts only while the fragment has an activity: it posts a notification using the
 * cover URL, then finishes that activity.
 */
package com.velbeno.gifshow.valmedex.publish

import androidx.lifecycle.Observer
import valmedex.ai.video.chat.R
import notification.NotificationHelper

class PublishResultObserver(private val page: ValmeDexPublishFragment.PublishPage) : Observer<ValmeDexPublishViewModel.PublishResult> {
    override fun onChanged(publishResult: ValmeDexPublishViewModel.PublishResult) {
        when (publishResult) {
            ValmeDexPublishViewModel.PublishResult.Success -> {
                if (page.fragment.activity != null) {
                    val model = page.model()
                    // Prefers the loaded work's cover over the draft's. If both are null, no
                    // notification is shown, but the activity still finishes.
                    val cover: String? = model.publishWork?.coverUrl() ?: model.draftWork?.coverUrl
                    if (cover != null) {
                        val notification= NotificationHelper(checkNotNull(page.fragment.activity))
                        notification.show(cover, page.fragment.getString(R.string.valmedex_publishing_notif_title), page.fragment.getString(R.string.valmedex_publishing_notif_desc), 0L, 1000L)
                    }

                    checkNotNull(page.fragment.activity).finish()
                }
            }
            else -> {}
        }
    }
}
