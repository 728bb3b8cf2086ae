package com.velbeno.gifshow.valmedex.my

import androidx.recyclerview.widget.RecyclerView
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.ModelTaskSpec
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import com.velbeno.gifshow.valmedex.my.published.ValmeDexMyPublishedFragment
import com.velbeno.gifshow.valmedex.my.published.ValmeDexMyPublishedPageViewModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.TestServer
import valmedex.ai.video.chat.R

/**
 * The Me tab's Published page lists the user's published works after the publish button cell,
 * and its Skits tab asks the server for skits only, with no publish button.
 */
@RunWith(RobolectricTestRunner::class)
class MyPublishedListTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    @Test
    fun publishedWorkIsListedAndSkitsTabFiltersIt() {
        val json = MediaType.parse("application/json")
        val api = ValmedexApiFactory.getService()
        val spec = ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }
        val set = TestServer.finishedTask(spec)
        val workId = set.workList!!.single().workId
        api.publishWork(RequestBody.create(json, "{\"workId\":\"$workId\",\"title\":\"Mine\",\"introduction\":\"\"}"))
            .blockingFirst()

        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val fragment = ValmeDexMyPublishedFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pageCursor = (fragment.currentPage()!!.model() as ValmeDexMyPublishedPageViewModel).pageCursor
        val list = pageCursor.dataList
        waitUntil { list.isNotEmpty() }
        // the publish button, then the user's works, newest first (other tests' works of the same user follow)
        assertEquals(ValmeDexMyPublishedPageViewModel.PUBLISH_BUTTON_TYPE, list[0].recycleViewType(0))
        assertTrue(list.drop(1).all { it.recycleViewType(0) == 0 })
        assertEquals(workId.toString(), list[1].id())

        fragment.requireView().findViewById<RecyclerView>(R.id.id_recycle_view)
            .findViewById<android.view.View>(R.id.valmedex_list_tag_btn_skit).performClick()
        waitUntil { pageCursor.loadState == ValmeDexRecycleViewModel.LoadState.SUCCESS }
        assertEquals(ValmeDexRecycleViewModel.LoadState.SUCCESS, pageCursor.loadState)
        assertTrue(list.none { it.id() == workId.toString() })
    }

    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
