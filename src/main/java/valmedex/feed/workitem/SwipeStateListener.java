package valmedex.feed.workitem;

import com.velbeno.gifshow.widget.SwipeLayout;

import basepage.SwipeBackActivity;
import listener.SwipeListener;
import listener.SwipeSource;
import listener.SwipeUtils;

public final class SwipeStateListener implements SwipeListener {
    public final SwipeBackActivity swipeBinder;
    public final FeedRightComponent.Model presenter;

    @Override
    public void onStateChanged(boolean isSwiping, SwipeSource source) {
        SwipeBackActivity binder = this.swipeBinder;
        // Every update depends on not swiping: the layout's swipe is disabled, flag 3 is set and
        // the panel gets !isSwiping.
        boolean disable = !isSwiping;
        SwipeLayout layout = binder.swipeLayout;
        // A missing layout skips only this call. The flags and the panel are still updated.
        if (layout != null) {
            layout.setSwipeDisabled(disable, 7);
        }
        // Flag 3 is set exactly while swiping is off and cleared when it resumes, so it always
        // mirrors disable.
        if (disable) {
            binder.swipeFlags.set(3);
        } else {
            binder.swipeFlags.clear(3);
        }
        com.kwai.component.tabs.panel.TabsPanel panel = this.presenter.getPanel();
        if (panel != null) {
            panel.setDragEnabled(!isSwiping);
        }
    }


    /**
     * Disable changes are ignored here. State comes only from onStateChanged.
     */
    @Override
    public void onDisableChanged(boolean disable) {
    }


    @Override
    public void onStart() {
        SwipeUtils.onStart(this);
    }


    @Override
    public void onEnd() {
        SwipeUtils.onEnd(this);
    }


    @Override
    public void onProgress(int left, int top, int right, float rotation, int swipeDirection) {
        SwipeUtils.onProgress(this, left, top, right, rotation, swipeDirection);
    }

    public SwipeStateListener(SwipeBackActivity swipeBinder, FeedRightComponent.Model presenter) {
        this.swipeBinder = swipeBinder;
        this.presenter = presenter;
    }
}
