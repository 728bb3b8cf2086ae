package valmedex.feed.workitem;

import common.Callbacks;

public final class BothTrueCallback<DATA1, DATA2> implements Callbacks.ItemClickCallback {
    public final WorkItemPresenter owner;

    @Override
    public void onResult(Object data1, Object data2) {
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
