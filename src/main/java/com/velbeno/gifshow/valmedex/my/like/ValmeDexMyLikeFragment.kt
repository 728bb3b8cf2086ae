package com.velbeno.gifshow.valmedex.my.like

import android.os.Bundle
import callback.FragmentCallback
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import valmedex.mylike.MyLikePage

/**
 * The Me tab's Likes page. Its view models are shared under "ValmeDexMyLikeFragment" so that the
 * feed opened from the list (WorkClickCallback) pages through the same list.
 */
class ValmeDexMyLikeFragment : ValmeDexComponentFragment(), FragmentCallback {

    override fun createPage(savedInstanceState: Bundle?): ValmeDexComponentPage<*> {
        setFeedSourceTag("ValmeDexMyLikeFragment")
        return MyLikePage(this)
    }
}
