// Stand-in for React Native's plain view container (a View in JS).
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactViewGroup extends FrameLayout {
    public ReactViewGroup(Context context) {
        super(context);
    }
}
