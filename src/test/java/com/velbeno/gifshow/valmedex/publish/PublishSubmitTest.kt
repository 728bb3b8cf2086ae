/*
 * Drives ValmeDexPublishViewModel directly. setPublishWork loads a work, descModel.text holds the
 * description, and updateSubmitEnabled recomputes submitModel.enabled, so it is called after the
 * text changes. PublishSubmitListener.onFold sends the request, and publishResult reports the
 * outcome, which is polled.
 */
package com.velbeno.gifshow.valmedex.publish

import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.ModelTaskSpec
import com.velbeno.gifshow.valmedex.model.PublishStatus
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import stubserver.TestServer.waitUntil

/**
 * Publishing from the publish screen's model: only an unpublished work with a description can be
 * sent; sending it makes the server list the work as published with that description.
 */
@RunWith(RobolectricTestRunner::class)
class PublishSubmitTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    @Test
    fun unpublishedWorkIsPublishedWithItsDescription() {
        val api = ValmedexApiFactory.getService()
        val spec = ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }
        val set = TestServer.finishedTask(spec)
        val workId = set.workList!!.single().workId.toString()
        val work = api.queryWork(workId).blockingFirst().body().data!!.toWorkItem()

        val model = ValmeDexPublishViewModel()
        model.setPublishWork(work)
        // A fresh unpublished work without a description keeps the button off.
        assertEquals(false, model.submitModel.enabled.value)
        model.descModel.text = "my first work"
        model.updateSubmitEnabled()
        assertEquals(true, model.submitModel.enabled.value)

        // The listener is called directly, with no view, to submit.
        PublishSubmitListener(model).onFold(0)
        waitUntil { model.publishResult.value == ValmeDexPublishViewModel.PublishResult.Success }
        assertEquals(ValmeDexPublishViewModel.PublishResult.Success, model.publishResult.value)
        val published = api.queryWork(workId).blockingFirst().body().data!!
        assertEquals(PublishStatus.PUBLISHED.desc, published.publishStatus)
        assertEquals("my first work", published.introduction)

        // a published work is not taken again
        val again = ValmeDexPublishViewModel()
        // A non-empty description still leaves the button off here, so the published status alone
        // blocks a second submit.
        again.setPublishWork(published.toWorkItem())
        again.descModel.text = "again"
        again.updateSubmitEnabled()
        assertEquals(false, again.submitModel.enabled.value)
    }
}
