// Stand-in for the React Native container's (KRN) view that hosts a React root (a plain FrameLayout here).
package com.kuaishou.krn.page;

import android.content.Context;
import android.widget.FrameLayout;

public class KrnReactContainerView extends FrameLayout {
    public KrnReactContainerView(Context context) {
        this(context, true);
    }

    public KrnReactContainerView(Context context, boolean enable) {
        super(context);
    }
}
