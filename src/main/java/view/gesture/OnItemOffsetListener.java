/*
 * Callback reporting a TrackedView's index together with a float offset.
 */
package view.gesture;

public interface OnItemOffsetListener {
  void onItemOffset(TrackedView view, int index, float offset);
}
