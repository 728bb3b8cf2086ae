/*
 * Contract reporting animating, dragging, scrolling, sliding and locked states, with a reset
 * operation.
 */
package album.progress;

public interface SlideController {

  boolean isAnimating();

  boolean isDragging();

  boolean isScrolling();

  boolean isSliding();

  boolean isLocked();

  void reset();
}
