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
        addHostedPage(::createFragment)
    }

    override fun onBackPressed() {
        if (!hostedPageTookBack()) {
            super.onBackPressed()
        }
    }
}

/**
 * Puts the page made by [create] into the container R.id.valmedex_fragment_container, unless a
 * re-created activity holds it there already (the hosts of one page: FragmentHostActivity, KLingBaseActivity).
 */
fun GifshowActivity.addHostedPage(create: () -> ValmeDexBaseFragment) {
    if (supportFragmentManager.findFragmentById(R.id.valmedex_fragment_container) == null) {
        supportFragmentManager.beginTransaction()
            .add(R.id.valmedex_fragment_container, create(), getPageTag())
            .commitNow()
    }
}

/** Asks the page in the container R.id.valmedex_fragment_container on back; true when it took the press. */
fun GifshowActivity.hostedPageTookBack(): Boolean {
    val fragment = supportFragmentManager.findFragmentById(R.id.valmedex_fragment_container)
    return fragment is ValmeDexBaseFragment && fragment.onBackPressed()
}
