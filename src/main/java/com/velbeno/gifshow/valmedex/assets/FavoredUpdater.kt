/*
 * Copies the favored flag of the captured FavoredEvent onto an item's task, and does nothing when
 * the task is null.
 */
package com.velbeno.gifshow.valmedex.assets

import app.valmedex.model.WorkTaskSet
import app.upload.model.FavoredEvent
import component.Callbacks

class FavoredUpdater(val favoriteSource: FavoredEvent): Callbacks.ActionListener<WorkTaskSet> {

    override fun onAction(item: WorkTaskSet) {
        item.task?.let {
            it.favored = favoriteSource.favored
        }
    }

}
