package com.velbeno.gifshow.valmedex.detail

import io.reactivex.functions.Consumer
import com.velbeno.gifshow.valmedex.model.PublishStatus
import app.upload.model.WorkIdHolder
import app.valmedex.detail.ValmeDexDetailViewModel

class PublishStatusConsumer<T>(
    private val viewModel: ValmeDexDetailViewModel
) : Consumer<T> {

    override fun accept(t: T?) {
        // t must be a WorkIdHolder. Any other value, including null, makes this cast throw.
        val workId = (t as WorkIdHolder).getWorkId()

        viewModel.getWorkGroup()?.let { group ->
            group.getWorkList()?.forEach { work ->
                if ("${work.getWorkId()}" == workId) {
                    work.setPublishStatus(PublishStatus.PUBLISHED.desc)
                }
            }
        }
        // The view state is notified even when no work in the group matched.
        viewModel.getViewState().onWorkPublished.invoke(workId)
    }
}
