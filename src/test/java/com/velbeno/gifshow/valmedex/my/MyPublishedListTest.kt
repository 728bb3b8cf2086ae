/*
 * Each test seeds the stub server with published works or picks a signed-in user, attaches the
 * published page to a live activity, then polls the page model's recycle list with waitUntil until
 * the server's answer lands. The assertions then check the cells, click through to the feed or the
 * create page, and read the model's loadState, loadType and scrollPosition. The server is started
 * before every test so that the fragment's first request reaches it. User 1 is signed back in
 * after every test because one test switches the server's user.
 */
package com.velbeno.gifshow.valmedex.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.PageNames
import com.kwai.kds.krn.api.page.KwaiRnActivity
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedActivity
import feedlist.KLingFeedViewModel
import org.robolectric.Shadows.shadowOf
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import com.velbeno.gifshow.valmedex.my.published.ValmeDexMyPublishedFragment
import com.velbeno.gifshow.valmedex.my.published.ValmeDexMyPublishedPageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import stubserver.ValmedexStubServer
import valmedex.ai.video.chat.R

/**
 * The Me tab's Published page lists the user's published works after the publish button cell,
 * and its Skits tab asks the server for skits only, with no publish button. Its filter row stays;
 * a cell opens the full-screen feed at its work, the publish button cell the create page, and an
 * empty list shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
class MyPublishedListTest {
    @Before
    fun startServer() {
        // This runs before any fragment is attached, because the page loads its list as soon as it
        // is committed.
        TestServer.start()
    }

    @After
    fun signBackIn() {
        // anEmptyListShowsTheEmptyState signs in user 3, who has published nothing; without this
        // reset, a later test would load that user's empty list.
        ValmedexStubServer.signInAs(1)
    }

    @Test
    fun publishedWorkIsListedAndSkitsTabFiltersIt() {
        // The work is created before the page opens, so the first load already includes it.
        val workId = TestServer.publishedWork(ValmeDexTaskType.TXT_2_IMG, "Mine")

        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val fragment = ValmeDexMyPublishedFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The cast assumes that the current page's model is the published page model, and the test
        // keeps this one reference and polls it, so it relies on the list being filled in place.
        val pageCursor = (fragment.currentPage()!!.model() as ValmeDexMyPublishedPageViewModel).recycleViewModel
        val list = pageCursor.dataList
        waitUntil { list.isNotEmpty() }
        // the publish button, then the user's works, newest first (other tests' works of the same user follow)
        assertEquals(ValmeDexMyPublishedPageViewModel.PUBLISH_BUTTON_TYPE, list[0].recycleViewType(0))
        // Every cell after index 0 reports view type 0, so the button type appears only once, in
        // the first slot.
        assertTrue(list.drop(1).all { it.recycleViewType(0) == 0 })
        // Works come newest first, so index 1, right after the button, is the work created at the
        // start of this test.
        assertEquals(workId, list[1].id())

        // The skit tag is looked up inside the RecyclerView because the filter row is itself an
        // adapter row.
        fragment.requireView().findViewById<RecyclerView>(R.id.id_recycle_view)
            .findViewById<android.view.View>(R.id.valmedex_list_tag_btn_skit).performClick()
        waitUntil { pageCursor.loadState == ValmeDexRecycleViewModel.LoadState.SUCCESS }
        assertEquals(ValmeDexRecycleViewModel.LoadState.SUCCESS, pageCursor.loadState)
        // The skit filter reloads the same list, and the text-to-image work must no longer be in
        // it.
        assertTrue(list.none { it.id() == workId })
    }

    private fun openPage(): ValmeDexMyPublishedFragment {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val fragment = ValmeDexMyPublishedFragment()
        // commitNow attaches the fragment synchronously, so its view exists when the fragment is
        // returned.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun aCellOpensTheFeedAtItsWorkAndThePublishCellTheCreatePage() {
        val workId = TestServer.publishedWork(ValmeDexTaskType.TXT_2_IMG, "Mine")
        val fragment = openPage()
        val list = (fragment.currentPage()!!.model() as ValmeDexMyPublishedPageViewModel).recycleViewModel.dataList
        // A size above 1 means the button plus at least one work.
        waitUntil { list.size > 1 }
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.id_recycle_view)
        assertTrue(recycler.findViewById<View>(R.id.valmedex_list_tag_btn_all).isShown)

        // adapter rows: the filter row, the publish button, then the works
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.valmedex_work_item).performClick()
        // The shadow records the started intent without launching it, and the next line builds the
        // feed activity from that intent.
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ValmeDexHomeFeedActivity::class.java.name, opened.component!!.className)
        val feed = Robolectric.buildActivity(ValmeDexHomeFeedActivity::class.java, opened).setup().get()
        val feedPage = feed.supportFragmentManager.findFragmentById(R.id.valmedex_fragment_container) as ValmeDexComponentFragment
        val feedList = (feedPage.currentPage()!!.model() as KLingFeedViewModel).getFeedListModel()
        // The feed's selected position must point at the tapped work, so the feed opens on it
        // rather than at its top.
        assertEquals(workId, feedList.getDataList()[feedList.getSelectedPosition().value!!].id())

        // launched is a shared record, and clearing it lets single() see only this click.
        KwaiRnActivity.launched.clear()
        // Adapter position 1 is the publish button, right after the filter row at position 0.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rl_publish).performClick()
        assertEquals(PageNames.CreatePage.name, KwaiRnActivity.launched.single().bundleId)
    }

    @Test
    fun theListFollowsTheWorkTheFeedReaches() {
        // The works are created in order 1 to 3, so the newest-first list holds works[2] at index
        // 1, works[1] at 2 and works[0] at 3.
        val works = (1..3).map { TestServer.publishedWork(ValmeDexTaskType.TXT_2_IMG, "Mine $it") }
        val fragment = openPage()
        val pageCursor = (fragment.currentPage()!!.model() as ValmeDexMyPublishedPageViewModel).recycleViewModel
        // A size above 3 means the button plus all three works.
        waitUntil { pageCursor.dataList.size > 3 }
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.id_recycle_view)
        // the newest work is the first cell, after the filter row and the publish button
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.valmedex_work_item).performClick()
        val feed = Robolectric.buildActivity(ValmeDexHomeFeedActivity::class.java, shadowOf(fragment.requireActivity()).nextStartedActivity).setup().get()
        val cards = feed.findViewById<RecyclerView>(R.id.valmedex_feed_list)
        // Feed card 2 is the third work; the page list has the button at index 0, so 2 + 1 = 3 is
        // the position the page should follow.
        cards.smoothScrollToPosition(2)
        waitUntil(50) { pageCursor.scrollPosition.value == 3 }
        // the third work's cell, counting the publish button cell
        assertEquals(3, pageCursor.scrollPosition.value)
        // Index 3 holds works[0], the oldest of the three, matching the trace for the line that
        // creates them.
        assertEquals(works[0], pageCursor.dataList[3].id())
    }

    @Test
    fun anEmptyListShowsTheEmptyState() {
        // a user who published nothing
        ValmedexStubServer.signInAs(3)
        val fragment = openPage()
        val model = fragment.currentPage()!!.model() as ValmeDexMyPublishedPageViewModel
        // loadState alone does not say whether anything came back, so the next line checks that
        // loadType is EMPTY.
        waitUntil { model.recycleViewModel.loadState == ValmeDexRecycleViewModel.LoadState.SUCCESS }
        assertEquals(ValmeDexRecycleViewModel.LoadType.EMPTY, model.recycleViewModel.loadType.value)
        // tv_button is the empty state's button, which is shown only when the list is empty.
        val button = fragment.requireView().findViewById<TextView>(R.id.tv_button)
        assertTrue(button.isShown)
        assertEquals("Go create", button.text.toString())
        KwaiRnActivity.launched.clear()
        button.performClick()
        assertEquals(PageNames.CreatePage.name, KwaiRnActivity.launched.single().bundleId)
    }
}
