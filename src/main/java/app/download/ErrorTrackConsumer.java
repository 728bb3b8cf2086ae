/*
 * Download failure handler that removes the work id from ValmeDexWorkActions.downloadingIds, logs
 * a failed download result and shows a network-error warning toast.
 */
package app.download;

import com.kwai.kling.track.GeneralTracker;

import io.reactivex.functions.Consumer;

import valmedex.ai.video.chat.R;

import util.DisplayUtil;

import toast.ToastUtil;

public final class ErrorTrackConsumer<T> implements Consumer {
    public final String workId;

    public ErrorTrackConsumer(String workId) {
        this.workId = workId;
    }

    @Override
    public void accept(Object cause) {
        // The cause is cast but never inspected, so every failure shows the same network-error
        // toast.
        Throwable throwable = (Throwable) cause;
        ValmeDexWorkActions.downloadingIds.remove(this.workId);
        // The track extra is left to its default, so none is sent.
        GeneralTracker.logDownloadResult(this.workId, false);
        ToastUtil.show(R.style.valmedex_toast_warning, DisplayUtil.getString(R.string.valmedex_network_error_check));
    }
}
