/*
 * The home tab fragment is hosted on a plain activity, and its lists are read through the view
 * models of its child list fragments, via itemsOf, instead of through views. One test follows a
 * tab selection into the pager and then into the skit list's data. The other detaches and
 * reattaches the fragment so that it builds a new view, and checks that the pager and the child
 * fragments are not duplicated.
 */
package com.velbeno.gifshow.valmedex.home

import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListFragment
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R

/**
 * The home tab's first list shows the published works and skits of the server's feed; tapping the
 * Skit tab of the header turns the pager to the skit list, which loads the skits only.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabListsTest {
    /**
     * The casts and currentPage()!! make the test fail at once if the child is not a home list
     * fragment or has no page yet.
     */
    private fun itemsOf(fragment: Fragment) =
        ((fragment as ValmeDexHomeListFragment).currentPage()!!.model() as ValmeDexHomeListViewModel).recycleViewModel.dataList

    @Test
    fun recommendListShowsTheFeedAndTheSkitTabOnlySkits() {
        TestServer.start()
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val tab = ValmeDexHomeTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The pager adds its pages on its first layout.
        shadowOf(Looper.getMainLooper()).idle()

        val pager = tab.mViewPage
        // The poll waits for both the four pages and the first list's data; child fragment 0 is
        // taken to be the recommend list.
        waitUntil { pager.adapter?.count == 4 && itemsOf(tab.childFragmentManager.fragments[0]).isNotEmpty() }
        val recommend = itemsOf(tab.childFragmentManager.fragments[0])
        // The recommend list must mix both kinds: at least one skit and at least one other work.
        assertTrue(recommend.any { it.isSkit() } && recommend.any { !it.isSkit() })

        // Tab index 3 selects the Skit tab, and the pager follows it to item 3.
        tab.requireView().findViewById<TabLayout>(R.id.valmedex_home_tab_layout).getTabAt(3)!!.select()
        waitUntil { pager.currentItem == 3 }
        assertEquals(3, pager.currentItem)
        // The skit list is found by its listType, so the check does not depend on where that
        // fragment sits in the child fragment list.
        val skitFragment = tab.childFragmentManager.fragments.first {
            (it as ValmeDexHomeListFragment).listType == ValmeDexHomeListViewModel.ListType.SKIT
        }
        // The fragment exists before its view does, so the view is awaited before its model's data
        // is read.
        waitUntil { skitFragment.view != null && itemsOf(skitFragment).isNotEmpty() }
        assertTrue(itemsOf(skitFragment).all { it.isSkit() })
    }

    @Test
    fun aRecreatedViewKeepsTheFourLists() {
        TestServer.start()
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val tab = ValmeDexHomeTabFragment()
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Detaching destroys the tab's view but keeps the fragment, and attaching builds a new
        // view. A count of four afterwards shows that the new view reused the existing list
        // fragments instead of adding a second set.
        fragments.beginTransaction().detach(tab).commitNow()
        fragments.beginTransaction().attach(tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, tab.mViewPage.adapter!!.count)
        assertEquals(4, tab.childFragmentManager.fragments.size)
    }
}
