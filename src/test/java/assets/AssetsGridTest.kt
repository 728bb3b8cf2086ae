package assets

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.valmedex.model.ModelTaskSpec
import com.velbeno.gifshow.valmedex.assets.ValmeDexAssetsFragment
import com.velbeno.gifshow.valmedex.base.activity.ValmeDexSingleFragmentActivity
import com.velbeno.gifshow.valmedex.detail.ValmeDexHomeDetailActivity
import app.valmedex.model.WorkTaskSet
import app.upload.valmedex.ValmedexApiFactory
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewAdapter
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.MediaType
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R
import java.util.TimeZone

/**
 * The Assets tab lists the user's works from the server (3 columns), the head tabs filter them, and a tap
 * on a cell opens the work's detail page.
 */
@RunWith(RobolectricTestRunner::class)
class AssetsGridTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    private fun createWork(type: ValmeDexTaskType) {
        TestServer.finishedTask(ModelTaskSpec().apply { this.type = type.value })
    }

    // other tests' works of the same user are listed too: wait until the rows meet the condition
    private fun waitFor(list: RecyclerView, rows: (Int) -> Boolean) {
        assertTrue(waitUntil { rows(dataRows(list)) })
    }

    // the last row of the list is its load-more footer
    private fun dataRows(list: RecyclerView) = list.adapter!!.itemCount - 1

    @Test
    fun myWorksAreListedAndFilteredByTab() {
        createWork(ValmeDexTaskType.TXT_2_IMG)
        createWork(ValmeDexTaskType.TXT_2_VIDEO)
        val intent = Intent(RuntimeEnvironment.getApplication(), ValmeDexSingleFragmentActivity::class.java)
            .putExtra("fragment", ValmeDexAssetsFragment::class.java)
        val activity = Robolectric.buildActivity(ValmeDexSingleFragmentActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.id_recycle_view)
        waitFor(list) { it >= 2 }
        val all = dataRows(list)
        assertEquals(3, (list.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)

        activity.findViewById<TextView>(R.id.valmedex_my_work_tab_video).performClick()
        waitFor(list) { it in 1 until all }

        // a tap on a cell opens the work's detail page
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ValmeDexHomeDetailActivity::class.java.name, started.component!!.className)
        assertEquals("my_create", started.getStringExtra("from_type"))
        assertTrue((started.getSerializableExtra("valmedex_history_item") as WorkTaskSet).isVideoType())
    }

    @Test
    fun aCellShowsItsOwnSetInAnyTimeZone() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val task = TestServer.finishedTask(ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_VIDEO.value }).task!!
            ValmedexApiFactory.getService().submitAttitude(RequestBody.create(MediaType.parse("application/json"),
                "{\"taskIds\":[${task.id}],\"attitudeType\":\"favor\"}")).blockingFirst()
            val intent = Intent(RuntimeEnvironment.getApplication(), ValmeDexSingleFragmentActivity::class.java)
                .putExtra("fragment", ValmeDexAssetsFragment::class.java)
            val list = Robolectric.buildActivity(ValmeDexSingleFragmentActivity::class.java, intent).setup().get()
                .findViewById<RecyclerView>(R.id.id_recycle_view)
            val adapter = list.adapter as ValmeDexRecycleViewAdapter<*>
            assertTrue(waitUntil { (adapter.getDataItem(0) as? WorkTaskSet)?.task?.id == task.id && list.findViewHolderForAdapterPosition(0) != null })
            val cell = list.findViewHolderForAdapterPosition(0)!!
            // a 5 s video reads 00:05 where the zone is half an hour off the hour, too
            assertEquals("00:05", cell.itemView.findViewById<TextView>(R.id.valmedex_my_work_item_duration).text.toString())
            assertEquals(View.VISIBLE, cell.itemView.findViewById<View>(R.id.valmedex_work_item_collected).visibility)

            // the cell bound again to a set without a task shows no mark of the favored one
            (adapter.getDataItem(0) as WorkTaskSet).task = null
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(cell, 0)
            assertEquals(View.GONE, cell.itemView.findViewById<View>(R.id.valmedex_work_item_collected).visibility)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
