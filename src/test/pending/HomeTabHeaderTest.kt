package com.velbeno.gifshow.valmedex.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.download.RewardManager
import app.prefs.CommonPrefs
import app.prefs.SwitchStore
import com.kwai.framework.model.user.QCurrentUser
import com.kwai.kds.krn.api.page.KwaiRnActivity
import com.velbeno.gifshow.activity.GifshowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import valmedex.ai.video.chat.R

/**
 * The home tab's header: the banner card shows the banner of the home data and keeps it for the
 * next start; a new user's reward hint shows as the tip under the member card; the image-to-video
 * entrance opens the create page for that task type.
 * (Kept out of src/test/java until app/download/ValmeDexNavigator.kt and the activities it starts
 * compile. The tip test needs a user who has claimed no reward yet on the server stand-in, which
 * PayRewardTest's claim ends for the rest of the run.)
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabHeaderTest {
    @After
    fun logOut() {
        QCurrentUser.me().setApiServiceToken("")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openHomeTab(): ValmeDexHomeTabFragment {
        TestServer.start()
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val tab = ValmeDexHomeTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    @Test
    fun bannerShowsTheHomeDataBannerAndKeepsIt() {
        CommonPrefs.putBoolean("home_info_enable", true)
        val banner = openHomeTab().requireView().findViewById<View>(R.id.valmedex_home_banner_view)
        waitFor { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(CommonPrefs.getString("home_banner_url", "").endsWith("banner.png"))
    }

    @Test
    fun newUserHintShowsAsTheMemberCardTip() {
        QCurrentUser.me().setApiServiceToken("token")
        SwitchStore.save("valmedex_pay_reward_enable", false)
        RewardManager.setRewardEnabled(true)
        openHomeTab()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.latestPopupWindow?.isShowing == true }
        val tip = app.latestPopupWindow.contentView
        assertEquals("Daily reward", tip.findViewById<TextView>(R.id.valmedex_reward_title).text.toString())
    }

    @Test
    fun imageToVideoEntranceOpensTheCreatePage() {
        val tab = openHomeTab()
        KwaiRnActivity.launched.clear()
        tab.requireView().findViewById<View>(R.id.valmedex_home_entrance_img_2_video).performClick()
        val params = KwaiRnActivity.launched.single().params
        assertEquals("1", params["task_type"])
        assertEquals("Home", params["source"])
    }
}
