package com.velbeno.gifshow.valmedex.personalpage

import android.os.Bundle
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment

/**
 * Hosts another user's page; its models are shared with the feed opened from its list.
 */
class ValmeDexPersonalFragment : ValmeDexComponentFragment() {

    override fun createPage(savedInstanceState: Bundle?): ValmeDexComponentPage<*> {
        setFeedSourceTag("personal_page_publish_model")
        return ValmeDexPersonalPage(this, requireArguments())
    }
}
