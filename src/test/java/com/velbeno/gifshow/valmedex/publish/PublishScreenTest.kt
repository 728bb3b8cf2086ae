/*
 * Two flows on the publish screen, each against the stub server that is started before every test.
 * The first opens ValmeDexPublishActivity from a link carrying work_id, waits until the submit
 * button is laid out and off, then types a description and submits. It confirms the result by
 * querying the work from the server, not from the UI. The second posts a history selection on
 * RxBus and checks that the fragment's model takes the work while the activity lives, but not
 * after it is destroyed.
 */
package com.velbeno.gifshow.valmedex.publish

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.common.event.ValmeDexHistorySelectEvent
import android.widget.EditText
import android.widget.TextView
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.ModelTaskSpec
import com.velbeno.gifshow.valmedex.model.PublishStatus
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import valmedex.ai.video.chat.R

/**
 * The publish screen loads an unpublished work by the work_id of its link; the button stays off
 * until a description is written; publishing makes the server list the work as published and
 * closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class PublishScreenTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    @Test
    fun workIsPublishedWithItsDescription() {
        val api = ValmedexApiFactory.getService()
        val spec = ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }
        // single() requires the finished task to hold exactly one work.
        val set = TestServer.finishedTask(spec)
        val workId = set.workList!!.single().workId

        val intent = Intent(RuntimeEnvironment.getApplication(), ValmeDexPublishActivity::class.java)
            .setData(Uri.parse("valmedex://publish?work_id=$workId"))
        val activity = Robolectric.buildActivity(ValmeDexPublishActivity::class.java, intent).setup().get()
        val submit = activity.findViewById<TextView>(R.id.valmedex_publish_submit)
        // Polling waits for the detail view to be laid out, so the disabled state is checked on a
        // loaded screen.
        waitUntil { activity.findViewById<TextView>(R.id.valmedex_publish_detail_title) != null && !submit.isEnabled }
        assertFalse(submit.isEnabled)

        activity.findViewById<EditText>(R.id.valmedex_publish_desc_input).setText("my first work")
        // Typing alone is expected to turn the button on, so the test polls instead of asserting
        // at once.
        waitUntil { submit.isEnabled }
        submit.performClick()
        waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // blockingFirst reads the server's copy, which proves that the publish request was sent.
        val work = api.queryWork(workId.toString()).blockingFirst().body().data!!
        assertEquals(PublishStatus.PUBLISHED.desc, work.publishStatus)
        assertEquals("my first work", work.introduction)
    }

    @Test
    fun aWorkPickedFromTheHistoryReachesTheOpenScreenOnly() {
        val api = ValmedexApiFactory.getService()
        val workId = TestServer.finishedTask(ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }).workList!!.single().workId
        val work = api.queryWork(workId.toString()).blockingFirst().body().data!!.toWorkItem()
        // No intent is given, so the screen has no work_id, and the work can arrive only through
        // the event.
        val controller = Robolectric.buildActivity(ValmeDexPublishActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.fragments.single { it is ValmeDexPublishFragment } as ValmeDexPublishFragment
        val model = fragment.currentPage()!!.model() as ValmeDexPublishViewModel

        RxBus.INSTANCE.post(ValmeDexHistorySelectEvent(work))
        // Idling the main looper delivers the posted event before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(work, model.detailModel.work.value)

        controller.pause().stop().destroy()
        // The work is cleared first, so any delivery after destroy would set it again and make
        // assertNull fail.
        model.setPublishWork(null)
        RxBus.INSTANCE.post(ValmeDexHistorySelectEvent(work))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.detailModel.work.value)
    }
}
