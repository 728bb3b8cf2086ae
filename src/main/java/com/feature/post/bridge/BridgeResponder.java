package com.feature.post.bridge;

import krnbridge.BridgeCallback;

/**
 * Answers a post-bridge call from JS with a result code and message.
 */
public class BridgeResponder {
    public void respond(BridgeCallback callback, int code, String message) {
        if (callback != null) {
            callback.onError(code, message, null);
        }
    }
}
