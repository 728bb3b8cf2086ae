/*
 * Contract for binding an RxJava observable to fragment lifecycle events and later disposing it.
 */
package album.progress;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;

public interface FragmentLifecycle {
    void bindUntilEvent(Observable<FragmentEvent> observable);

    void dispose();
}
