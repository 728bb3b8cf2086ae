/*
 * Each test starts the stub server, signs in, and creates its own starred works through the same
 * API the app uses, so the Likes list has known entries. The list is read from the
 * MyLikeViewModel's listViewModel. The same list object, taken before the feed opens, is what the
 * test watches while the feed acts, so the feed's changes must reach the Likes page's own data.
 * The feed is built from the intent the Likes page started, so it gets whatever that page put in
 * it, including the from_type extra.
 */
package com.velbeno.gifshow.valmedex.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.upload.valmedex.ValmedexApiFactory
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import com.velbeno.gifshow.valmedex.my.like.ValmeDexMyLikeFragment
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R
import valmedex.mylike.MyLikeViewModel

/**
 * The Me tab's Likes page lists the works the user starred (app/user/publish/stars), newest first; a tap opens the
 * full-screen feed on that list, and a work unstarred there leaves the list at once.
 */
@RunWith(RobolectricTestRunner::class)
class LikeFromFeedTest {
    @Before
    fun startServer() {
        TestServer.start()
        // The Likes page lists the signed-in user's stars, so a user must exist before any work is
        // starred.
        TestServer.signIn()
    }

    /**
     * A new work is published and then starred through submitWorkFeedback with feedbackType
     * "star". The id goes into the JSON unquoted, as a number, and the id of the published work is
     * returned.
     */
    private fun starredWork(): String {
        val workId = TestServer.publishedWork(ValmeDexTaskType.TXT_2_IMG, "Liked")
        // blockingFirst waits for the answer, so the star exists on the server before the list is
        // loaded.
        ValmedexApiFactory.getService().submitWorkFeedback(
            RequestBody.create(MediaType.parse("application/json"), "{\"workId\":$workId,\"feedbackType\":\"star\"}")
        ).blockingFirst()
        return workId
    }

    private fun openLikes(activity: GifshowActivity): ValmeDexMyLikeFragment {
        val fragment = ValmeDexMyLikeFragment()
        // commitNow adds the fragment at once, so its view and page model exist when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun unstarInTheFeedTakesTheWorkOffTheList() {
        val api = ValmedexApiFactory.getService()
        val workId = starredWork()

        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val fragment = openLikes(activity)
        val list = (fragment.currentPage()!!.model() as MyLikeViewModel).listViewModel.dataList
        // Stars from earlier tests in the same process may also be in the list, so the poll waits
        // for this work only.
        waitUntil { list.any { it.id() == workId } }
        // the newest star comes first (other tests' stars of the same user follow)
        assertEquals(workId, list.first().id())
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.id_recycle_view)
        // Adapter position 0 is the newest star, which is the work this test just created.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.valmedex_my_work_item).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ValmeDexHomeFeedActivity::class.java.name, started.component!!.className)
        // The extra marks the feed as opened from the Likes list; the list the feed shows comes
        // from that page.
        assertEquals("my_like_list", started.getStringExtra("from_type"))
        val feed = Robolectric.buildActivity(ValmeDexHomeFeedActivity::class.java, started).setup().get()
        val cards = feed.findViewById<RecyclerView>(R.id.valmedex_feed_list)
        waitUntil { cards.findViewHolderForAdapterPosition(0) != null }
        // The work is starred, so the star button on the first card removes the star.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.valmedex_ll_work_star).performClick()
        // The poll watches the Likes page's list, not the server, to show that the feed's change
        // reaches it without a reload.
        waitUntil { list.none { it.id() == workId } }
        assertFalse(list.any { it.id() == workId })
        assertFalse(api.queryWork(workId).blockingFirst().body().data!!.starred)
    }

    @Test
    fun theListFollowsTheWorkTheFeedReaches() {
        // Two new stars give the list at least two entries, so the feed has a second page to
        // scroll to.
        starredWork()
        starredWork()
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val fragment = openLikes(activity)
        val listModel = (fragment.currentPage()!!.model() as MyLikeViewModel).listViewModel
        waitUntil { listModel.dataList.size > 1 }
        fragment.requireView().findViewById<RecyclerView>(R.id.id_recycle_view)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.valmedex_my_work_item).performClick()
        val feed = Robolectric.buildActivity(ValmeDexHomeFeedActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Scrolling the feed to its second page should move the Likes list model's scrollPosition
        // to 1, which shows the position flows back from the feed to the list.
        feed.findViewById<RecyclerView>(R.id.valmedex_feed_list).smoothScrollToPosition(1)
        waitUntil(50) { listModel.scrollPosition.value == 1 }
        assertEquals(1, listModel.scrollPosition.value)
    }
}
