package com.velbeno.gifshow.valmedex.explore

import androidx.recyclerview.widget.RecyclerView
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.Argument
import app.valmedex.model.ModelTaskSpec
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedFragment
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import okhttp3.MediaType
import okhttp3.RequestBody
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
 * An explore feed shows the server's feed page by page: settling on its last card asks the server
 * for the page after it, which is added to the feed.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreFeedPagingTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    @Test
    fun lastCardLoadsTheNextPage() {
        // 45 more published works: the feed runs past the two pages of 20 its first load brings (the
        // list chains the second). The skit published last keeps the newest page mixed for other tests.
        val json = MediaType.parse("application/json")
        val api = ValmedexApiFactory.getService()
        val spec = ModelTaskSpec().apply {
            type = ValmeDexTaskType.TXT_2_IMG.value
            arguments.add(Argument("imageCount", "45"))
        }
        val set = TestServer.finishedTask(spec)
        for (work in set.workList!!) {
            api.publishWork(RequestBody.create(json, "{\"workId\":\"${work.workId}\",\"title\":\"Many\",\"introduction\":\"\"}"))
                .blockingFirst()
        }
        api.publishSkit(RequestBody.create(json, "{\"title\":\"Newest\",\"introduction\":\"\"}")).blockingFirst()

        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val fragment = ValmeDexExploreFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { fragment.childFragmentManager.fragments.isNotEmpty() }
        val feed = fragment.childFragmentManager.fragments[0] as ValmeDexHomeFeedFragment
        val list = feed.requireView().findViewById<RecyclerView>(R.id.valmedex_feed_list)
        waitUntil { (list.adapter?.itemCount ?: 0) >= 40 }
        val shown = list.adapter!!.itemCount

        list.smoothScrollToPosition(shown - 1)
        waitUntil { list.adapter!!.itemCount > shown }
        assertTrue(list.adapter!!.itemCount > shown)
    }
}
