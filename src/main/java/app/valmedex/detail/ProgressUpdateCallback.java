package app.valmedex.detail;

import component.Callbacks.PairCallback;

public final class ProgressUpdateCallback implements PairCallback<Long, Long> {
    public final HistoryDetailPage page;

    public ProgressUpdateCallback(HistoryDetailPage historyDetailPage) {
        this.page = historyDetailPage;
    }

    /**
     * Position goes through LiveData so observers hear it, while duration is written without
     * notifying anyone.
     */
    @Override
    public void accept(Long current, Long total) {
        this.page.getCurrentModel().getPlayerModel().getPosition().setValue(current.longValue());
        this.page.getCurrentModel().getPlayerModel().setDuration(total.longValue());
    }
}
