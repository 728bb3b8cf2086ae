/*
 * Launches ValmeDexHomeActivity under Robolectric against the stub server. It checks tab
 * switching, the create dialog, the settings drawer, deep links, clipboard shares, analytics
 * events and in-app URI routing. A tab counts as shown when its fragment, looked up by tag, exists
 * and is not hidden, so the tag list must match the tags the activity uses. Each action that posts
 * work is followed by idling the main looper, so fragment transactions and views settle before the
 * assertions.
 */
package com.velbeno.gifshow.valmedex

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import analytics.Analytics
import com.google.android.material.tabs.TabLayout
import app.download.ValmeDexNavigator
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.common.event.ValmeDexMainPageEvent
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import valmedex.ai.video.chat.R
import java.time.Duration

/**
 * The launcher as a user meets it: the home tab first, the bottom bar and the main-page event switching
 * tabs, the settings drawer, links and shared texts opening the feed, the open event, and URI routing.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLauncherTest {

    /**
     * Fragment tags of the four tabs, in bottom bar order; shownTab filters this list.
     */
    private val tabs = listOf("ValmeDexHomeTabFragment", "ValmeDexExploreFragment", "ValmeDexAssetsFragment", "ValmeDexMyFragment")

    @Before
    fun startServer() {
        TestServer.start()
    }

    /**
     * Builds the activity with or without a starting intent, takes it through setup (create,
     * start, resume) and drains the main looper.
     */
    private fun launch(intent: Intent? = null): ValmeDexHomeActivity {
        val controller = if (intent == null) Robolectric.buildActivity(ValmeDexHomeActivity::class.java)
        else Robolectric.buildActivity(ValmeDexHomeActivity::class.java, intent)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * A missing fragment yields null, which is not false, so tabs that were never created are not
     * listed.
     */
    private fun shownTab(activity: ValmeDexHomeActivity): List<String> =
        tabs.filter { activity.supportFragmentManager.findFragmentByTag(it)?.isHidden == false }

    @Test
    fun launchShowsTheHomeTabAndTheBottomBarSwitchesTabs() {
        val activity = launch()
        assertEquals(listOf("ValmeDexHomeTabFragment"), shownTab(activity))
        assertTrue(activity.findViewById<View>(R.id.valmedex_click_area_home).isShown)

        val areas = mapOf(
            R.id.valmedex_click_area_explore to "ValmeDexExploreFragment",
            R.id.valmedex_home_click_area_assets to "ValmeDexAssetsFragment",
            R.id.valmedex_home_click_area_me to "ValmeDexMyFragment",
            R.id.valmedex_click_area_home to "ValmeDexHomeTabFragment"
        )
        // Home is clicked last, so the create dialog check that follows starts from the home tab.
        for ((area, tab) in areas) {
            activity.findViewById<View>(area).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(tab), shownTab(activity))
        }

        // Create opens the create dialog over the shown tab; its close button hides it
        activity.findViewById<View>(R.id.valmedex_click_area_select_entrance).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.valmedex_home_dialog_create_video).isShown)
        // The create dialog sits over the page and does not change which tab is shown.
        assertEquals(listOf("ValmeDexHomeTabFragment"), shownTab(activity))
        activity.findViewById<View>(R.id.valmedex_home_dialog_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.findViewById<View>(R.id.valmedex_home_dialog_create_video).isShown)

        // openAssets and openHome reach the shown page through the main-page event
        RxBus.INSTANCE.post(ValmeDexMainPageEvent(ValmeDexMainPageEvent.PageType.ASSETS))
        // Idling runs the event's handling before the shown tab is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ValmeDexAssetsFragment"), shownTab(activity))
    }

    @Test
    fun theMeTabKeepsItsTwoTabsWhenItsViewIsRecreated() {
        val activity = launch()
        activity.findViewById<View>(R.id.valmedex_home_click_area_me).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = activity.supportFragmentManager
        val me = fragments.findFragmentByTag("ValmeDexMyFragment")!!
        // Detaching and reattaching the me fragment destroys and recreates its view. Its tab
        // layout must come back with two tabs, not duplicates.
        fragments.beginTransaction().detach(me).commitNow()
        fragments.beginTransaction().attach(me).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, me.requireView().findViewById<TabLayout>(R.id.valmedex_my_fragment_tablayout).tabCount)
    }

    // The drawer slides as it is drawn: draw frames until its animation ends.
    private fun settle(activity: ValmeDexHomeActivity) {
        // Forty frames of 20 ms give the drawer about 800 ms of simulated time; the bitmap only
        // has to match the decor's size.
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        repeat(40) {
            decor.draw(canvas)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun settingButtonOpensTheDrawerWithTheSettingsAndBackClosesIt() {
        val activity = launch()
        val drawer = activity.findViewById<DrawerLayout>(R.id.valmedex_drawlayout)
        activity.findViewById<View>(R.id.valmedex_btn_setting).performClick()
        settle(activity)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(activity.findViewById<View>(R.id.valmedex_setting_btn_logout).isShown)

        // Back with the drawer open closes the drawer instead of finishing the activity.
        activity.onBackPressed()
        settle(activity)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aLinkWithAWorkIdOpensThatWorkInTheFeed() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("valmedex://home?work_id=42"))
        // The launch intent carries work_id=42. The activity forwards it to the feed activity and
        // clears its own intent data, which the last check confirms.
        val activity = launch(link)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ValmeDexHomeFeedActivity::class.java.name, started.component!!.className)
        assertEquals("42", started.data!!.getQueryParameter("work_id"))
        assertEquals(null, activity.intent.data)
    }

    @Test
    fun aSharedTextInTheClipboardOpensItsWorkOnce() {
        // A shared text that embeds a link whose query has work_id=77.
        val text = "我在可灵AI发现了一个超赞AI作品，千万别错过～ https://share.studio.example/h5-app/share?work_id=77" +
            " ，点击链接或复制本条信息，来可灵AI点燃你的想象力吧！"
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))
        val activity = launch()
        // The clipboard link is acted on only after looper time passes, so three seconds are idled
        // before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ValmeDexHomeFeedActivity::class.java.name, started.component!!.className)
        assertEquals("77", started.data!!.getQueryParameter("work_id"))
        // After the work is opened the clipboard holds an empty clip, so a later launch finds no
        // link to open.
        assertEquals("", (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertTrue(GeneralTracker.events.any { it.name == "CLIPBOARD_SHARE_OPEN" })
    }

    @Test
    fun theFirstResumeLogsTheOpenAndGrowthEvents() {
        Analytics.events.clear()
        launch()
        // The open event is written on the event log's own thread.
        val end = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to five seconds, because idling the looper does not drive that
        // other thread.
        while (Analytics.events.none { it.name == "open" } && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(Analytics.events.any { it.name == "open" })
        // The growth channel event must carry a did parameter.
        assertNotNull(Analytics.events.firstOrNull { it.name == "GROWTH_CHANNEL" }?.params?.get("did"))
    }

    @Test
    fun anAppUriIsOpenedInsideTheApp() {
        val activity = launch()
        ValmeDexNavigator.openUri(activity, "valmedex://home")
        val started = shadowOf(activity).nextStartedActivity
        // openUri restricts the intent to this app's package, and it resolves to the home
        // activity.
        assertEquals(activity.packageName, started.`package`)
        assertEquals(ValmeDexHomeActivity::class.java.name, started.resolveActivity(activity.packageManager).className)
    }
}
