/*
 * Removes from a task set's work list the entry at the position given by the upload state's
 * retryCount.
 */
package com.velbeno.gifshow.valmedex.assets

import app.valmedex.model.WorkTaskSet
import app.upload.model.UploadTaskState
import component.Callbacks

class WorkRemover(val uploadState: UploadTaskState): Callbacks.ActionListener<WorkTaskSet> {

    override fun onAction(item: WorkTaskSet) {
        item.workList?.let {
            // A negative or out-of-range position leaves the list unchanged.
            if (uploadState.retryCount >= 0 && uploadState.retryCount < it.size) {
                it.removeAt(uploadState.retryCount)
            }
        }
    }

}
