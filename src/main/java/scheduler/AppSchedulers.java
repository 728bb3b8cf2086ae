/*
 * Shortcuts to RxJava schedulers: networking and io() are the shared IO scheduler, and
 * background() is the computation scheduler.
 */
package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AppSchedulers {
    public static final Scheduler networking = Schedulers.io();

    private AppSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.computation();
    }
}
