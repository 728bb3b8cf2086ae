package com.velbeno.gifshow.valmedex.detail

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.Argument
import app.valmedex.model.ModelTaskSpec
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.valmedex.assets.ValmeDexAssetsFragment
import com.velbeno.gifshow.valmedex.base.activity.ValmeDexSingleFragmentActivity
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewAdapter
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
import org.robolectric.shadows.ShadowDialog
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R

/**
 * The work detail page as a user reaches it: a tap on a cell of the Assets grid opens it (a page the
 * manifest declares), and it shows the tapped task's works with the bottom bar of their type. A user
 * without a membership extends a video of a model version the platform config names on the page
 * itself, with one of the trials the server keeps. A delete takes the work out of its cell in the grid, and the
 * cell once none is left.
 */
@RunWith(RobolectricTestRunner::class)
class WorkDetailTest {
    @Before
    fun startServer() {
        TestServer.start()
        TestServer.signIn()
    }

    private lateinit var grid: RecyclerView

    /** Deletes the work the detail page shows, through its menu and the confirming dialog. */
    private fun deleteShownWork(detail: ValmeDexHomeDetailActivity) {
        detail.findViewById<View>(R.id.valmedex_detail_page_more).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.single { it.text == "Delete" }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
    }

    /** Opens the Assets grid, taps the cell of [set] (the newest task) and opens the page the tap asks for. */
    private fun openFromAssets(set: WorkTaskSet): ValmeDexHomeDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ValmeDexSingleFragmentActivity::class.java)
            .putExtra("fragment", ValmeDexAssetsFragment::class.java)
        val assets = Robolectric.buildActivity(ValmeDexSingleFragmentActivity::class.java, intent).setup().get()
        val list = assets.findViewById<RecyclerView>(R.id.id_recycle_view)
        grid = list
        assertTrue(waitUntil { list.adapter!!.itemCount > 1 && list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(assets).nextStartedActivity
        assertEquals(set.task!!.id, (started.getSerializableExtra("valmedex_history_item") as WorkTaskSet).task!!.id)
        assertNotNull(started.resolveActivity(assets.packageManager))
        // a device hands the page its own copy of the set, not the cell's
        started.putExtra("valmedex_history_item", Parcel.obtain().run {
            writeSerializable(started.getSerializableExtra("valmedex_history_item")); setDataPosition(0); readSerializable() })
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

    private fun trials(): Int = ValmedexApiFactory.getService().getAccountTicket().blockingFirst().body()
        .data.tickets.single { it.type == "extend" }.balance

    @Test
    fun aVideoIsExtendedOnThePageWithATrial() {
        val set = TestServer.finishedTask(ModelTaskSpec().apply {
            type = ValmeDexTaskType.IMG_2_VIDEO.value
            arguments.add(Argument("valmedex_version", "1.0"))
        })
        val before = trials()
        val detail = openFromAssets(set)
        val count = detail.findViewById<TextView>(R.id.valmedex_detail_overtime_vip_experience_count)
        val shown = { n: Int -> detail.resources.getQuantityString(R.plurals.trial_use_tmp, n, n) }
        assertTrue(waitUntil { count.isShown && count.text == shown(before) })

        detail.findViewById<View>(R.id.valmedex_btn_overtime).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.valmedex_price_tip_submit).performClick()
        assertTrue(waitUntil { count.text == shown(before - 1) })
        assertEquals(before - 1, trials())
        val extended = ValmedexApiFactory.getService().getPersonalWorks("", false, "").blockingFirst().body().getItems()
        assertEquals(ValmeDexTaskType.EXTENT_VIDEO.value, extended.first().task!!.type)
    }

    @Test
    fun aDeletedWorkLeavesTheGridAtOnce() {
        val set = TestServer.finishedTask(ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value })
        val detail = openFromAssets(set)
        val cells = grid.adapter!!.itemCount

        deleteShownWork(detail)
        // the grid is not shown again (no reload): the deleted task's cell goes at once
        assertTrue(waitUntil { grid.adapter!!.itemCount == cells - 1 })
        val cellsLeft = grid.adapter as ValmeDexRecycleViewAdapter<*>
        assertTrue((0 until cellsLeft.getDataCount()).none { (cellsLeft.getDataItem(it) as WorkTaskSet).task!!.id == set.task!!.id })
        val listed = ValmedexApiFactory.getService().getPersonalWorks("", false, "").blockingFirst().body().getItems()
        assertTrue(listed.none { it.task!!.id == set.task!!.id })
    }

    @Test
    fun twoDeletesLeaveTheCellTheWorkLeft() {
        val set = TestServer.finishedTask(ModelTaskSpec().apply {
            type = ValmeDexTaskType.TXT_2_IMG.value
            arguments.add(Argument("imageCount", "3"))
        })
        val detail = openFromAssets(set)
        val pager = detail.findViewById<ViewPager2>(R.id.valmedex_image_video_pager)
        val cells = grid.adapter as ValmeDexRecycleViewAdapter<*>
        val cell = (0 until cells.getDataCount()).map { cells.getDataItem(it) as WorkTaskSet }.single { it.task!!.id == set.task!!.id }

        // images 2 and 3; the page keeps image 2, marked deleted, at its place
        for (image in 1..2) {
            pager.setCurrentItem(image, false)
            shadowOf(Looper.getMainLooper()).idle()
            deleteShownWork(detail)
            assertTrue(waitUntil { cell.workList!!.size == 3 - image })
        }
        assertEquals(listOf(set.workList!![0].workId), cell.workList!!.map { it.workId })
    }
}
