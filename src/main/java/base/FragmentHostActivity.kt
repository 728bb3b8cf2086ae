package base

import android.os.Bundle
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import valmedex.ai.video.chat.R

/**
 * Activity that shows one page fragment (createFragment) in the container
 * R.id.valmedex_fragment_container of its layout, and asks that page first on back.
 */
abstract class FragmentHostActivity : GifshowActivity() {

    abstract fun createFragment(): ValmeDexBaseFragment

    /** A layout given here must hold a container with the id valmedex_fragment_container. */
    open fun getLayoutId(): Int = R.layout.valmedex_activity_fragment_host

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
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
