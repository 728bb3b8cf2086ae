package com.velbeno.gifshow.valmedex.generate

import base.FragmentHostActivity
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment

/**
 * The generation-finished page, opened by the link valmedex://generate_finish?taskId=..&work_id=..&task_type=..
 * (the create page opens it after a submit); the fragment reads the link from this activity's intent.
 */
class ValmeDexGenerateFinishActivity : FragmentHostActivity() {

    override fun createFragment(): ValmeDexBaseFragment = ValmeDexGenerateFinishFragment()
}
