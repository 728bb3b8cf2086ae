package recycler

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.BaseCardHolder
import feedlist.KLingFeedViewModel
import valmedex.ai.video.chat.R

/**
 * The full-screen feed: one work per page, paged vertically; the page the user settles on becomes
 * the list model's selected position. [itemCallback] builds and binds the pages.
 */
class ListComponent(
    private val controller: KLingFeedViewModel.FeedController,
    private val itemCallback: ItemCallback
) : BaseCardHolder<KLingFeedViewModel.FeedController>(controller) {

    interface ItemCallback {
        fun createView(parent: ViewGroup, owner: LifecycleOwner): View

        fun bindView(view: View, data: ValmeDexSkitWorkMixData, position: Int)

        /** The page [view] became the one in view, or stopped being it. */
        fun setShown(view: View, shown: Boolean)

        fun onPageScrolled(view: View, position: Int, positionOffset: Float, positionOffsetPixels: Int)

        /** Back reached the page [view] (its open panel closes); true when it took it. */
        fun onBackEvent(view: View): Boolean
    }

    lateinit var recyclerView: RecyclerView
    private val adapter = FeedAdapter()

    override fun getLayoutId(): Int = R.layout.valmedex_component_feed_list

    override fun initViews() {
        recyclerView = findView(R.id.valmedex_feed_list)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(SelectionListener())
        recyclerView.addOnChildAttachStateChangeListener(ShownListener())
    }

    override fun bindData(model: KLingFeedViewModel.FeedController) {
        observe(model.listModel.getListChanged(), Observer {
            adapter.notifyDataSetChanged()
        })
        val selected = model.listModel.getSelectedPosition().value ?: 0
        if (selected in model.listModel.getDataList().indices) {
            recyclerView.scrollToPosition(selected)
        }
        // A tab of the explore page starts empty and asks its loader for the first page.
        if (model.exploreMode && model.listModel.getDataList().isEmpty()) {
            model.loadingState().value = false
        }
    }

    inner class SelectionListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION &&
                controller.listModel.getSelectedPosition().value != position
            ) {
                controller.listModel.getSelectedPosition().value = position
                controller.pages?.pageSelectedListener?.onAction(position)
                updateShown()
                // The last card asks the list's loader for the page after it.
                if (position == controller.listModel.getDataList().lastIndex) {
                    controller.loader?.onAction(false)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val selected = controller.listModel.getSelectedPosition().value ?: return
            val view = recyclerView.layoutManager?.findViewByPosition(selected) ?: return
            if (view.height == 0) return
            val offset = -view.top.toFloat() / view.height
            itemCallback.onPageScrolled(view, selected, offset, -view.top)
        }
    }

    /** Tells each page on screen whether it is the selected one; none is while the list's page is hidden. */
    fun updateShown() {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            itemCallback.setShown(child, isSelectedPage(child))
        }
    }

    private fun isSelectedPage(view: View): Boolean =
        getPage()?.isPageSelected() != false &&
            recyclerView.getChildAdapterPosition(view) == (controller.listModel.getSelectedPosition().value ?: 0)

    override fun onBackEvent(): Boolean =
        (0 until recyclerView.childCount).any { itemCallback.onBackEvent(recyclerView.getChildAt(it)) }

    /** The list's page (an Explore tab) was hidden: its shown card stops. */
    override fun onPageUnselected() {
        updateShown()
    }

    /** The list's page is shown again: its card goes on. */
    override fun onPageSelected() {
        updateShown()
    }

    inner class ShownListener : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            itemCallback.setShown(view, isSelectedPage(view))
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            itemCallback.setShown(view, false)
        }
    }

    inner class FeedAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val view = itemCallback.createView(parent, getLifecycleOwner()!!)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            return PageHolder(view)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            itemCallback.bindView(holder.itemView, controller.listModel.getDataList()[position], position)
        }

        override fun getItemCount(): Int = controller.listModel.getDataList().size
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)
}
