// Stand-in for the React Native fork's native CityHash: a 32-bit hash of a string (here the string's own hash,
// since only the code-cache keys are built from it).
package com.facebook.base.cityhash;

public final class CityHash {
    private CityHash() {
    }

    public static int jniCityHash32(String value) {
        return value.hashCode();
    }
}
