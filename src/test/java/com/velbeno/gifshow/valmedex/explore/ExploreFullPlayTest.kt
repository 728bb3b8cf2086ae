/*
 * Each test publishes a video titled Sea on TestServer, opens ValmeDexHomeActivity, switches to
 * the Explore tab and waits for the first feed card. The tests then drive taps, back presses, raw
 * touch events and the activity lifecycle through the shared ActivityController. They check
 * orientation, the visibility of the back arrow, playback, dialogs and the comments panel.
 * openExplore must run first, because exploreTitle and firstCard read the controller it sets and
 * the list it returns.
 */
package com.velbeno.gifshow.valmedex.explore

import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import com.velbeno.gifshow.widget.PostCoverVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import router.BottomSheetRouter
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R
import java.time.Duration

/**
 * The Explore tab from the launcher, on a newly published landscape video (the first card of For
 * you): the title reports the shown work and shows its back arrow only in full play, which back
 * leaves; the video stops while the tab is hidden; a long press shows the more-actions dialog once;
 * the comment button shows the comments panel over the page, which back closes.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreFullPlayTest {

    /**
     * Set afresh by each test's openExplore; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<ValmeDexHomeActivity>
    private lateinit var videoId: String

    @Before
    fun publishAVideo() {
        TestServer.start()
        videoId = TestServer.publishedVideo("Sea")
    }

    /**
     * Runs main looper tasks that come due within ms; with the default of 0 it runs only tasks
     * already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens the Explore tab and waits for its first card; returns the feed list. */
    private fun openExplore(): RecyclerView {
        controller = Robolectric.buildActivity(ValmeDexHomeActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.valmedex_click_area_explore).performClick()
        idle()
        // The fragment is found by its tag, so the cast fails if the tab was added under another
        // tag.
        val explore = activity.supportFragmentManager.findFragmentByTag("ValmeDexExploreFragment") as ValmeDexExploreFragment
        // The feed child fragment is added later, so it is polled every 20 ms.
        waitUntil(tickMs = 20) { explore.childFragmentManager.fragments.isNotEmpty() }
        val list = explore.childFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.valmedex_feed_list)
        waitUntil(tickMs = 20) { list.childCount > 0 && list.findViewHolderForAdapterPosition(0) != null }
        // The extra 300 ms lets delayed main-thread work posted while the first card appears run
        // before the tests check its state.
        idle(300)
        return list
    }

    private fun firstCard(list: RecyclerView): View = list.findViewHolderForAdapterPosition(0)!!.itemView

    /**
     * Looked up again on each call, so it always returns the current view of the Explore fragment.
     */
    private fun exploreTitle(): View =
        controller.get().supportFragmentManager.findFragmentByTag("ValmeDexExploreFragment")!!.requireView()

    @Test
    fun theTitleReportsTheShownWorkAndBackLeavesFullPlay() {
        val list = openExplore()
        val activity = controller.get()
        val back = exploreTitle().findViewById<View>(R.id.valmedex_title_btn_back)
        assertEquals(View.GONE, back.visibility)

        // Cleared first so that single() sees only the sheet this tap opens, which must carry the
        // published video's workId.
        BottomSheetRouter.opened.clear()
        exploreTitle().findViewById<ViewGroup>(R.id.valmedex_title_action_list).getChildAt(0).performClick()
        assertEquals(videoId, BottomSheetRouter.opened.single().uri.getQueryParameter("workId"))

        // Landscape play turns the activity to landscape and shows the back arrow; back then
        // restores portrait and hides the arrow without finishing the activity.
        firstCard(list).findViewById<View>(R.id.valmedex_btn_landscape_play).performClick()
        idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals(View.VISIBLE, back.visibility)

        activity.onBackPressed()
        idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(View.GONE, back.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theVideoStopsWhileTheTabIsHidden() {
        val list = openExplore()
        val activity = controller.get()
        val video = firstCard(list).findViewById<PostCoverVideoView>(R.id.valmedex_post_cover_video_view)
        assertTrue(video.isPlaying())

        activity.findViewById<View>(R.id.valmedex_click_area_home).performClick()
        idle(300)
        assertFalse(video.isPlaying())
        // Pausing and resuming while Home is shown checks that resuming the activity does not
        // restart the video of the hidden tab.
        controller.pause().resume()
        idle(300)
        assertFalse(video.isPlaying())

        activity.findViewById<View>(R.id.valmedex_click_area_explore).performClick()
        idle(300)
        assertTrue(video.isPlaying())
    }

    @Test
    fun aLongPressShowsTheMoreActionsOnce() {
        val list = openExplore()
        val area = firstCard(list).findViewById<View>(R.id.valmedex_feed_double_like_area)
        val time = SystemClock.uptimeMillis()
        // The finger stays down for the long-press timeout plus 100 ms of looper time, so the long
        // press fires before the up event.
        area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idle(ViewConfiguration.getLongPressTimeout() + 100L)
        area.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.dismiss()

        // A tap on the title reloads the feed: its page views are bound again, and the dialog stays closed.
        exploreTitle().findViewById<View>(R.id.component_presenter_container).performClick()
        // 150 rounds of 20 ms of looper time plus 20 ms of real sleep give the reload about three
        // seconds of each, and every round checks that the dialog has not come back.
        repeat(150) {
            idle(20)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            Thread.sleep(20)
        }
    }

    @Test
    fun theCommentButtonShowsThePanelAndBackClosesIt() {
        val list = openExplore()
        val activity = controller.get()
        firstCard(list).findViewById<View>(R.id.valmedex_work_comment).performClick()
        val title = activity.findViewById<TextView>(R.id.valmedex_comment_count_title)
        // The panel fills its title later, so the test polls until the title text is not empty.
        waitUntil(tickMs = 20) { title.text.isNotEmpty() }
        assertTrue(title.isShown)
        assertEquals(activity.getString(R.string.comment), title.text.toString())

        activity.onBackPressed()
        // After a second of looper time the panel's view is gone, the activity is still running
        // and the Explore page is still shown.
        idle(1000)
        assertNull(activity.findViewById(R.id.valmedex_comment_count_title))
        assertFalse(activity.isFinishing)
        assertTrue((activity.supportFragmentManager.findFragmentByTag("ValmeDexExploreFragment") as ValmeDexExploreFragment).isPageShown())
    }
}
