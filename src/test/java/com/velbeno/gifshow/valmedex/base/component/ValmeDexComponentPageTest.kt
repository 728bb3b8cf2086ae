/*
 * Exercises ValmeDexComponentPage and the paged list model inside a plain FragmentActivity.
 * showPage subclasses the page on the list layout and lets each test add components into view
 * stubs. It then runs init, sets the root view as content, binds the data and idles the looper, in
 * that order. The tests cover the load-more footer's text, retry and teardown, two-page loading
 * and refresh through a stub action listener that plays the server, and a failed first load.
 */
package com.velbeno.gifshow.valmedex.base.component

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel.LoadMoreParams
import com.velbeno.gifshow.valmedex.base.recycleview.item.LoadMoreFooterComponent
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import component.BaseCardData
import component.BaseComponent
import component.Callbacks
import io.reactivex.functions.Consumer
import listitem.ViewTypeProvider
import loadstate.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import recycleview.RecycleViewComponent
import valmedex.ai.video.chat.R

@RunWith(RobolectricTestRunner::class)
class ValmeDexComponentPageTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()

    /** Builds a page on the list layout, with [build] adding its components, and shows it. */
    private fun showPage(build: ValmeDexComponentPage<BaseComponent>.() -> Unit): ValmeDexComponentPage<BaseComponent> {
        val page = object : ValmeDexComponentPage<BaseComponent>(activity, BaseComponent::class.java) {
            override fun layoutId() = R.layout.valmedex_component_recycleview
            override fun buildPage(viewModel: BaseComponent) = build()
        }
        page.init(activity, activity.viewModelStore)
        activity.setContentView(page.rootView())
        page.bindData()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun pageInflatesBindsReactsAndTearsDown() {
        val state = LoadingState()
        var retries = 0
        // Counts how often the footer's retry calls the load listener.
        state.listener = Callbacks.LoadListener { retries++ }
        var events = 0
        val page = showPage { addComponent(LoadMoreFooterComponent(state), R.id.view_stub_recycle_view_empty) }
        // Counts String events from the bus; the page must stop receiving them once it is
        // destroyed.
        page.observableRxEvent(String::class.java, Consumer { events++ })
        val text = page.bindView<TextView>(R.id.valmedex_load_more_text)
        assertEquals(activity.getString(R.string.valmedex_list_loading_more), text.text.toString())

        // Setting the failed flag switches the footer text to the retry string, and a tap on it
        // retries once.
        state.loadMoreFailed()!!.value = true
        assertEquals(activity.getString(R.string.valmedex_list_load_more_retry), text.text.toString())
        text.performClick()
        assertEquals(1, retries)

        // Destroying the activity must remove the footer's observers and end the bus subscription,
        // so the later post counts nothing.
        controller.pause().stop().destroy()
        assertFalse(state.loadMoreFailed()!!.hasObservers())
        RxBus.INSTANCE.post("after destroy")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, events)
    }

    /**
     * Every row reports view type 0, so one row component serves the whole list.
     */
    class Row(val label: String) : ViewTypeProvider {
        override fun recycleViewType(position: Int) = 0
    }

    class RowComponent : ValmeDexRecycleItemComponent<BaseCardData, Row>(BaseCardData()) {
        /**
         * The footer layout provides the text view that bindItem writes the label into.
         */
        override fun getLayoutId() = R.layout.valmedex_component_load_more_footer
        override fun bindItem(item: Row, position: Int) {
            findView<TextView>(R.id.valmedex_load_more_text).text = item.label
        }
    }

    @Test
    fun pagedListLoadsTwoPagesAndRefreshes() {
        val requests = ArrayList<LoadMoreParams>()
        var generation = "a"
        lateinit var model: ValmeDexRecycleViewModel<Row>
        // The server: page one has 20 rows and a cursor, page two 10 rows and no more.
        model = ValmeDexRecycleViewModel(Callbacks.ActionListener { request ->
            requests.add(request)
            // An empty cursor marks the first page, which yields rows 0 to 19 and cursor page2.
            // Any other request yields rows 20 to 29 and cursor no_more, which ends paging.
            val first = request.isEmptyCursor
            val rows = (if (first) 0 until 20 else 20 until 30).map { Row("$generation$it") }
            model.updatePageCursor(if (first) "page2" else "no_more", request)
            if (first) model.handleLoadResult(rows, request) else model.handleLoadMoreResult(rows, request)
        })
        val list = RecycleViewComponent(model, object : RecycleViewComponent.ItemBuilder {
            override fun createComponent(viewType: Int) = RowComponent()
        })
        showPage { addComponent(list, R.id.view_stub_recycle_view_loading) }

        // The first load asks with an empty cursor, and the list then requests page2 by itself and
        // stops. The 30 rows plus the footer make 31 adapter items.
        assertEquals(listOf("", "page2"), requests.map { it.pageCursor })
        assertEquals(30, model.dataList.size)
        assertEquals(30 + 1, list.adapter.itemCount)
        val recycler = list.recycleView
        // A measure and layout pass creates view holders, so the row at position 0 can be read.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 480, 800)
        val firstRow = recycler.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("a0", firstRow.text.toString())

        generation = "b"
        // Refresh starts again from an empty cursor and replaces the rows with generation b
        // instead of appending them. It also stops the refresh spinner.
        model.doRefresh.onAction(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("", "page2", "", "page2"), requests.map { it.pageCursor })
        assertEquals("b29", model.dataList.last().label)
        assertEquals(30 + 1, list.adapter.itemCount)
        assertFalse(list.refreshLayout.isRefreshing)
        recycler.layout(0, 0, 480, 800)
        assertEquals("b0", (recycler.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        // After the page that returned cursor no_more, the state helper reports no more data.
        assertTrue(model.stateHelper!!.noMore()!!.value!!)
    }

    @Test
    fun aFailedFirstLoadShowsTheFailureAndStopsLoading() {
        lateinit var model: ValmeDexRecycleViewModel<Row>
        // The server: the first page fails.
        model = ValmeDexRecycleViewModel(Callbacks.ActionListener { request -> model.handleLoadResult(null, request) })
        val list = RecycleViewComponent(model, object : RecycleViewComponent.ItemBuilder {
            override fun createComponent(viewType: Int) = RowComponent()
        })
        showPage { addComponent(list, R.id.view_stub_recycle_view_loading) }

        // The model goes to FAILED and clears its loading flag, and the pull-to-refresh indicator
        // does not keep spinning.
        assertEquals(ValmeDexRecycleViewModel.LoadType.FAILED, model.loadType.value)
        assertEquals(false, model.loadingHelper.loading.value)
        assertFalse(list.refreshLayout.isRefreshing)
    }
}
