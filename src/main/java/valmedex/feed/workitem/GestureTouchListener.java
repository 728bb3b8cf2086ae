/*
 * Passes every touch event to the gesture detector and reports it handled, so the view keeps
 * receiving the gesture's later events whatever the detector returns.
 */
package valmedex.feed.workitem;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    public GestureTouchListener(GestureDetector detector) {
        this.detector = detector;
    }
}
