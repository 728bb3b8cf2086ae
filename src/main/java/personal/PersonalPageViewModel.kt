package personal

import androidx.lifecycle.MutableLiveData
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.UserProfile
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.model.ValmeDexPublishedResponse
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.my.published.ValmeDexMyPublishedPageViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import publishedlist.PublishedSkitItemHolder
import valmedex.ui.bindings.PageTitleComponent
import viewmodel.BaseListViewModel

/**
 * Another user's page: the user's profile (loader) and the works they published
 * (app/works/mixPublish for targetUserId), which the feed opened from the list also shows.
 */
class PersonalPageViewModel : BaseListViewModel() {

    private val disposables = CompositeDisposable()

    private var userId = ""

    val titleModel = PageTitleComponent.PageTitleModel()

    val recycleViewModel = ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData>(this)

    /** The list the feed pages through, at the position tapped in it. */
    val statusModel = recycleViewModel

    val loader = MutableLiveData<UserProfile>()

    /** No publish button cell leads this list, so a tapped position is the work's index. */
    val itemModel = PublishedSkitItemHolder.SkitItemModel().apply {
        contentType = ValmeDexMyPublishedPageViewModel.ContentType.SKIT
    }

    init {
        statusModel.scrollPosition.observeForever {
            getFeedListModel().setDataList(recycleViewModel.dataList)
            getFeedListModel().getSelectedPosition().value = it
        }
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun handleAction(action: Any) {
        val params = action as ValmeDexRecycleViewModel.LoadMoreParams
        disposables.add(ValmedexApiFactory.getService().getMixPublishedWorks(params.pageCursor, "", userId)
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(it, params) }, { onLoaded(null, params) }))
    }

    private fun onLoaded(response: ValmeDexPublishedResponse?, params: ValmeDexRecycleViewModel.LoadMoreParams) {
        response?.let {
            recycleViewModel.updatePageCursor(it.pageCursor(), params)
            recycleViewModel.hasMore = it.hasMore()
        }
        if (params.isEmptyCursor) {
            recycleViewModel.handleLoadResult(response?.getItems(), params)
        } else {
            recycleViewModel.handleLoadMoreResult(response?.getItems(), params)
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
