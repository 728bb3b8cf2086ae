package com.kuaishou.gifshow.network.degrade;

/**
 * When a request is sent (the degrade layer's timing tag); it rides along with the call as its tag.
 */
public enum RequestTiming {
    DEFAULT
}
