package com.velbeno.gifshow.util.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** App-wide event bus: events posted are delivered to the subscribers of their class. */
public final class RxBus {
    public static final RxBus INSTANCE = new RxBus();

    public enum ThreadMode { POSTING, MAIN }

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public void post(Object event) {
        stickyEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType, ThreadMode threadMode, boolean sticky) {
        Observable<T> events = bus.ofType(eventType);
        Object last = stickyEvents.get(eventType);
        if (sticky && last != null) {
            events = events.startWith(eventType.cast(last));
        }
        return threadMode == ThreadMode.MAIN ? events.observeOn(AndroidSchedulers.mainThread()) : events;
    }
}
