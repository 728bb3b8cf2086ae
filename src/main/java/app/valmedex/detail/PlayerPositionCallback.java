/*
 * Copies each position the player reports into the seek position of the detail page's current
 * model, so the page follows playback.
 */
package app.valmedex.detail;

import component.Callbacks.PairCallback;

public final class PlayerPositionCallback implements PairCallback<Long, Long> {
    public final HistoryDetailPage page;

    public PlayerPositionCallback(HistoryDetailPage historyDetailPage) {
        this.page = historyDetailPage;
    }

    /**
     * Only the position is used and total is ignored.
     */
    @Override
    public void accept(Long current, Long total) {
        // The current model is looked up on every call, so after a page switch positions go to the
        // new item.
        this.page.getCurrentModel().getImageVideoModel().getItemComponentModel().getSeekPosition().setValue(current.longValue());
    }
}
