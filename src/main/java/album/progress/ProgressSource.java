package album.progress;

import xu1.z_2;

/**
 * isEnabled is a snapshot. Visibility and readiness arrive as Boolean streams.
 */
public interface ProgressSource {

  boolean isEnabled();

  z_2<Boolean> observeVisibility();

  z_2<Boolean> observeReady();

}
