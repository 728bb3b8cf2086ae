package com.velbeno.gifshow.valmedex.base.activity

import base.FragmentHostActivity
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment

/**
 * Shows one page fragment, named by its class in the extra "fragment"; the other extras are the
 * fragment's arguments.
 */
class ValmeDexSingleFragmentActivity : FragmentHostActivity() {

    override fun createFragment(): ValmeDexBaseFragment {
        val fragmentClass = intent.getSerializableExtra("fragment") as Class<*>
        return (fragmentClass.newInstance() as ValmeDexBaseFragment).apply {
            arguments = intent.extras
        }
    }
}
