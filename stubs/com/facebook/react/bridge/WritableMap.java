// Stand-in for React Native's writable map type (event payloads).
package com.facebook.react.bridge;

public interface WritableMap {
}
