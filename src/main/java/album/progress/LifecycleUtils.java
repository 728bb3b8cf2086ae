package album.progress;

import xu1.z_2;

/**
 * Final holder of static helpers that take a FragmentLifecycle.
 */
public final class LifecycleUtils {
    public static void bindLifecycle(FragmentLifecycle lifecycle, z_2 observable) {
    }

    public static void releaseLifecycle(FragmentLifecycle lifecycle) {
    }
}
