/*
 * Handles upload state events whose fileToken is "my_create": a finished event removes the list
 * item keyed by errorCode, and any other event updates that item through a WorkRemover.
 */
package com.velbeno.gifshow.valmedex.assets

import app.upload.model.UploadTaskState
import io.reactivex.functions.Consumer

class CreateEventConsumer(val viewModel: ValmeDexCreatePageViewModel): Consumer<UploadTaskState> {

    override fun accept(event: UploadTaskState) {
        event.let {
            if (it.fileToken == "my_create") {
                if (it.finished) {
                    viewModel.recycleViewModel.removeItem(it.errorCode)
                } else {
                    viewModel.recycleViewModel.updateItem(it.errorCode, WorkRemover(it))
                }
            }
        }
    }

}
