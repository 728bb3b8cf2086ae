// Stand-in for React Native's writable array type (event payloads).
package com.facebook.react.bridge;

public interface WritableArray {
}
