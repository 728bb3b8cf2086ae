// Stand-in for the vendor upload SDK (com.kwai.video.ksuploaderkit): one upload's token and file.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitConfig {
    final String token;
    final String filePath;

    public KSUploaderKitConfig(String token, String filePath, String coverPath,
            KSUploaderKitCommon.MediaType mediaType, KSUploaderKitCommon.ServiceType serviceType) {
        this.token = token;
        this.filePath = filePath;
    }
}
