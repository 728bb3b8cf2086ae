/*
 * Callback told when a TrackedView's index moves from oldIndex to newIndex.
 */
package view.gesture;

public interface OnItemChangeListener {
  void onItemChanged(TrackedView view, int oldIndex, int newIndex);
}
