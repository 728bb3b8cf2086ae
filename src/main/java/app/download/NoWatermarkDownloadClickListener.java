/*
 * Click listener that starts a download of one work without a watermark, using the host activity,
 * work id and video flag captured at construction.
 */
package app.download;

import android.view.View;

import com.velbeno.gifshow.valmedex.common.type.ValmeDexDownloadType;

import androidx.fragment.app.FragmentActivity;

public final class NoWatermarkDownloadClickListener implements View.OnClickListener {
    /**
     * These final fields are read on each click, so one instance always downloads the same work
     * with the same video flag.
     */
    public final FragmentActivity dialogHost;
    public final String workId;
    public final boolean isVideo;

    public NoWatermarkDownloadClickListener(FragmentActivity dialogHost, String workId, boolean isVideo) {
        this.dialogHost = dialogHost;
        this.workId = workId;
        this.isVideo = isVideo;
    }

    @Override
    public final void onClick(View view) {
        // Requests the NO_WATERMARKED download type; the work id and isVideo are passed through
        // unchanged.
        ValmeDexWorkActions.download(this.dialogHost, this.workId, this.isVideo, ValmeDexDownloadType.NO_WATERMARKED);
    }
}
