/*
 * Builds the parameter card on a real activity, with a model over a bare BaseComponent, and feeds
 * task infos through the model's LiveData. After each info it reads the value text of every row in
 * the card's view. The first info must show two rows and leave seed out. The second holds only a
 * cfg of 0.5 and must leave no row.
 */
package valmedex.ui.imagelist

import android.view.ViewGroup
import android.widget.TextView
import app.valmedex.model.Argument
import app.valmedex.model.ValmeDexTaskInfo
import com.velbeno.gifshow.activity.GifshowActivity
import component.BaseComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import valmedex.ai.video.chat.R

/**
 * The parameter card of the work detail page shows the known arguments of the task, in the
 * fixed label order, and leaves out the rest and the default cfg.
 */
@RunWith(RobolectricTestRunner::class)
class ParamListTest {
    @Test
    fun knownArgumentsShowInLabelOrder() {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val model = ParamListPresenter.ParamListModel(BaseComponent())
        val card = ParamListPresenter(model)
        card.createView(activity, null)
        card.bindLifecycleOwner(activity)
        card.bind()

        // setValue on the main thread delivers to the active observer at once, so the rows can be
        // read right after without idling the looper.
        model.taskInfoLiveData.value = ValmeDexTaskInfo(
            arguments = arrayListOf(Argument("negative_prompt", "blurry"), Argument("seed", "1"), Argument("cfg", "0.7"))
        )
        val rows = card.component.getView() as ViewGroup
        val shown = (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.valmedex_detail_param_value).text.toString()
        }
        // The arguments list negative_prompt before cfg, yet cfg is expected first, so the order
        // comes from the card, not from the input.
        assertEquals(listOf("0.7", "blurry"), shown)

        model.taskInfoLiveData.value = ValmeDexTaskInfo(arguments = arrayListOf(Argument("cfg", "0.5")))
        // The same rows view is checked, so the card must clear its old rows on a new value.
        assertEquals(0, rows.childCount)
    }
}
