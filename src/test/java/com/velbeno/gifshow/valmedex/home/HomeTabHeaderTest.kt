package com.velbeno.gifshow.valmedex.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.CommonPrefs
import app.valmedex.model.ShareCard
import com.google.gson.Gson
import com.kwai.kds.krn.api.page.KwaiRnActivity
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import com.velbeno.gifshow.util.rx.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import stubserver.ValmedexStubServer
import valmedex.ai.video.chat.R

/**
 * The home tab's header: the banner card shows the banner of the home data and keeps it for the
 * next start; a new user's reward hint shows as the tip under the member card; the image-to-video
 * entrance opens the create page for that task type; the AI sound entrance shows once the profile
 * refresh brings the user's features, and opens its create page.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabHeaderTest {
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
        waitUntil { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(CommonPrefs.getString("home_banner_url", "").endsWith("banner.png"))
    }

    @Test
    fun newUserHintShowsAsTheMemberCardTip() {
        openHomeTab()
        // Posted the way RewardManager posts the server's hint, which the server gives only to a
        // user who never claimed a reward (no longer so once another test has claimed one).
        val hint = Gson().fromJson("""{"title":"Daily reward","subtitle":"Collect 10 points today"}""", ShareCard::class.java)
        RxBus.INSTANCE.post(hint)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.latestPopupWindow?.isShowing == true }
        val tip = app.latestPopupWindow.contentView
        assertEquals("Daily reward", tip.findViewById<TextView>(R.id.valmedex_reward_title).text.toString())
        // A window left showing would lay itself out while the next test sets up its application.
        app.latestPopupWindow.dismiss()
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

    @Test
    fun aiSoundEntranceShowsWithTheUsersFeaturesAndOpensTheCreatePage() {
        TestServer.start()
        val activity = Robolectric.buildActivity(ValmeDexHomeActivity::class.java).setup().get()
        val features = listOf("effect_kwave_txt2audio", "effect_kwave_video_add_audio")
        lateinit var entrance: View
        waitUntil { activity.findViewById<View>(R.id.valmedex_home_entrance_ai_sound)?.also { entrance = it } != null }
        assertEquals(View.GONE, entrance.visibility)
        // (the server's user has both features while signing in and on the Me tab)
        features.forEach { ValmedexStubServer.setFeature(it, true) }
        try {
            TestServer.signIn(activity)
            activity.findViewById<View>(R.id.valmedex_home_click_area_me).performClick()
            waitUntil { entrance.visibility == View.VISIBLE }
        } finally {
            features.forEach { ValmedexStubServer.setFeature(it, false) }
        }
        activity.findViewById<View>(R.id.valmedex_click_area_home).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(entrance.isShown)

        KwaiRnActivity.launched.clear()
        entrance.performClick()
        assertEquals("5", KwaiRnActivity.launched.single().params["task_type"])
    }
}
