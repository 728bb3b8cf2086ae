/*
 * Static slide-permission checks on a SlideController. Down always returns false, and up, right
 * and left always return true; only canScrollBack consults the controller, mirroring isSliding.
 */
package album.progress;

public final class SlideStateKt {
  public static boolean canSlideDown(SlideController controller) {
    return false;
  }

  public static boolean canSlideUp(SlideController controller) {
    return true;
  }

  public static boolean canSlideRight(SlideController controller) {
    return true;
  }

  public static boolean canSlideLeft(SlideController controller) {
    return true;
  }

  public static boolean canScrollBack(SlideController controller) {
    return controller.isSliding();
  }
}
