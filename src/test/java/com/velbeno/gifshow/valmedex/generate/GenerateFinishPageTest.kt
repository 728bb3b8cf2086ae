/*
 * The stub server's finished task supplies the page's data. The link carries the task id, the
 * task's first work id and the task type. The intent that ValmeDexNavigator.openUri starts is
 * checked to resolve to the finish activity, and the same intent then builds the page. Adapter
 * positions count the header rows and data positions do not, so the tapped row is found as header
 * count plus data index. The feed is checked through its fragment's view model, whose data list is
 * indexed by the feed's first visible position.
 */
package com.velbeno.gifshow.valmedex.generate

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.ValmeDexNavigator
import app.valmedex.model.ModelTaskSpec
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewAdapter
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import feedlist.KLingFeedViewModel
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
 * The generation-finished page opens from its app link, as the create page opens it after a
 * submit, with the task's title; a tap on a reference work opens the full-screen feed on the page's
 * list, at that work.
 */
@RunWith(RobolectricTestRunner::class)
class GenerateFinishPageTest {
    @Test
    fun theLinkOpensThePageAndAReferenceOpensTheFeedAtIt() {
        // This class has no @Before method, so the server is started inside the test.
        TestServer.start()
        val spec = ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }
        val set = TestServer.finishedTask(spec)
        val home = Robolectric.buildActivity(ValmeDexHomeActivity::class.java).setup().get()
        ValmeDexNavigator.openUri(home, "valmedex://generate_finish?taskId=${set.task!!.id}" +
            "&work_id=${set.workList!![0].workId}&task_type=${spec.type}")
        val link = shadowOf(home).nextStartedActivity
        // resolveActivity asks the package manager which activity handles the intent, so the check
        // follows the link's routing and not a fixed component.
        assertEquals(ValmeDexGenerateFinishActivity::class.java.name, link.resolveActivity(home.packageManager).className)

        val page = Robolectric.buildActivity(ValmeDexGenerateFinishActivity::class.java, link).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.id_recycle_view)
        val adapter = list.adapter as ValmeDexRecycleViewAdapter<*>
        // Data item 1 is the one to be tapped; it must exist and have a non-empty id, so that the
        // final comparison checks a real id.
        assertTrue(waitUntil { adapter.getDataCount() >= 2 && (adapter.getDataItem(1) as ValmeDexSkitWorkMixData).id().isNotEmpty() })
        val tapped = adapter.getDataItem(1) as ValmeDexSkitWorkMixData
        // With, say, one header row, data item 1 sits at adapter position 2. The list scrolls
        // there first because findViewHolderForAdapterPosition returns null for rows that are not
        // laid out.
        list.scrollToPosition(adapter.getHeaderCount() + 1)
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(adapter.getHeaderCount() + 1) != null })
        list.findViewHolderForAdapterPosition(adapter.getHeaderCount() + 1)!!.itemView
            .findViewById<android.view.View>(R.id.valmedex_work_item).performClick()

        // nextStartedActivity takes the intent that the tap passed to startActivity.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(ValmeDexHomeFeedActivity::class.java.name, opened.component!!.className)
        val feed = Robolectric.buildActivity(ValmeDexHomeFeedActivity::class.java, opened).setup().get()
        val pages = feed.findViewById<RecyclerView>(R.id.valmedex_feed_list)
        assertTrue(waitUntil { pages.childCount > 0 })
        // The first visible position is used directly as an index into the feed model's data list,
        // so the check expects the feed to open scrolled to the tapped work.
        val shown = (pages.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val feedPage = feed.supportFragmentManager.findFragmentById(R.id.valmedex_fragment_container) as ValmeDexComponentFragment
        assertEquals(tapped.id(), (feedPage.currentPage()!!.model() as KLingFeedViewModel).getFeedListModel().getDataList()[shown].id())
    }
}
