// Stand-in for React Native's UI manager: the native views of an instance by their React tag. No JS runs here, so
// no native view is ever created under a tag.
package com.facebook.react.uimanager;

import android.view.View;

public class UIManagerModule {
    public View resolveView(int tag) {
        throw new IllegalArgumentException("Trying to resolve view with tag " + tag + " which doesn't exist");
    }

    /** A tag of no view is its own root tag. */
    public int resolveRootTagFromReactTag(int tag) {
        return tag;
    }
}
