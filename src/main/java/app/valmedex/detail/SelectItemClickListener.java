/*
 * Click handler bound to one history item; each click passes that item to the holder's toggleFold,
 * so the holder decides whether it folds or unfolds.
 */
package app.valmedex.detail;

import android.view.View;

public final class SelectItemClickListener implements View.OnClickListener {
    public final HistoryPageHolder holder;
    public final HistoryPageHolder.HistoryViewModel item;

    public SelectItemClickListener(HistoryPageHolder historyPageHolder, HistoryPageHolder.HistoryViewModel historyViewModel) {
        this.holder = historyPageHolder;
        this.item = historyViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.holder.toggleFold(this.item);
    }
}
