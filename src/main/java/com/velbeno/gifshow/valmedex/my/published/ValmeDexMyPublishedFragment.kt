/*
 * PageHost builds the Published page: the list head, the recycle list with its empty state, and
 * the event subscriptions that keep the list current. The fragment keeps the host, so outside
 * callers can reload the list, scroll it to the top, or have it reload on show once a CommonPrefs
 * flag is set. Task events redraw rows, WorkIdHolder events reload the list, and a tapped cell
 * opens the full-screen feed on this page's view model.
 */
package com.velbeno.gifshow.valmedex.my.published

import android.os.Bundle
import app.prefs.CommonPrefs
import app.upload.model.WorkIdHolder
import app.valmedex.event.TaskCompletedEvent
import app.valmedex.event.TaskFailedEvent
import callback.FragmentCallback
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.my.published.item.ValmeDexMyPublishedListHeadComponent
import app.download.ValmeDexNavigator
import component.Callbacks
import publishedlist.EmptyStateHolder
import event.RefreshPageEvent
import recycleview.RecycleViewComponent
import valmedex.ai.video.chat.R

/**
 * The Me tab's Published page: the filter tabs and the list of the user's published works.
 */
class ValmeDexMyPublishedFragment : ValmeDexComponentFragment(), FragmentCallback {

    /**
     * Stays null until createPage runs, so getListReloader returns null and both resetScroll and
     * onShow do nothing before then.
     */
    private var pageHost: PageHost? = null

    /** Reloads the list; null until the page is built. */
    fun getListReloader(): ValmeDexComponentFragment.Reloadable? = pageHost?.let { host ->
        object : ValmeDexComponentFragment.Reloadable {
            // Each call to getListReloader makes a new reloader bound to the host at that moment;
            // reload fires the list's refresh action.
            override fun reload() {
                host.model().recycleViewModel.doRefresh.onAction(true)
            }
        }
    }

    override fun createPage(savedInstanceState: Bundle?): ValmeDexComponentPage<*> {
        return PageHost(this).also { pageHost = it }
    }

    /** A publish made elsewhere (RefreshMyPublishPageConsumer) reloads the list when it is shown next. */
    override fun onShow() {
        super.onShow()
        // Without a page the flag is neither read nor cleared, so it is handled on a later show.
        if (pageHost != null && CommonPrefs.getBoolean("refresh_my_publish_page", false)) {
            // The flag is cleared before reloading, so one publish causes only one reload.
            CommonPrefs.putBoolean("refresh_my_publish_page", false)
            getListReloader()?.reload()
        }
    }

    override fun resetScroll() {
        // Does nothing while the list component has not been built.
        pageHost?.recycleViewComponent?.recycleView?.scrollToPosition(0)
    }

    class PageHost(private val fragment: ValmeDexMyPublishedFragment) :
        ValmeDexComponentPage<ValmeDexMyPublishedPageViewModel>(fragment, ValmeDexMyPublishedPageViewModel::class.java) {

        var recycleViewComponent: RecycleViewComponent<*>? = null

        override fun layoutId(): Int = R.layout.valmedex_fragment_my_published

        override fun buildPage(viewModel: ValmeDexMyPublishedPageViewModel) {
            val listHead = ValmeDexMyPublishedListHeadComponent(viewModel.headViewModel)
            // The list hands page resumes to the head before its row exists, so it has its views
            // from the start; the list's row replaces them.
            listHead.init(context())
            // The provider returns the same single head instance every time it is asked.
            viewModel.recycleViewModel.headerProvider = ValmeDexRecycleViewModel.HeaderProvider { listOf(listHead) }
            val component = RecycleViewComponent(viewModel.recycleViewModel, PublishedItemViewFactory(viewModel))
            recycleViewComponent = component
            addComponent(component, R.id.valmedex_stub_recycleview)
            // The empty-state view is a child of the list component and goes into its own stub.
            component.addChild(EmptyStateHolder(viewModel.emptyModel), R.id.view_stub_recycle_view_empty)
        }

        override fun onPageCreated(viewModel: ValmeDexMyPublishedPageViewModel) {
            super.onPageCreated(viewModel)
            observableRxEvent(TaskCompletedEvent::class.java, PublishedTaskCompletedConsumer(viewModel))
            observableRxEvent(TaskFailedEvent::class.java, PublishedTaskFailedConsumer(viewModel))
            // The page passes itself, so the consumer reads the model only when an event arrives.
            observableRxEvent(WorkIdHolder::class.java, PublishedReloadConsumer(this))
            observableRxEvent(RefreshPageEvent::class.java, RefreshMyPublishPageConsumer.INSTANCE)
            // The publish cell opens the create page through the fragment's dialog host.
            viewModel.publishButtonViewModel.itemCallback = PublishButtonListener(fragment)
            // A cell opens the full-screen feed on this page's list, at the tapped work.
            viewModel.itemViewModel.itemClickCallback = Callbacks.ItemClickCallback { index, view ->
                fragment.setFeedSourceTag(FEED_TAG)
                // The feed's list and selected index are set before the feed opens, so it finds
                // them ready.
                viewModel.showInFeed(index)
                // The tag passed here is the one just set on the fragment, so both refer to the
                // same shared models.
                ValmeDexNavigator.openFeed(context(), FEED_TAG, viewModel.javaClass, "my_publish", view, true)
            }
        }
    }

    companion object {
        private const val FEED_TAG = "ValmeDexMyPublishedFragment"
    }
}
