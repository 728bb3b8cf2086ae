package com.velbeno.gifshow.valmedex.assets

import app.valmedex.model.WorkTaskSet
import app.upload.model.UploadTaskState
import component.Callbacks

class WorkRemover(val removeAction: UploadTaskState): Callbacks.ActionListener<WorkTaskSet> {

    override fun onAction(item: WorkTaskSet) {
        item.workList?.let {
            // retryCount is used as the index of the work to remove. An index outside the list is
            // ignored.
            if (removeAction.retryCount >= 0 && removeAction.retryCount < it.size) {
                it.removeAt(removeAction.retryCount)
            }
        }
    }

}
