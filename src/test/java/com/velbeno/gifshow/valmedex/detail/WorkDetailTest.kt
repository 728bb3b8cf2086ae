package com.velbeno.gifshow.valmedex.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.valmedex.model.ModelTaskSpec
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.valmedex.assets.ValmeDexAssetsFragment
import com.velbeno.gifshow.valmedex.base.activity.ValmeDexSingleFragmentActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import valmedex.ai.video.chat.R

/**
 * The work detail page as a user reaches it: a tap on a cell of the Assets grid opens it (a page the
 * manifest declares), and it shows the tapped task's works with the bottom bar of their type.
 */
@RunWith(RobolectricTestRunner::class)
class WorkDetailTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** Opens the Assets grid, taps the cell of [set] (the newest task) and opens the page the tap asks for. */
    private fun openFromAssets(set: WorkTaskSet): ValmeDexHomeDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ValmeDexSingleFragmentActivity::class.java)
            .putExtra("fragment", ValmeDexAssetsFragment::class.java)
        val assets = Robolectric.buildActivity(ValmeDexSingleFragmentActivity::class.java, intent).setup().get()
        val list = assets.findViewById<RecyclerView>(R.id.id_recycle_view)
        waitUntil { list.adapter!!.itemCount > 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(assets).nextStartedActivity
        assertEquals(set.task!!.id, (started.getSerializableExtra("valmedex_history_item") as WorkTaskSet).task!!.id)
        assertNotNull(started.resolveActivity(assets.packageManager))
        val detail = Robolectric.buildActivity(ValmeDexHomeDetailActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return detail
    }

    @Test
    fun anAssetsCellOpensTheDetailPageOfItsVideo() {
        val set = TestServer.finishedTask(ModelTaskSpec().apply { type = ValmeDexTaskType.IMG_2_VIDEO.value })
        val detail = openFromAssets(set)

        val pager = detail.findViewById<ViewPager2>(R.id.valmedex_image_video_pager)
        assertEquals(1, pager.adapter!!.itemCount)
        assertTrue(detail.findViewById<View>(R.id.valmedex_kwai_video_view).isShown)
        assertTrue(detail.findViewById<View>(R.id.valmedex_btn_overtime).isShown)
        assertTrue(detail.findViewById<View>(R.id.valmedex_btn_edit_again).isShown)
    }
}
