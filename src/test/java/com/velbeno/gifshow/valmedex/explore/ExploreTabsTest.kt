/*
 * Adds a ValmeDexExploreFragment to a GifshowActivity and checks that its TabLayout lists For you,
 * Material and Skit. One test passes the fragment a landscape configuration and then a portrait
 * one and checks that the tabs hide and show again. The other detaches and reattaches the fragment
 * and checks that the new view still has the three tabs and a pager adapter with three pages.
 */
package com.velbeno.gifshow.valmedex.explore

import android.content.res.Configuration
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.velbeno.gifshow.activity.GifshowActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import valmedex.ai.video.chat.R

/**
 * The Explore tab shows its three feeds as tabs (For you, Material, Skit); turned to landscape it
 * hides the tabs, and back in portrait shows them again.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreTabsTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    @Test
    fun threeFeedTabsHiddenInLandscape() {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val fragment = ValmeDexExploreFragment()
        // commitNow adds the fragment at once, so its view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.explore_tab_layout)
        assertEquals(listOf("For you", "Material", "Skit"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // A copy of the current configuration with only the orientation changed is given straight
        // to onConfigurationChanged; the activity itself is never rotated.
        val landscape = Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        fragment.onConfigurationChanged(landscape)
        assertEquals(View.GONE, tabs.visibility)
        fragment.onConfigurationChanged(Configuration(landscape).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertEquals(View.VISIBLE, tabs.visibility)
    }

    @Test
    fun aRecreatedViewKeepsTheThreeTabs() {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val fragment = ValmeDexExploreFragment()
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Detaching destroys the fragment's view and attaching builds a new one, so the checks
        // below run on the recreated view.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.explore_tab_layout)
        assertEquals(listOf("For you", "Material", "Skit"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The pager adapter must also hold exactly three pages, matching the three tabs.
        assertEquals(3, fragment.mViewPage.adapter!!.count)
    }
}
