package app.valmedex.detail2;

import component.Callbacks.PairCallback;

public final class ProgressUpdateCallback implements PairCallback<Long, Long> {
    public final HistoryDetailPage page;

    public ProgressUpdateCallback(HistoryDetailPage historyDetailPage) {
        this.page = historyDetailPage;
    }

    /**
     * Both arguments must be Numbers or the casts throw. Position goes through LiveData so
     * observers hear it, while duration is written without notifying anyone.
     */
    @Override
    public void accept(Long current, Long total) {
        ((HistoryDetailPage.DetailViewModel) this.page.getCurrentModel()).getPlayerModel().getPosition().setValue(((Number) current).longValue());
        ((HistoryDetailPage.DetailViewModel) this.page.getCurrentModel()).getPlayerModel().setDuration(((Number) total).longValue());
    }
}
