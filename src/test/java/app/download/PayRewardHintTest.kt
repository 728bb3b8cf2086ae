package app.download

import android.widget.TextView
import app.prefs.SwitchStore
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.home.ValmeDexHomeTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import startup.ModelVersionChecker
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import stubserver.ValmedexStubServer
import valmedex.ai.video.chat.R

/**
 * The pay reward switch comes from the server's platform config: while the server has it off, the
 * home tab shows the server's reward hint (the tip under the member card) instead of claiming.
 * (Runs before PayRewardTest, while the shared server's user has never claimed a reward.)
 */
@RunWith(RobolectricTestRunner::class)
class PayRewardHintTest {
    @After
    fun restore() {
        ValmedexStubServer.setPlatformSwitch("pay_reward_enable", true)
    }

    @Test
    fun withThePayRewardOffTheHomeTabShowsTheHint() {
        TestServer.start()
        // the config fetched as the app started, then again (as on a later start) once the server turned the reward off
        waitUntil { SwitchStore.prefs.contains("valmedex_pay_reward_enable") }
        ValmedexStubServer.setPlatformSwitch("pay_reward_enable", false)
        ModelVersionChecker.fetch()
        waitUntil { !PayRewardConfig.isEnabled() }
        assertFalse(PayRewardConfig.isEnabled())

        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        TestServer.signIn(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ValmeDexHomeTabFragment()).commitNow()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.latestPopupWindow?.isShowing == true }
        assertEquals("Daily reward", app.latestPopupWindow.contentView.findViewById<TextView>(R.id.valmedex_reward_title).text.toString())
    }
}
