package album.progress;

public final class SlideStateKt {
  /**
   * Sliding down is never allowed, whatever the controller's state.
   */
  public static boolean canSlideDown(SlideController canSlideDown) {
    return false;
  }

  /**
   * Up, right and left always return true.
   */
  public static boolean canSlideUp(SlideController canSlideUp) {
    return true;
  }

  public static boolean canSlideRight(SlideController canSlideRight) {
    return true;
  }

  public static boolean canSlideLeft(SlideController canSlideLeft) {
    return true;
  }

  /**
   * Scrolling back depends only on isSliding.
   */
  public static boolean canScrollBack(SlideController canScrollBack) {
    return canScrollBack.isSliding();
  }
}
