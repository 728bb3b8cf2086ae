/*
 * Rebuilds the holder's history rows from the model's current items whenever expanded turns true;
 * false is ignored.
 */
package app.valmedex.detail

import androidx.lifecycle.Observer

class HistoryObserver(
    val holder: HistoryPageHolder,
    val viewModel: HistoryPageHolder.HistoryViewModel
) : Observer<Boolean> {
    override fun onChanged(isExpanded: Boolean) {
        if (isExpanded) {
            holder.populateHistory(viewModel.historyItems)
        }
    }
}
