/*
 * Hosts the publish fragment in a full-screen activity with a dark status bar; the screen slides
 * in from the bottom and slides back out when finished.
 */
package com.velbeno.gifshow.valmedex.publish;

import android.graphics.Color;
import android.os.Bundle;

import base.FragmentHostActivity;
import toolkit.StatusBarUtil;

import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment;
import com.velbeno.gifshow.valmedex.common.util.WindowUtils;

import valmedex.ai.video.chat.R;

import org.jetbrains.annotations.NotNull;

public final class ValmeDexPublishActivity extends FragmentHostActivity {

    @Override
    @NotNull
    public ValmeDexBaseFragment createFragment() {
        return new ValmeDexPublishFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The new screen slides in from the bottom; the 0 gives the outgoing screen no animation.
        overridePendingTransition(R.anim.slide_in_from_bottom, 0);
        StatusBarUtil.setStatusBarColor(getWindow(), Color.parseColor("#0F0F0F"));
        WindowUtils.makeFullscreen(getWindow());
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish(), so the slide-out to the bottom is used as the closing
        // transition.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }
}
