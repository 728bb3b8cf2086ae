// Stand-in for the vendor upload SDK (com.kwai.video.ksuploaderkit), which cannot be had here: the upload's
// status, media type and service type.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitCommon {
    public enum Status { Uploading, Success, Fail, Cancel }

    public enum MediaType { Video, Image }

    public enum ServiceType { General }
}
