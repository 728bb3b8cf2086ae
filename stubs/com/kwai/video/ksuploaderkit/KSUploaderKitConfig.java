// Stand-in for the vendor upload SDK (com.kwai.video.ksuploaderkit): one upload's token and file.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitConfig {
    final String token;
    final String filePath;
    final String coverPath;
    final KSUploaderKitCommon.MediaType mediaType;
    final KSUploaderKitCommon.ServiceType serviceType;

    public KSUploaderKitConfig(String token, String filePath, String coverPath,
            KSUploaderKitCommon.MediaType mediaType, KSUploaderKitCommon.ServiceType serviceType) {
        this.token = token;
        this.filePath = filePath;
        this.coverPath = coverPath;
        this.mediaType = mediaType;
        this.serviceType = serviceType;
    }
}
