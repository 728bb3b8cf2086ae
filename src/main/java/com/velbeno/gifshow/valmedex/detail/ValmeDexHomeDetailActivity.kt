package com.velbeno.gifshow.valmedex.detail

import base.FragmentHostActivity
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment

/**
 * The work detail page of a task set (extras "valmedex_history_item" and "from_type", which the
 * fragment reads from this activity's intent).
 */
class ValmeDexHomeDetailActivity : FragmentHostActivity() {

    override fun createFragment(): ValmeDexBaseFragment = ValmeDexWorkDetailFragment()
}
