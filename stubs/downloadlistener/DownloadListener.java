// Stand-in for the vendor download SDK's listener of one download task.
package downloadlistener;

import com.velbeno.download.DownloadTask;

public interface DownloadListener {
    void onStarted(DownloadTask task);

    void onProgress(DownloadTask task, long soFarBytes, long totalBytes);

    void onPaused(DownloadTask task, long soFarBytes, long totalBytes);

    void onResumed(DownloadTask task, long soFarBytes, long totalBytes);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, Throwable error);

    void onCanceled(DownloadTask task);

    void onLowStorage(DownloadTask task);
}
