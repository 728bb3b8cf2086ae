package album.progress;

import io.reactivex.Observable;

/**
 * isEnabled is a snapshot. Visibility and readiness arrive as Boolean streams.
 */
public interface ProgressSource {

  boolean isEnabled();

  Observable<Boolean> observeVisibility();

  Observable<Boolean> observeReady();

}
