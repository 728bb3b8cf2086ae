package baseactivity

import android.os.Bundle
import base.addHostedPage
import base.hostedPageTookBack
import basepage.SwipeBackActivity
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment

/**
 * Swipe-back activity that shows one page fragment (createFragment) in the container
 * R.id.valmedex_fragment_container of its layout (getLayoutId), and asks that page first on back,
 * as FragmentHostActivity does.
 */
abstract class KLingBaseActivity : SwipeBackActivity() {

    abstract fun createFragment(): ValmeDexBaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHostedPage(::createFragment)
    }

    override fun onBackPressed() {
        if (!hostedPageTookBack()) {
            super.onBackPressed()
        }
    }
}
