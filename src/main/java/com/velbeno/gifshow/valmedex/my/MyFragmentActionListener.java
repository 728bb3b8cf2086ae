package com.velbeno.gifshow.valmedex.my;

import component.Callbacks;
import app.download.ValmeDexNavigator;
import app.download.VipTextStyler;

import java.util.Objects;

public final class MyFragmentActionListener implements Callbacks.FoldListener {
    public final ValmeDexMyFragment fragment;

    public MyFragmentActionListener(ValmeDexMyFragment myFragment) {
        this.fragment = myFragment;
    }

    /**
     * The action code is ignored; every fold opens the main RN page using the fragment's host
     * context.
     */
    @Override
    public final void onFold(int action) {
        Objects.requireNonNull(VipTextStyler.INSTANCE);
        ValmeDexNavigator.INSTANCE.openMainRn(this.fragment.getHostContext());
    }
}
