/*
 * RxJava schedulers under app names: network and IO are Schedulers.io(), MAIN is the Android main
 * thread, and async and background() are the computation scheduler. RxJava's Schedulers is written
 * out in full because this class has the same name.
 */
package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class Schedulers {
    public static final Scheduler network = io.reactivex.schedulers.Schedulers.io();
    public static final Scheduler IO = io.reactivex.schedulers.Schedulers.io();
    public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    public static final Scheduler async = io.reactivex.schedulers.Schedulers.computation();

    private Schedulers() {
    }

    public static Scheduler async() {
        return async;
    }

    public static Scheduler background() {
        return io.reactivex.schedulers.Schedulers.computation();
    }
}
