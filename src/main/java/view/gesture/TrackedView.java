/*
 * Pairs an Android View with an index, accepts offset and change listeners, and offers detach.
 */
package view.gesture;

import android.view.View;

public interface TrackedView {

  void addOffsetListener(OnItemOffsetListener onItemOffsetListener);

  void addChangeListener(OnItemChangeListener onItemChangeListener);

  int getIndex();

  View getView();

  void detach();
}
