// Stand-in for the Yoda JS bridge framework's download parameters (what to download and how) and the progress
// answers of a download.
package com.kwai.feature.api.platform.bridge.beans;

public class JsDownloadParams {
    public String mUrl;
    public DownloadFileType mFileType;
    public boolean notForceReDownload;
    public String mCustomExtension;
    public boolean mNotificationHidden;

    public enum DownloadFileType {
        IMAGE, VIDEO
    }

    public static class JsDownloadResult {
        public int mResult;
        public String mStage;
        public int mPercent;
        public String mMsg;
    }
}
