package app.valmedex.detail2;

import callback.Callbacks.KeyValueCache;

public final class ProgressUpdateCallback<K, V> implements KeyValueCache {
    public final HistoryDetailPage page;

    public ProgressUpdateCallback(HistoryDetailPage historyDetailPage) {
        this.page = historyDetailPage;
    }

    /**
     * Both arguments must be Numbers or the casts throw. Position goes through LiveData so
     * observers hear it, while duration is written without notifying anyone.
     */
    @Override
    public void onUpdate(Object current, Object total) {
        ((HistoryDetailPage.DetailViewModel) this.page.getModel()).getPlayerModel().getPosition().setValue(((Number) current).longValue());
        ((HistoryDetailPage.DetailViewModel) this.page.getModel()).getPlayerModel().duration = ((Number) total).longValue();
    }
}
