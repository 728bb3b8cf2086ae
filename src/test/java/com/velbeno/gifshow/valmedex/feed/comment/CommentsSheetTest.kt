/*
 * The comments component is built by hand on a plain host activity for a bare work, and it is
 * driven through its own views: the empty panel, then the input dialog it opens, then the list.
 * The count is read back through the API, not from the view, so the post must really have reached
 * the server.
 */
package com.velbeno.gifshow.valmedex.feed.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.upload.valmedex.ValmedexApiFactory
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R

/**
 * The comments sheet of a work without comments shows its empty panel; a comment written in the
 * input is posted to the server, listed, and counted.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsSheetTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    @Test
    fun postedCommentIsListedAndCounted() {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        // Only the work id is set, which is the key the component loads and posts comments under.
        val work = ValmeDexSkitWorkMixData().apply { workId = "424242" }
        val sheet = CommentComponent(CommentComponent.Params().apply { workData = work })
        sheet.attach(activity)
        val view = sheet.getView()
        // Waiting for the empty panel makes sure the first load has finished before the post, so
        // the later count of 1 comes from the post alone.
        waitUntil { view.findViewById<View>(R.id.ll_comment_empty).visibility == View.VISIBLE }

        view.findViewById<View>(R.id.tv_bottom_edit).performClick()
        // ShadowDialog.getLatestDialog returns the last dialog shown; the cast fails the test if
        // the edit button opened some other kind.
        val input = ShadowDialog.getLatestDialog() as CommentDialog
        input.edtReply!!.setText("Nice work")
        input.findViewById<View>(R.id.valmedex_comment_send).performClick()

        val list = view.findViewById<RecyclerView>(R.id.valmedex_comment_recyclerview)
        waitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_comment_empty).visibility)
        // The type "WORK" and the id match the work the sheet was given.
        val count = ValmedexApiFactory.getService().getCommentCount("WORK", "424242").blockingFirst().body()
        assertEquals(1, count.data.commentCount)
    }
}
