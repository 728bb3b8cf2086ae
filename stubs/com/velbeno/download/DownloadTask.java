// Stand-in for the vendor download SDK's task: one file downloaded from a URL into a folder, with
// its progress.
package com.velbeno.download;

import java.io.File;

public class DownloadTask {
    final int id;
    final DownloadRequest request;
    volatile long soFarBytes;
    volatile long totalBytes;
    volatile boolean paused;

    DownloadTask(int id, DownloadRequest request) {
        this.id = id;
        this.request = request;
    }

    public String getTargetFilePath() {
        // The name is the last path segment with any query cut off, so a/clip.mp4?x=1 with
        // extension tmp gives clip.mp4.tmp, and a URL ending in / falls back to download plus the
        // id.
        String name = request.url.substring(request.url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.isEmpty()) {
            name = "download" + id;
        }
        if (request.customExtension != null && !request.customExtension.isEmpty()) {
            name = name + "." + request.customExtension;
        }
        return new File(request.destinationDir, name).getPath();
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public boolean isPaused() {
        return paused;
    }

    public enum DownloadTaskType {
        IMMEDIATE
    }

    /** What to download, where to, and how. */
    public static class DownloadRequest {
        final String url;
        String destinationDir;
        boolean notForceReDownload;
        String customExtension;

        public DownloadRequest(String url) {
            this.url = url;
        }

        public void setBizInfo(String bizType, String bizName, DownloadBizExtra extra) {
        }

        public void setNeedCDNReport(boolean needCdnReport) {
        }

        public void setDownloadTaskType(DownloadTaskType taskType) {
        }

        public void setDestinationDir(String dir) {
            this.destinationDir = dir;
        }

        public void setIsNotForceReDownload(boolean notForceReDownload) {
            this.notForceReDownload = notForceReDownload;
        }

        public void setCustomExtension(String extension) {
            this.customExtension = extension;
        }

        public void setNotificationVisibility(int visibility) {
        }

        public void setAllowedNetworkTypes(int types) {
        }
    }

    /** Business values reported with a download (nothing is reported here). */
    public static class DownloadBizExtra {
        public void setExtraValue(String key, String value) {
        }
    }
}
