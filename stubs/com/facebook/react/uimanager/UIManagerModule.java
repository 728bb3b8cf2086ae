// Stand-in for React Native's UI manager: the native views of an instance by their React tag.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public class UIManagerModule {
    private final SparseArray<View> views = new SparseArray<>();
    private final SparseIntArray rootTags = new SparseIntArray();

    /** Registers a view under its tag, inside the root of rootTag. */
    public void addView(int tag, int rootTag, View view) {
        views.put(tag, view);
        rootTags.put(tag, rootTag);
    }

    public View resolveView(int tag) {
        View view = views.get(tag);
        if (view == null) {
            throw new IllegalArgumentException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }

    public int resolveRootTagFromReactTag(int tag) {
        return rootTags.get(tag, tag);
    }
}
