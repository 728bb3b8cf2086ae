/*
 * Keeps the host's swipe-back layout, its swipe flags and the model's panel dragging in step with
 * the reported swipe state. Start, end and progress callbacks go to SwipeUtils with this listener,
 * and disable-change events are ignored.
 */
package valmedex.feed.workitem;

import com.velbeno.gifshow.widget.SwipeLayout;

import basepage.SwipeBackActivity;
import listener.SwipeListener;
import listener.SwipeSource;
import listener.SwipeUtils;

public final class SwipeStateListener implements SwipeListener {
    public final SwipeBackActivity host;
    public final FeedRightComponent.Model model;

    @Override
    public void onStateChanged(boolean isSwiping, SwipeSource source) {
        boolean disable = !isSwiping;
        SwipeLayout layout = host.swipeLayout;
        // A host without a swipe layout still gets its flags and panel updated below.
        if (layout != null) {
            layout.setSwipeDisabled(disable, 7);
        }
        if (disable) {
            host.swipeFlags.set(3);
        } else {
            host.swipeFlags.clear(3);
        }
        com.kwai.component.tabs.panel.TabsPanel panel = this.model.getPanel();
        if (panel != null) {
            panel.setDragEnabled(!isSwiping);
        }
    }


    @Override
    public void onDisableChanged(boolean disable) {
    }


    /**
     * Start, end and progress callbacks all pass this listener to the matching SwipeUtils helper.
     */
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

    public SwipeStateListener(SwipeBackActivity host, FeedRightComponent.Model model) {
        this.host = host;
        this.model = model;
    }
}
