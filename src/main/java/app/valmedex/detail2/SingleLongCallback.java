package app.valmedex.detail2;

import component.Callbacks.PairCallback;

public final class SingleLongCallback implements PairCallback<Long, Long> {
    public final HistoryDetailPage page;

    public SingleLongCallback(HistoryDetailPage historyDetailPage) {
        this.page = historyDetailPage;
    }

    /**
     * Only the position is used and total is ignored. current must be a Number or the cast throws.
     */
    @Override
    public void accept(Long current, Long total) {
        ((HistoryDetailPage.DetailViewModel) this.page.getCurrentModel()).getImageVideoModel().getItemComponentModel().getSeekPosition().setValue(((Number) current).longValue());
    }
}
