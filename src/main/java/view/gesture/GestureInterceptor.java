/*
 * Declares a touch interceptor with a priority that can be chained to a next interceptor.
 */
package view.gesture;

import android.view.MotionEvent;

public interface GestureInterceptor {
  boolean onInterceptTouch(MotionEvent ev);

  boolean handleTouch(MotionEvent event);

  int getPriority();

  void setNextInterceptor(GestureInterceptor next);
}
