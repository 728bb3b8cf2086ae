// Stand-in for the IM SDK's error with an error code.
package com.kwai.chat.sdk.client;

public class MessageSDKException extends Exception {
    public final int errorCode;

    public MessageSDKException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
