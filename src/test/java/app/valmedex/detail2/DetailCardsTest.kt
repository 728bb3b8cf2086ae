package app.valmedex.detail2

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.ModelTaskSpec
import com.google.gson.Gson
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import component.BaseComponent
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import valmedex.ai.video.chat.R

/**
 * Work detail cards: the prompt history lists the extensions newest first and folds open and shut
 * (J41); the star in the title bar favors the task on the server (J43).
 */
@RunWith(RobolectricTestRunner::class)
class DetailCardsTest {

    @Test
    fun promptHistoryListsNewestFirstAndFolds() {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val model = HistoryPageHolder.HistoryViewModel().apply {
            historyItems.addAll(listOf("a cat", "a cat running", "a cat running fast"))
        }
        val card = HistoryPageHolder(model)
        card.createView(activity, null)
        card.bindLifecycleOwner(activity)
        card.bind()
        val container = card.getView().findViewById<LinearLayout>(R.id.valmedex_history_container)
        val contents = (0 until container.childCount).map {
            container.getChildAt(it).findViewById<TextView>(R.id.valmedex_params_content).text.toString()
        }
        assertEquals(listOf("a cat running fast", "a cat running"), contents)

        val arrow = card.getView().findViewById<View>(R.id.valmedex_detail_history_arrow)
        arrow.performClick()
        assertEquals(View.VISIBLE, container.visibility)
        arrow.performClick()
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun favoriteTapFavorsTheTaskOnTheServer() {
        TestServer.start()
        val api = ValmedexApiFactory.getService()
        val spec = ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }
        val set = api.submitTask(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(spec)))
            .blockingFirst().body().workTaskItem!!
        val viewModel = BottomBarViewModel(BaseComponent()).apply { workItem = set }

        FavoriteClickListener(viewModel).onClick(null)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.visibleLiveData.value != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.isCurrentTaskFavored())
        val favored = api.getPersonalWorks("", true, "").blockingFirst().body().getItems()
        assertTrue(favored.any { it.task?.id == set.task!!.id })
    }
}
