// Stand-in for the IM SDK's error with an error code.
package com.kwai.chat.sdk.client;

public class MessageSDKException extends Exception {
    public MessageSDKException(int errorCode, String message) {
        super(message);
    }
}
