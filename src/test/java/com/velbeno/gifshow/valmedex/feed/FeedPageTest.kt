package com.velbeno.gifshow.valmedex.feed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.upload.valmedex.ValmedexApiFactory
import basepage.SwipeBackActivity
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R
import java.time.Duration

/**
 * The full-screen feed of a landscape video, opened by a link from the launcher: turning to
 * landscape for full play keeps the page, and back leaves full play; the comments open in a panel
 * over the page, titled with their count, which holds the swipe-back until back closes it.
 */
@RunWith(RobolectricTestRunner::class)
class FeedPageTest {

    private lateinit var videoId: String

    @Before
    fun publishAVideo() {
        TestServer.start()
        videoId = TestServer.publishedVideo("Sea")
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Follows the launcher's link to the feed and waits for the video's card. */
    private fun openFeed(): Pair<ActivityController<ValmeDexHomeFeedActivity>, View> {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("valmedex://home?work_id=$videoId"))
        val home = Robolectric.buildActivity(ValmeDexHomeActivity::class.java, link).setup().get()
        val controller = Robolectric.buildActivity(ValmeDexHomeFeedActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.valmedex_feed_list)
        waitUntil(tickMs = 20) { list.findViewHolderForAdapterPosition(0) != null }
        return controller to list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun turningToLandscapeForFullPlayKeepsThePage() {
        val (controller, card) = openFeed()
        val activity = controller.get()
        card.findViewById<View>(R.id.valmedex_btn_landscape_play).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        controller.configurationChange(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        assertSame(activity, controller.get())
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun commentsOpenInAPanelThatHoldsTheSwipeBackUntilBack() {
        ValmedexApiFactory.getService().publishComment(
            RequestBody.create(
                MediaType.parse("application/json"),
                "{\"creativeType\":\"WORK\",\"creativeId\":\"$videoId\",\"comment\":{\"text\":\"Calm\"}}"
            )
        ).blockingFirst()
        val (controller, card) = openFeed()
        val activity = controller.get()
        val swipe = (activity as SwipeBackActivity).swipeLayout!!
        assertTrue(swipe.isSwipeEnabled())

        card.findViewById<View>(R.id.valmedex_work_comment).performClick()
        waitUntil(tickMs = 20) { activity.findViewById<TextView>(R.id.valmedex_comment_count_title)?.text == "1 comments" }
        assertEquals("1 comments", activity.findViewById<TextView>(R.id.valmedex_comment_count_title).text.toString())
        assertFalse(swipe.isSwipeEnabled())

        activity.onBackPressed()
        idle(1000)
        assertNull(activity.findViewById(R.id.valmedex_comment_count_title))
        assertTrue(swipe.isSwipeEnabled())
        assertFalse(activity.isFinishing)
    }
}
