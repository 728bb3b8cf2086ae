/*
 * Builds the history card from a list of prompts inside a real activity, then inspects the rows
 * inflated into its container, their fold state and the card's own visibility.
 */
package app.valmedex.detail

import android.view.View
import android.widget.TextView
import com.velbeno.gifshow.activity.GifshowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import valmedex.ai.video.chat.R

/**
 * The detail page's prompt history card: the chain's prompts newest first without the original
 * one, folded until the arrow is tapped, and hidden when the chain is shorter than the threshold.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryPageHolderTest {

    private fun card(prompts: List<String>): HistoryPageHolder {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val model = HistoryPageHolder.HistoryViewModel()
        model.historyItems.addAll(prompts)
        return HistoryPageHolder(model).apply {
            bindLifecycleOwner(activity)
            init(activity)
            bind()
        }
    }

    @Test
    fun promptsNewestFirstFoldedAndHiddenBelowThreshold() {
        // With three prompts, the first one, "origin", is dropped and the rest are reversed, which
        // gives two rows: "longest", then "longer".
        val card = card(listOf("origin", "longer", "longest"))
        val rows = card.historyContainer
        assertEquals(listOf("longest", "longer"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.valmedex_params_content).text.toString() })
        assertEquals(View.GONE, rows.visibility)
        card.historyArrowView.performClick()
        assertEquals(View.VISIBLE, rows.visibility)

        // A single prompt falls under the threshold, so the whole card view is gone.
        assertEquals(View.GONE, card(listOf("origin")).getView().visibility)
    }

    @Test
    fun historyLoadedAfterBindingIsListedOnce() {
        val card = card(listOf("origin", "longer", "longest"))
        // Setting expanded after binding must not add the rows a second time, so the container
        // still holds exactly two.
        card.getCurrentModel().expanded.value = true
        assertEquals(2, card.historyContainer.childCount)
    }
}
