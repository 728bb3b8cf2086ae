/*
 * Hosts a ListFragment in a FragmentHostActivity under Robolectric, where the fragment's page is
 * built from one Card added through a view stub id. The first test checks that setup builds and
 * binds the page once, that setPageVisible passes selection to the card, and that a back press
 * goes to the card before the activity may finish. The second test sets the fragment to lazy and
 * hidden before setup, then checks that no page exists until it is first shown.
 */
package com.velbeno.gifshow.valmedex.base.fragment

import android.os.Bundle
import base.FragmentHostActivity
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import component.BaseCardHolder
import component.BaseComponent
import component.Callbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import valmedex.ai.video.chat.R

@RunWith(RobolectricTestRunner::class)
class ValmeDexComponentFragmentTest {

    /**
     * Counts binds and records the last selection callback; selected starts true, so a false value
     * after hiding proves onPageUnselected ran, and consumeBack sets what onBackEvent returns.
     */
    class Card : BaseCardHolder<Callbacks>(Callbacks()) {
        var bound = 0
        var selected = true
        var consumeBack = false
        override fun getLayoutId() = R.layout.valmedex_component_load_more_footer
        override fun bindData(model: Callbacks) { bound++ }
        override fun onPageSelected() { selected = true }
        override fun onPageUnselected() { selected = false }
        override fun onBackEvent() = consumeBack
    }

    /**
     * The lazy flag is read through isLazyInit, so it must be set before the activity runs its
     * lifecycle, as the second test does.
     */
    class ListFragment : ValmeDexComponentFragment() {
        val card = Card()
        var lazy = false
        override fun isLazyInit() = lazy
        override fun createPage(savedInstanceState: Bundle?): ValmeDexComponentPage<*> =
            object : ValmeDexComponentPage<BaseComponent>(this, BaseComponent::class.java) {
                override fun layoutId() = R.layout.valmedex_component_recycleview
                override fun buildPage(viewModel: BaseComponent) = addComponent(card, R.id.view_stub_recycle_view_empty)
            }
    }

    /**
     * The fragment is created with the activity object, so a test can reach and change it before
     * setup attaches it.
     */
    class HostActivity : FragmentHostActivity() {
        var fragment = ListFragment()
        override fun createFragment(): ValmeDexBaseFragment = fragment
    }

    @Test
    fun pageIsBuiltShownHiddenAndAskedOnBack() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = activity.fragment
        val page = fragment.currentPage()!!
        assertTrue(page.rootView().parent === fragment.view)
        // A page built twice would leave bound at 2.
        assertEquals(1, fragment.card.bound)

        fragment.setPageVisible(false)
        assertFalse(page.isPageSelected())
        assertFalse(fragment.card.selected)
        fragment.setPageVisible(true)
        assertTrue(fragment.card.selected)

        // While the card consumes back, the activity does not finish; once it stops consuming, the
        // press reaches the activity and finishes it.
        fragment.card.consumeBack = true
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        fragment.card.consumeBack = false
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lazyPageHiddenAtStartIsBuiltWhenFirstShown() {
        // buildActivity without setup runs no lifecycle yet, so the fragment can still be set to
        // lazy and hidden.
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().fragment.apply {
            lazy = true
            setPageVisible(false)
        }
        val fragment = controller.setup().get().fragment
        // A lazy fragment hidden at start has built no page, so the card is first bound when the
        // page is shown.
        assertNull(fragment.currentPage())
        fragment.setPageVisible(true)
        assertEquals(1, fragment.card.bound)
        assertTrue(fragment.card.selected)
    }
}
