/*
 * Submits a text-to-image task through the API service and hands the returned work item to a
 * bottom bar view model. After a tap on the favorite listener and a wait for the view model to
 * report visibility, it checks the local favored flag. It also checks that the server's favored
 * personal works include the task.
 */
package app.valmedex.detail

import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.ModelTaskSpec
import com.google.gson.Gson
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import component.BaseComponent
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import stubserver.TestServer.waitUntil

/**
 * The star in the work detail title bar favors the task on the server.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteTest {

    @Test
    fun favoriteTapFavorsTheTaskOnTheServer() {
        TestServer.start()
        val api = ValmedexApiFactory.getService()
        val spec = ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }
        val set = api.submitTask(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(spec)))
            .blockingFirst().body().workTaskItem!!
        val viewModel = BottomBarViewModel(BaseComponent()).apply { workItem = set }

        FavoriteClickListener(viewModel).onClick(null)
        // The favor request completes asynchronously, so the test polls until the view model's
        // visible live data turns true.
        waitUntil { viewModel.visibleLiveData.value == true }
        assertTrue(viewModel.isCurrentTaskFavored())
        val favored = api.getPersonalWorks("", true, "").blockingFirst().body().getItems()
        assertTrue(favored.any { it.task?.id == set.task!!.id })
    }
}
