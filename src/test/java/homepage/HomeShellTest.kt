/*
 * Each test starts the stub server and signs in first, then opens ValmeDexHomeActivity through
 * launch, which idles the main looper so that work posted during setup runs. Tab state is read
 * through tab, which finds a fragment by its tag and asks whether its page is shown. Data from the
 * server is awaited with waitUntil, while clicks are followed by idle so that the UI changes they
 * post take effect before the asserts.
 */
package homepage

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.upload.valmedex.ValmedexApiFactory
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.lazy.LazyInitSupportedFragment
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedActivity
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedFragment
import feedlist.KLingFeedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.BottomSheetRouter
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R

/**
 * The home shell: a link with one id opens that item, a tab switch by an event hides the old tab,
 * back closes the create dialog, and a banner's React Native link opens the container.
 */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    @Before
    fun startServer() {
        TestServer.start()
        TestServer.signIn()
    }

    private fun launch(intent: Intent? = null): ValmeDexHomeActivity {
        val controller = if (intent == null) Robolectric.buildActivity(ValmeDexHomeActivity::class.java)
        else Robolectric.buildActivity(ValmeDexHomeActivity::class.java, intent)
        // Idling after setup runs the tasks posted on start, such as routing an incoming link.
        return controller.setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tab(activity: ValmeDexHomeActivity, tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag) as LazyInitSupportedFragment

    @Test
    fun aLinkWithOnlyASkitIdOpensThatSkit() {
        // The skit id comes from the server's own list, so the feed can load it.
        val skitId = ValmedexApiFactory.getService().getSkits("", false, "link").blockingFirst().body().skitList.first().skitId
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("valmedex://home?skit_id=$skitId")))
        val started = shadowOf(activity).nextStartedActivity
        // The forwarded link carries no work_id, only the skit.
        assertNull(started.data!!.getQueryParameter("work_id"))

        val feed = Robolectric.buildActivity(ValmeDexHomeFeedActivity::class.java, started).setup().get()
        val fragment = feed.supportFragmentManager.fragments.single() as ValmeDexHomeFeedFragment
        val list = feed.findViewById<RecyclerView>(R.id.valmedex_feed_list)
        // An item count of exactly 1 shows that the feed holds just the linked skit.
        waitUntil { list.adapter?.itemCount == 1 }
        val shown = (fragment.currentPage()!!.model() as KLingFeedViewModel).getFeedListModel().getDataList()
        assertEquals(listOf(skitId), shown.map { it.skitId })
    }

    @Test
    fun historyShowsAssetsAndHomeIsShownAgainOnItsTab() {
        val activity = launch()
        val home = tab(activity, "ValmeDexHomeTabFragment")
        activity.findViewById<View>(R.id.valmedex_click_area_select_entrance).performClick()
        idle()
        // The history entry sits in the create dialog, which the previous click opened.
        activity.findViewById<View>(R.id.valmedex_home_dialog_history).performClick()
        idle()
        assertTrue(tab(activity, "ValmeDexAssetsFragment").isPageShown())
        assertFalse(home.isPageShown())
        assertTrue(activity.findViewById<View>(R.id.valmedex_home_click_area_assets).isSelected)

        // Clearing the tracker's page shows that the home click itself sets KL_HOME.
        GeneralTracker.setCurrentPage("")
        activity.findViewById<View>(R.id.valmedex_click_area_home).performClick()
        idle()
        assertTrue(home.isPageShown())
        assertFalse(tab(activity, "ValmeDexAssetsFragment").isPageShown())
        assertEquals("KL_HOME", GeneralTracker.currentPage)
    }

    @Test
    fun backClosesTheCreateDialog() {
        val activity = launch()
        activity.findViewById<View>(R.id.valmedex_click_area_select_entrance).performClick()
        idle()
        val dialog = activity.findViewById<View>(R.id.valmedex_home_dialog_create_video)
        assertTrue(dialog.isShown)
        // With the dialog open, back only closes it, and the activity must not finish.
        activity.onBackPressed()
        idle()
        assertFalse(dialog.isShown)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aBannersReactNativeLinkOpensTheContainer() {
        val activity = launch()
        val banner = activity.findViewById<View>(R.id.valmedex_home_banner_view)
        // The banner's first child is assumed to be its ViewPager.
        val pager = (banner as android.view.ViewGroup).getChildAt(0) as ViewPager
        // the server's two banners, not the one kept from an earlier start
        waitUntil { banner.visibility == View.VISIBLE && pager.adapter!!.count == 2 }
        pager.setCurrentItem(1, false)
        idle()
        // The page on screen is the child whose left edge equals the pager's scroll offset.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        // opened is a shared record, and clearing it leaves only this click's route.
        BottomSheetRouter.opened.clear()
        page.performClick()
        val link = BottomSheetRouter.opened.single().uri
        assertEquals("/react/bottom_sheet", link.path)
        assertEquals("vipRecharge", link.getQueryParameter("componentName"))
    }
}
