/*
 * Delivers events app-wide through one shared bus: post keeps the latest event of each exact class
 * and pushes the event to the subject, and each observer filters the stream by type. A sticky
 * observer is first handed that kept event, and the thread mode picks the scheduler it is
 * delivered on.
 */
package com.velbeno.gifshow.util.rx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus: an event posted here reaches every observer of its class.
 */
public final class RxBus {
    public static final RxBus INSTANCE = new RxBus();

    public enum ThreadMode {
        POSTING, MAIN, BACKGROUND
    }

    /**
     * Serialized so that post may be called from several threads at once.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public void post(Object event) {
        // Keyed by the runtime class, so a sticky lookup by a superclass misses a subclass event;
        // a null event throws here.
        stickyEvents.put(event.getClass(), event);
        subject.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> eventClass) {
        return subject.ofType(eventClass);
    }

    public <T> Observable<T> toObservable(Class<T> eventClass) {
        return toObservable(eventClass, ThreadMode.POSTING, false);
    }

    /**
     * A sticky observer first receives the last event of the class posted before it subscribed.
     */
    public <T> Observable<T> toObservable(Class<T> eventClass, ThreadMode threadMode, boolean sticky) {
        Observable<T> events = subject.ofType(eventClass);
        // Read when the observable is built, not on subscribe.
        Object last = stickyEvents.get(eventClass);
        if (sticky && last != null) {
            events = events.startWith(eventClass.cast(last));
        }
        switch (threadMode) {
            case MAIN:
                return events.observeOn(AndroidSchedulers.mainThread());
            case BACKGROUND:
                return events.observeOn(Schedulers.io());
            default:
                return events;
        }
    }
}
