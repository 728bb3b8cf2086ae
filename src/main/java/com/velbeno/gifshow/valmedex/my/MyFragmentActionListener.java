/*
 * Forwards a fold callback to the navigator, which opens the main page through openMainRn with the
 * fragment's host context; the action code is ignored.
 */
package com.velbeno.gifshow.valmedex.my;

import component.Callbacks;
import app.download.ValmeDexNavigator;

public final class MyFragmentActionListener implements Callbacks.FoldListener {
    public final ValmeDexMyFragment fragment;

    public MyFragmentActionListener(ValmeDexMyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void onFold(int action) {
        ValmeDexNavigator.INSTANCE.openMainRn(this.fragment.getHostContext());
    }
}
