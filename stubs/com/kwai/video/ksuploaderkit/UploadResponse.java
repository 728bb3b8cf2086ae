// Stand-in for the vendor upload SDK (com.kwai.video.ksuploaderkit): what a finished upload hands back.
package com.kwai.video.ksuploaderkit;

public class UploadResponse {
    private final String fileToken;

    public UploadResponse(String fileToken) {
        this.fileToken = fileToken;
    }

    public String fileToken() {
        return fileToken;
    }
}
