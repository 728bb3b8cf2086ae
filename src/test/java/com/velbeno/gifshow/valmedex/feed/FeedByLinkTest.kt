package com.velbeno.gifshow.valmedex.feed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.upload.valmedex.ValmedexApiFactory
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R

/**
 * The full-screen feed opened by a link with a work id loads that work from the server and shows
 * it as its one page; a guest's tap on the star button of the page signs in through the login gate
 * and then stars the work on the server.
 */
@RunWith(RobolectricTestRunner::class)
class FeedByLinkTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    @Test
    fun linkedWorkIsShownAndStarred() {
        val api = ValmedexApiFactory.getService()
        val workId = TestServer.publishedWork(ValmeDexTaskType.TXT_2_IMG, "Mine")

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("valmedex://feed?work_id=$workId"))
        val activity = Robolectric.buildActivity(ValmeDexHomeFeedActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.valmedex_feed_list)
        waitUntil { list.adapter?.itemCount == 1 && list.childCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)

        list.getChildAt(0).findViewById<View>(R.id.valmedex_ll_work_star).performClick()
        waitUntil { api.queryWork(workId).blockingFirst().body().data!!.starred }
        assertTrue(api.queryWork(workId).blockingFirst().body().data!!.starred)
    }
}
