/*
 * Stateless static helpers that take a FragmentLifecycle, plus an Observable for bindLifecycle.
 */
package album.progress;

import io.reactivex.Observable;

public final class LifecycleUtils {
    public static void bindLifecycle(FragmentLifecycle lifecycle, Observable observable) {
    }

    public static void releaseLifecycle(FragmentLifecycle lifecycle) {
    }
}
