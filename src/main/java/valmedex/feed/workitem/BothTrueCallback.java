package valmedex.feed.workitem;

import component.Callbacks;

public final class BothTrueCallback<DATA1, DATA2> implements Callbacks.ItemClickCallback<DATA1, DATA2> {
    public final WorkItemPresenter owner;

    @Override
    public void onItemClick(DATA1 data1, DATA2 data2) {
        // Both arguments must be non-null Booleans. Anything else throws at the cast or at
        // unboxing.
        boolean check1 = (Boolean) data1;
        boolean check2 = (Boolean) data2;
        // The animation plays only when both checks are true.
        if (check1 && check2) {
            this.owner.playLikeAnimation();
        }
    }

    public BothTrueCallback(WorkItemPresenter owner) {
        this.owner = owner;
    }
}
