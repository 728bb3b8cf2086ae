package com.velbeno.gifshow.valmedex.my.published

import app.upload.valmedex.ValmedexApiFactory
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.model.ValmeDexPublishedResponse
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.my.published.item.ValmeDexMyPublishedListHeadComponent
import component.Callbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import publishedlist.EmptyStateHolder
import publishedlist.PublishButtonPresenter
import publishedlist.PublishedSkitItemHolder
import viewmodel.BaseListViewModel

/**
 * The user's published works (app/works/publish), filtered by the head tabs. recycleViewModel is the
 * list shown. Under All and Work a list of works starts with the publish button cell;
 * an empty list shows the empty state. The full-screen feed opened from a cell shows the list's works.
 */
class ValmeDexMyPublishedPageViewModel : BaseListViewModel() {

    /** The filter of the list: the server's type parameter, and whether the publish button leads. */
    enum class ContentType(val type: String, val containsPublishButtonItem: Boolean) {
        ALL("", true),
        WORK("work", true),
        SKIT("skit", false)
    }

    private val disposables = CompositeDisposable()

    val recycleViewModel = ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData>(Callbacks.ActionListener { load(it) })

    /** The feed's copy of the list: the work the feed reaches goes back to the list (PublishedFeedPositionListener). */
    val feedPageModel = ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData>(Callbacks.ActionListener { load(it) })

    /** The filter in use. */
    @JvmField
    var selectedContentType = ContentType.ALL

    val headViewModel = ValmeDexMyPublishedListHeadComponent.ListHeadModel()

    val publishButtonViewModel = PublishButtonPresenter.PublishButtonModel()

    val itemViewModel = PublishedSkitItemHolder.SkitItemModel()

    val emptyModel = EmptyStateHolder.EmptyStateModel()

    init {
        val feedPositionListener = PublishedFeedPositionListener(this)
        feedPageModel.pageSelectedListener = Callbacks.ActionListener { feedPositionListener.onAction(it) }
        feedController().pages = feedPageModel
        headViewModel.listener = object : ValmeDexMyPublishedListHeadComponent.SelectedTypeListener {
            override fun onSelected(selectedType: ValmeDexMyPublishedListHeadComponent.SelectedType) {
                setContentType(ContentType.values()[selectedType.value])
            }
        }
    }

    /** Switches the filter and loads the list again from its first page. */
    fun setContentType(contentType: ContentType) {
        selectedContentType = contentType
        itemViewModel.contentType = contentType
        publishButtonViewModel.contentType = contentType
        recycleViewModel.clear()
        recycleViewModel.doRefresh.onAction(true)
    }

    private fun load(params: ValmeDexRecycleViewModel.LoadMoreParams) {
        val contentType = selectedContentType
        headViewModel.loadingState.value = true
        disposables.add(ValmedexApiFactory.getService().getPublishedWorks(contentType.type, params.pageCursor)
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(it, params, contentType) }, { onLoaded(null, params, contentType) }))
    }

    private fun onLoaded(
        response: ValmeDexPublishedResponse?,
        params: ValmeDexRecycleViewModel.LoadMoreParams,
        contentType: ContentType
    ) {
        // A reply for a filter no longer shown is dropped.
        if (contentType != selectedContentType) return
        headViewModel.loadingState.value = false
        response?.let {
            recycleViewModel.pageCursor = it.pageCursor()
            recycleViewModel.hasMore = it.hasMore()
            emptyModel.showPublishAction.value = it.data?.hasWork() == true
        }
        if (params.isEmptyCursor) {
            if (contentType.containsPublishButtonItem) response?.data?.addPublishButtonItem()
            recycleViewModel.handleLoadResult(response?.getItems(), params)
        } else {
            recycleViewModel.handleLoadMoreResult(response?.getItems(), params)
        }
    }

    /** The feed opened from the list: its works (not the publish button), from the one at [index]. */
    fun showInFeed(index: Int) {
        getFeedListModel().setDataList(recycleViewModel.dataList.filter { it.recycleViewType(0) != PUBLISH_BUTTON_TYPE })
        getFeedListModel().getSelectedPosition().value = index
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        /** View type of the publish button cell (PublishedItemViewFactory). */
        const val PUBLISH_BUTTON_TYPE = 10000
    }
}
