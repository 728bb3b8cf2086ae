/*
 * Per-frame update listener that redraws the progress bar only while it is visible, and only once
 * the animated value has moved more than 2.0 past the last drawn value, which limits
 * invalidations.
 */
package album.progress;

import android.animation.ValueAnimator;
import android.view.View;

import com.kwai.moved.ks_page.fragment.KsAlbumAttrAnimProgressBar;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final KsAlbumAttrAnimProgressBar progressBar;

  public ProgressUpdateListener(KsAlbumAttrAnimProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (progressBar.getVisibility() != View.VISIBLE) {
      return;
    }
    // The animator must produce Float values; any other type throws ClassCastException here.
    float value = ((Float) animation.getAnimatedValue()).floatValue();
    // Example: with lastProgress 5, a value of 7.5 redraws, stores 7.5 and adds 2 to offset, while
    // 7 is skipped.
    if (value - progressBar.lastProgress > 2.0F) {
      progressBar.progress = value;
      progressBar.invalidate();
      progressBar.lastProgress = value;
      progressBar.offset += 2.0F;
    }
  }
}
