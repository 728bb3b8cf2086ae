package album.progress;

import com.trello.rxlifecycle3.android.FragmentEvent;

import xu1.z_2;

/**
 * Implementations receive a FragmentEvent stream to bind and a dispose call.
 */
public interface FragmentLifecycle {
    void bindUntilEvent(z_2<FragmentEvent> observable);

    void dispose();
}
