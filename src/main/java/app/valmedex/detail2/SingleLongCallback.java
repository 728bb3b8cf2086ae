package app.valmedex.detail2;

import callback.Callbacks.KeyValueCache;

public final class SingleLongCallback<K, V> implements KeyValueCache {
    public final HistoryDetailPage page;

    public SingleLongCallback(HistoryDetailPage historyDetailPage) {
        this.page = historyDetailPage;
    }

    /**
     * Only the position is used and total is ignored. current must be a Number or the cast throws.
     */
    @Override
    public void onUpdate(Object current, Object total) {
        ((HistoryDetailPage.DetailViewModel) this.page.getModel()).getImageVideoModel().getPlayerModel().getPosition().setValue(((Number) current).longValue());
    }
}
