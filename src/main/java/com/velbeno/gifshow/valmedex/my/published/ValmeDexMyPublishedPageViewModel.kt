package com.velbeno.gifshow.valmedex.my.published

import app.upload.valmedex.ValmedexApiFactory
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.model.ValmeDexPublishedResponse
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.my.published.item.ValmeDexMyPublishedListHeadComponent
import component.BaseComponent
import component.Callbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import publishedlist.PublishButtonPresenter
import publishedlist.PublishedSkitItemHolder

/**
 * The user's published works (app/works/publish), filtered by the head tabs. pageCursor is the
 * list shown; pageSize is the copy a feed opened from the list pages through, whose position is
 * mirrored back to the list. Under All and Work the list starts with the publish button cell.
 */
class ValmeDexMyPublishedPageViewModel : BaseComponent() {

    /** The filter of the list: the server's type parameter, and whether the publish button leads. */
    enum class ContentType(val type: String, val containsPublishButtonItem: Boolean) {
        ALL("", true),
        WORK("work", true),
        SKIT("skit", false)
    }

    private val disposables = CompositeDisposable()

    val pageCursor = ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData>(Callbacks.ActionListener { load(it) })

    val pageSize = ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData>(Callbacks.ActionListener { load(it) })

    /** The filter in use. */
    @JvmField
    var loadMoreEnabled = ContentType.ALL

    val headViewModel = ValmeDexMyPublishedListHeadComponent.ListHeadModel()

    val publishButtonViewModel = PublishButtonPresenter.PublishButtonModel()

    val itemViewModel = PublishedSkitItemHolder.SkitItemModel()

    init {
        val countObserver = PublishedCountObserver<Number>(this)
        pageSize.pageIndex = Callbacks.ActionListener { countObserver.onAction(it) }
        headViewModel.listener = object : ValmeDexMyPublishedListHeadComponent.SelectedTypeListener {
            override fun onSelected(selectedType: ValmeDexMyPublishedListHeadComponent.SelectedType) {
                setContentType(ContentType.values()[selectedType.value])
            }
        }
    }

    /** Switches the filter and loads the list again from its first page. */
    fun setContentType(contentType: ContentType) {
        loadMoreEnabled = contentType
        itemViewModel.contentType = contentType
        publishButtonViewModel.contentType = contentType
        pageCursor.clear()
        pageCursor.doRefresh.onAction(true)
    }

    private fun load(params: ValmeDexRecycleViewModel.LoadMoreParams) {
        val contentType = loadMoreEnabled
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
        if (contentType != loadMoreEnabled) return
        response?.let {
            pageCursor.pageCursor = it.pageCursor()
            pageCursor.hasMore = it.hasMore()
        }
        val works = response?.getItems()
        if (params.isEmptyCursor) {
            val list = works?.let {
                if (contentType.containsPublishButtonItem) {
                    listOf(ValmeDexSkitWorkMixData().apply { setRecycleViewType = PUBLISH_BUTTON_TYPE }) + it
                } else {
                    it
                }
            }
            pageCursor.handleLoadResult(list, params)
        } else {
            pageCursor.handleLoadMoreResult(works, params)
        }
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
