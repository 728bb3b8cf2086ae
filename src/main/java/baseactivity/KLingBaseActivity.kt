package baseactivity

import android.os.Bundle
import basepage.SwipeBinder
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import valmedex.ai.video.chat.R

/**
 * Swipe-back activity that shows one page fragment (createFragment) in the container
 * R.id.valmedex_fragment_container of its layout (getLayoutId), and asks that page first on back.
 */
abstract class KLingBaseActivity : SwipeBinder() {

    abstract fun createFragment(): ValmeDexBaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(R.id.valmedex_fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.valmedex_fragment_container, createFragment(), getPageTag())
                .commitNow()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.valmedex_fragment_container)
        if (fragment is ValmeDexBaseFragment && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
