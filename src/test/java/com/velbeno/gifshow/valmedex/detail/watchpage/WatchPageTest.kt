package com.velbeno.gifshow.valmedex.detail.watchpage

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import app.valmedex.model.ValmedexTaskRecord
import app.valmedex.model.ValmedexWork
import app.valmedex.model.VideoResource
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.valmedex.base.activity.ValmeDexSingleFragmentActivity
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valmedex.ai.video.chat.R
import viewmodel.WatchViewModel
import java.time.Duration

/**
 * The watch page as HistoryItemClickListener opens it: only the task's successful works are
 * pages, the tapped work is the one shown (its index counted over all works), and the title bar
 * acts on it; a tap on the image leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
class WatchPageTest {
    @Test
    fun showsSuccessfulWorksFromTheTappedOneAndTapLeaves() {
        val statuses = listOf(ValmeDexStatus.COMPLETED, ValmeDexStatus.FAIL, ValmeDexStatus.COMPLETED)
        val set = WorkTaskSet().apply {
            task = ValmedexTaskRecord().apply { id = 7; status = ValmeDexStatus.COMPLETED.value }
            workList = ArrayList(statuses.mapIndexed { n, s ->
                ValmedexWork().apply {
                    workId = n.toLong(); status = s.value
                    resource = VideoResource().apply { url = "http://127.0.0.1/$n.png" }
                }
            })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ValmeDexSingleFragmentActivity::class.java)
            .putExtra("fragment", ValmeDexWorkWatchFragment::class.java)
            .putExtra("valmedex_history_item", set)
            .putExtra("index", 2)
        val activity = Robolectric.buildActivity(ValmeDexSingleFragmentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.valmedex_fragment_container) as ValmeDexComponentFragment
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.valmedex_watch_pager)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        val viewModel = fragment.currentPage()!!.model() as WatchViewModel
        assertEquals(2L, viewModel.getWorkState().getCurrentWork()!!.workId)

        // The zoom view takes a tap through its gesture detector (not performClick): a single tap
        // counts once the double-tap time has passed.
        val image = fragment.requireView().findViewById<android.view.View>(R.id.valmedex_watch_item_image)
        val now = SystemClock.uptimeMillis()
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50L))
        assertTrue(activity.isFinishing)
    }
}
