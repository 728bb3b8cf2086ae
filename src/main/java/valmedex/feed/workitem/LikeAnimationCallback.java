/*
 * Plays the like animation only when both values are true, for example (true, true); (true, false)
 * or (false, true) do nothing.
 */
package valmedex.feed.workitem;

import component.Callbacks;

public final class LikeAnimationCallback<DATA1, DATA2> implements Callbacks.ItemClickCallback<DATA1, DATA2> {
    public final WorkItemPresenter owner;

    @Override
    public void onItemClick(DATA1 data1, DATA2 data2) {
        // Both values are unboxed as Boolean, so a null or a non-Boolean argument throws.
        boolean starred = (Boolean) data1;
        boolean fromDoubleTap = (Boolean) data2;
        if (starred && fromDoubleTap) {
            this.owner.playLikeAnimation();
        }
    }

    public LikeAnimationCallback(WorkItemPresenter owner) {
        this.owner = owner;
    }
}
