/*
 * Click handler that works the same as SelectItemClickListener: each click passes its bound
 * history item to the holder's toggleFold.
 */
package app.valmedex.detail;

import android.view.View;

public final class SelectItemCopyClickListener implements View.OnClickListener {
    public final HistoryPageHolder holder;
    public final HistoryPageHolder.HistoryViewModel item;

    public SelectItemCopyClickListener(HistoryPageHolder historyPageHolder, HistoryPageHolder.HistoryViewModel historyViewModel) {
        this.holder = historyPageHolder;
        this.item = historyViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.holder.toggleFold(this.item);
    }
}
