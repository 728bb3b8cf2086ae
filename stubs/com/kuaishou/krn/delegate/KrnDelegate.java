// Stand-in for the React Native container's (KRN) page delegate: ties a page's React root view to its context.
package com.kuaishou.krn.delegate;

import com.kuaishou.krn.widget.react.KrnReactRootView;

import krncontext.IKrnContext;

public class KrnDelegate {
    private final KrnReactRootView rootView;
    private final IKrnContext krnContext;

    public KrnDelegate(KrnReactRootView rootView, IKrnContext krnContext) {
        this.rootView = rootView;
        this.krnContext = krnContext;
        rootView.setKrnDelegate(this);
    }

    /** The root view. */
    public KrnReactRootView getRootView() {
        return rootView;
    }

    /** The context. */
    public IKrnContext getKrnContext() {
        return krnContext;
    }
}
