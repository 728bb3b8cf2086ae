/*
 * Marks matching works as published when a work-id event arrives. Each work in the view model's
 * work group whose id, turned into text, equals the event's id gets the published status
 * description. The id is then passed to the view state's error callback.
 */
package com.velbeno.gifshow.valmedex.detail

import io.reactivex.functions.Consumer
import com.velbeno.gifshow.valmedex.model.PublishStatus
import app.upload.model.WorkIdHolder
import app.valmedex.detail.ValmeDexDetailViewModel

class PublishStatusConsumer<T>(
    private val viewModel: ValmeDexDetailViewModel
) : Consumer<T> {

    override fun accept(event: T?) {
        // event must be a WorkIdHolder. Any other value, including null, makes this cast throw.
        val workId = (event as WorkIdHolder).workId

        viewModel.workGroup?.let { group ->
            group.workList?.forEach { work ->
                if ("${work.workId}" == workId) {
                    work.publishStatus = PublishStatus.PUBLISHED.desc
                }
            }
        }
        // Runs even when the group or its list is null or no work matched.
        viewModel.viewState.onErrorCallback.invoke(workId)
    }
}
