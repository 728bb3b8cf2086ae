package stubserver

import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.ModelTaskSpec
import app.valmedex.model.WorkTaskSet
import com.google.gson.Gson
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import devconfig.HostSettings
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A generation task goes through the app's own ValmedexApi (built by ValmedexApiFactory and RetrofitClient,
 * reaching the server through the host setting): submitted, polled from queued through running to completed,
 * and then its work is among the user's works, with a resource to show.
 */
@RunWith(RobolectricTestRunner::class)
class TaskFlowTest {
    @Before
    fun startServer() {
        TestServer.start()
        // a user of its own, so that its works are this test's only
        ValmedexStubServer.signInAs(4)
    }

    @After
    fun signBackIn() {
        ValmedexStubServer.signInAs(1)
    }

    @Test
    fun submittedTaskIsPolledToCompletionAndAppearsInMyWorks() {
        val api = ValmedexApiFactory.getService()
        val spec = ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(spec))

        val submitted = api.submitTask(body).blockingFirst().body()
        assertEquals(200, submitted.status)
        var set: WorkTaskSet = submitted.workTaskItem!!
        val taskId = set.task!!.id
        val statuses = mutableListOf(set.task!!.status)
        while (!set.task!!.isSuccess() && statuses.size < 5) {
            set = api.getTaskStatus(taskId).blockingFirst().body().data!!
            statuses.add(set.task!!.status)
        }
        assertEquals(
            listOf(ValmeDexStatus.QUEUING.value, ValmeDexStatus.RUNNING.value, ValmeDexStatus.COMPLETED.value),
            statuses
        )

        val mine = api.getPersonalWorks("", false, "").blockingFirst().body()
        val found = mine.getItems().single { it.task?.id == taskId }
        val work = found.workList!!.single()
        assertTrue(work.isSuccessStatus() && work.isImage())
        assertTrue(work.resource!!.url.startsWith(HostSettings.getCustomHost()))
        assertEquals("no_more", mine.pageCursor())
    }
}
