// Stand-in for the React Native container's (KRN) React root view: the view a bundle's component renders into
// (nothing renders here: it stays empty).
package com.kuaishou.krn.widget.react;

import android.content.Context;
import android.widget.FrameLayout;

import com.kuaishou.krn.delegate.KrnDelegate;

import reactroot.ReactRootHolder;

public class KrnReactRootView extends FrameLayout implements ReactRootHolder {
    private KrnDelegate krnDelegate;

    public KrnReactRootView(Context context) {
        super(context);
    }

    public KrnDelegate getKrnDelegate() {
        return krnDelegate;
    }

    public void setKrnDelegate(KrnDelegate krnDelegate) {
        this.krnDelegate = krnDelegate;
    }
}
