/*
 * Drives the result page header's view model through one task on the shared test server. The task
 * is submitted first, and the view model comes from a bare BaseComponent. It is given the task
 * type and then asked for that task's info by id. The loading status is checked right after the
 * request. The loop then advances the main looper until the view model reports its polling done,
 * and the loading tip must be hidden and the result header shown.
 */
package valmedex.result.page

import android.os.Looper
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.ModelTaskSpec
import com.google.gson.Gson
import com.velbeno.gifshow.valmedex.generate.item.ValmeDexResultPageTopInfoOnLoading
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import component.BaseComponent
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import java.time.Duration

/**
 * The generation-finished header shows the loading tip while the task runs, polls the task
 * until it is done, then swaps to the finished result.
 */
@RunWith(RobolectricTestRunner::class)
class GenerateFinishHeaderTest {
    @Test
    fun headerPollsUntilTheTaskIsDoneThenShowsTheResult() {
        TestServer.start()
        val spec = ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }
        val set = ValmedexApiFactory.getService()
            .submitTask(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(spec)))
            .blockingFirst().body().workTaskItem!!
        val header = BaseComponent().getViewModel(ResultPageHeaderViewModel::class.java)
        // The type is set before the request; the expected LOADING_IMAGE status matches the
        // TXT_2_IMG type given here.
        header.setTaskType(spec.type)

        header.requestTaskInfo(set.task!!.id)
        assertEquals(ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_IMAGE, header.getTopInfoState().getShowStatus().value)
        val end = System.currentTimeMillis() + 20_000
        while (!header.pollingDone && System.currentTimeMillis() < end) {
            // Each round moves the main looper's clock by 10 s, so work posted with a delay runs
            // at once. The 50 ms sleep lets replies from other threads arrive, and the loop gives
            // up after 20 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            Thread.sleep(50)
        }
        assertTrue(header.pollingDone)
        assertEquals(false, header.getTopInfoState().visible.value)
        assertEquals(true, header.getHeaderState().visible.value)
    }
}
