// Stand-in for the vendor upload SDK (com.kwai.video.ksuploaderkit): the address uploads are sent to.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitNetManager {
    static volatile String onlineServerAddress;

    public static void setOnlineServerAddress(String address) {
        onlineServerAddress = address;
    }
}
