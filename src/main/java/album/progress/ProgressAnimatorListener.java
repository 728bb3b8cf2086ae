/*
 * Animator listener that, on each repeat, resets the progress bar's last-progress mark, shifts its
 * offset back by one step and swaps its start and end colours. Cancel only defers to the base
 * adapter.
 */
package album.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kwai.moved.ks_page.fragment.KsAlbumAttrAnimProgressBar;

public class ProgressAnimatorListener extends AnimatorListenerAdapter {
  public final KsAlbumAttrAnimProgressBar progressBar;

    public ProgressAnimatorListener(KsAlbumAttrAnimProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
  public void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    super.onAnimationRepeat(animation);
    // Together with ProgressUpdateListener's 2.0 threshold, the first redraw after a repeat needs
    // an animated value above 7.
    progressBar.lastProgress = 5.0F;
    progressBar.offset -= KsAlbumAttrAnimProgressBar.totalProgress / progressBar.stepCount * progressBar.stepOffset;
    // Because the swap runs on every repeat, the two colours trade places from one cycle to the
    // next.
    int tmp = progressBar.endColor;
    progressBar.endColor = progressBar.startColor;
    progressBar.startColor = tmp;
  }
}
