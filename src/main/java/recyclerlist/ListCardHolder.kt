/*
 * Shows each entry of the model's dataList as one pager page, each page a
 * ValmeDexImageVideoItemComponent that PageAdapter creates and stores in components so that pause
 * and destroy reach every page. bindData builds the adapter, turns the model's events into adapter
 * notifications, and follows the model's LiveData for the swipe lock, the empty text and the
 * current page. At most one component is marked shown at a time. showPage moves onHide and
 * onVisible between components when a page is selected and when the current position is rebound.
 */
package recyclerlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoItemComponent
import component.BaseCardHolder
import component.Callbacks
import valmedex.ai.video.chat.R

/**
 * Shows the pages of an ImageVideoListViewModel in a pager, one ValmeDexImageVideoItemComponent a
 * page; asks [itemsListener] for the pages when bound (with refresh on).
 */
class ListCardHolder(
    model: ImageVideoListViewModel,
    private val itemsListener: Callbacks.ActionListener<ValmeDexRecycleViewModel.LoadMoreParams>
) : BaseCardHolder<ImageVideoListViewModel>(model) {

    private lateinit var pager: ViewPager2
    private lateinit var emptyView: TextView
    private val components = ArrayList<ValmeDexImageVideoItemComponent>()
    /**
     * The component that last got onVisible without a later onHide. It is null when no created
     * component is bound to the current position.
     */
    private var shown: ValmeDexImageVideoItemComponent? = null

    override fun getLayoutId(): Int = R.layout.valmedex_image_video_list

    override fun initViews() {
        pager = findView(R.id.valmedex_image_video_pager)
        emptyView = findView(R.id.valmedex_image_video_empty)
    }

    override fun bindData(model: ImageVideoListViewModel) {
        val adapter = PageAdapter(model)
        pager.orientation = if (model.isPagerMode()) ViewPager2.ORIENTATION_HORIZONTAL else ViewPager2.ORIENTATION_VERTICAL
        // A page limit of 0 or below from the model becomes 1.
        pager.offscreenPageLimit = maxOf(1, model.getPageLimit())
        pager.adapter = adapter
        model.setEventCallback(Callbacks.ActionListener { event ->
            when (event) {
                is ValmeDexRecycleViewModel.NotifyItemChange -> adapter.notifyItemChanged(event.index)
                is ValmeDexRecycleViewModel.NotifyRemoved -> adapter.notifyItemRemoved(event.index)
                else -> adapter.notifyDataSetChanged()
            }
            // This runs after every event, so the empty view follows inserts, removals and full
            // reloads alike.
            emptyView.visibility = if (model.dataList.isEmpty()) View.VISIBLE else View.GONE
        })
        // A null value counts as enabled; only an explicit false stops swiping.
        observe(model.canScroll()) { pager.isUserInputEnabled = it != false }
        observe(model.emptyState().text()) { emptyView.text = it }
        observe(model.currentPage) { index ->
            if (index in model.dataList.indices && index != pager.currentItem) pager.setCurrentItem(index, false)
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showPage(position)
                model.getOnPageSelectedListener()?.onFold(position)
            }
        })
        if (model.isRefreshEnabled()) {
            // Data is requested only when refresh is enabled; otherwise the pager shows only what
            // dataList already holds.
            itemsListener.onAction(ValmeDexRecycleViewModel.LoadMoreParams("", 0))
        }
    }

    private fun showPage(position: Int) {
        val next = components.firstOrNull { it.getBindPosition() == position }
        // Reselecting the same component does nothing, so it is never hidden and shown again. If
        // no component is bound to the position, the old one is hidden and shown becomes null.
        if (next === shown) return
        shown?.onHide()
        shown = next
        next?.onVisible()
    }

    override fun onPause() {
        super.onPause()
        components.forEach { it.onPause() }
    }

    override fun onDestroy() {
        super.onDestroy()
        components.forEach { it.onDestroy() }
        // Cleared so that destroyed components get no further onPause calls.
        components.clear()
    }

    class PageHolder(val component: ValmeDexImageVideoItemComponent) : RecyclerView.ViewHolder(component.getView())

    private inner class PageAdapter(private val model: ImageVideoListViewModel) : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount() = model.dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val component = ValmeDexImageVideoItemComponent(model.pageModel.itemComponentModel)
            getLifecycleOwner()?.let { component.bindLifecycleOwner(it) }
            component.createView(parent.context, parent)
            component.bind()
            // Grows once per created holder, not per data item, because recycled holders are
            // rebound instead of recreated.
            components.add(component)
            return PageHolder(component)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.component.bindItemAt(model.dataList[position], position)
            if (position == pager.currentItem) {
                // A rebound current page holds a new item, so clearing shown stops showPage from
                // returning early and makes it call onVisible again.
                if (shown === holder.component) shown = null
                showPage(position)
            }
        }
    }
}
