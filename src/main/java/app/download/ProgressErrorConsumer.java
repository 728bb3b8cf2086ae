/*
 * Download failure handler used alongside a progress dialog. It removes the work from the
 * in-progress set, logs a failed result with the track extra, dismisses the progress fragment and
 * shows a network-error toast.
 */
package app.download;

import com.kwai.kling.track.GeneralTracker;
import com.velbeno.gifshow.fragment.ProgressFragment;

import io.reactivex.functions.Consumer;

import valmedex.ai.video.chat.R;

import util.DisplayUtil;

import toast.ToastUtil;

public final class ProgressErrorConsumer<T> implements Consumer {
    public final String workId;
    public final String trackExtra;
    public final ProgressFragment progressFragment;

    public ProgressErrorConsumer(String workId, String trackExtra, ProgressFragment progressFragment) {
        this.workId = workId;
        this.trackExtra = trackExtra;
        this.progressFragment = progressFragment;
    }

    @Override
    public final void accept(Object cause) {
        Throwable throwable = (Throwable) cause;
        ValmeDexWorkActions.downloadingIds.remove(this.workId);
        GeneralTracker.INSTANCE.logDownloadResult(this.workId, false, this.trackExtra);
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where a plain dismiss would throw IllegalStateException.
        this.progressFragment.dismissAllowingStateLoss();
        ToastUtil.show(R.style.valmedex_toast_warning, DisplayUtil.getString(R.string.valmedex_network_error_check));
    }
}
