/*
 * Builds HistoryDetailPage over a task set in a Robolectric activity and checks its pager,
 * thumbnail strip, audio cover and video teardown. Each test fills a WorkTaskSet with completed
 * works whose resources point at the local host and wraps it in a DetailViewModel. It then creates
 * the view, binds the lifecycle owner and binds the data, in that order. The main looper is idled
 * so posted work runs before anything is asserted.
 */
package app.valmedex.detail

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.valmedex.model.ValmedexWork
import app.valmedex.model.VideoResource
import app.valmedex.model.WorkTaskSet
import app.valmedex.model.ValmedexTaskRecord
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import com.velbeno.gifshow.widget.PostCoverVideoView
import component.BaseComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import valmedex.ai.video.chat.R

/**
 * The result pager shows one page per work of the task set; a tap on a thumbnail of the strip
 * turns the pager to that work, and turning the pager tells the page's fold listener. An audio
 * work shows its cover, and a closed video page stays stopped when the screen resumes.
 */
@RunWith(RobolectricTestRunner::class)
class ResultPagerTest {
    @Test
    fun stripTapTurnsThePagerAndThePagerTellsItsListener() {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val set = WorkTaskSet().apply {
            task = ValmedexTaskRecord().apply { id = 7; status = ValmeDexStatus.COMPLETED.value }
            // Three works with ids 1 to 3, so the pager adapter is expected to report three items.
            workList = ArrayList((1..3).map { n ->
                ValmedexWork().apply {
                    workId = n.toLong(); status = ValmeDexStatus.COMPLETED.value
                    resource = VideoResource().apply { url = "http://127.0.0.1/$n.png" }
                }
            })
        }
        val model = HistoryDetailPage.DetailViewModel(BaseComponent()).apply { item = set }
        val told = ArrayList<Int>()
        // Records every position the fold listener hears. The later check ignores position 0, so
        // only turns away from the first page count.
        model.foldListener = component.Callbacks.FoldListener { told.add(it) }
        val page = HistoryDetailPage(model, "")
        page.createView(activity, null)
        page.bindLifecycleOwner(activity)
        page.bind()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = page.getView().findViewById<ViewPager2>(R.id.valmedex_image_video_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        val strip = page.getView().findViewById<RecyclerView>(R.id.valmedex_horizontal_image_list_recycler)
        // The strip gets an exact 1080-pixel width and a layout pass so that view holders exist;
        // without layout, findViewHolderForAdapterPosition(2) would return null.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        strip.layout(0, 0, 1080, strip.measuredHeight)
        strip.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, pager.currentItem)
        // Tapping the third thumbnail must move the pager to index 2 and tell the listener about 2
        // exactly once.
        assertEquals(listOf(2), told.filter { it != 0 })
    }

    /** A pager over one work of the given content type, shown in the activity of [controller]. */
    private fun onePage(controller: ActivityController<GifshowActivity>, type: String): HistoryDetailPage {
        val set = WorkTaskSet().apply {
            task = ValmedexTaskRecord().apply { id = 7; status = ValmeDexStatus.COMPLETED.value }
            workList = arrayListOf(ValmedexWork().apply {
                workId = 1; status = ValmeDexStatus.COMPLETED.value; contentType = type
                resource = VideoResource().apply { url = "http://127.0.0.1/1.$type" }
                cover = VideoResource().apply { url = "http://127.0.0.1/1.png" }
            })
        }
        val page = HistoryDetailPage(HistoryDetailPage.DetailViewModel(BaseComponent()).apply { item = set }, "")
        page.createView(controller.get(), null)
        page.bindLifecycleOwner(controller.get())
        page.bind()
        // Setting the page as content attaches its view to the activity window, so visibility and
        // lifecycle checks run against an attached view.
        controller.get().setContentView(page.getView())
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun anAudioResultWhosePlayerCannotBeMadeStillShowsItsCover() {
        val page = onePage(Robolectric.buildActivity(GifshowActivity::class.java).setup(), "audio")
        // For a work with the audio content type, the cover image view is expected to be visible.
        assertEquals(View.VISIBLE, page.getView().findViewById<View>(R.id.valmedex_kwai_image_view).visibility)
    }

    @Test
    fun aClosedVideoResultDoesNotPlayAgainWhenTheScreenResumes() {
        val controller = Robolectric.buildActivity(GifshowActivity::class.java).setup()
        val page = onePage(controller, "video")
        val video = page.getView().findViewById<PostCoverVideoView>(R.id.valmedex_kwai_video_view)
        // The page is closed before the activity goes through pause and resume. After that, the
        // video view must neither play nor hold a player.
        page.onDestroy()
        controller.pause().resume()
        assertFalse(video.isPlaying())
        assertNull(video.player)
    }
}
