package com.feature.post.bridge;

/**
 * Values the post bridge answers pages with.
 */
public final class BridgeConstants {
    /** Written to the bridge log for a call this app does not offer. */
    public static final String UNSUPPORTED = "post bridge call not supported by this app";

    private BridgeConstants() {
    }
}
