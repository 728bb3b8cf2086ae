// Stand-in for the vendor download SDK's listener that ignores every event it does not override.
package downloadlistener;

import com.velbeno.download.DownloadTask;

public abstract class SimpleDownloadListener implements DownloadListener {
    @Override
    public void onStarted(DownloadTask task) {
    }

    @Override
    public void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void onPaused(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void onResumed(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void onCompleted(DownloadTask task) {
    }

    @Override
    public void onFailed(DownloadTask task, Throwable error) {
    }

    @Override
    public void onCanceled(DownloadTask task) {
    }

    @Override
    public void onLowStorage(DownloadTask task) {
    }
}
