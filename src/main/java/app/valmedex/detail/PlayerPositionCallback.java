package app.valmedex.detail;

import component.Callbacks.KeyValueCache;

public final class PlayerPositionCallback implements KeyValueCache<Long, Long> {
    public final HistoryDetailPage page;

    public PlayerPositionCallback(HistoryDetailPage historyDetailPage) {
        this.page = historyDetailPage;
    }

    /**
     * Only the position is used and total is ignored.
     */
    @Override
    public void accept(Long current, Long total) {
        this.page.getCurrentModel().getImageVideoModel().getItemComponentModel().getDuration().setValue(current.longValue());
    }
}
