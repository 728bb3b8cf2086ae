package viewmodel

import androidx.lifecycle.MutableLiveData
import app.valmedex.detail.BottomBarViewModel
import app.valmedex.model.ValmedexWork
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.valmedex.detail.watchpage.WatchItemPresenter
import component.BaseComponent
import kotlinx.coroutines.CoroutineScope
import pager.WatchPageComponent

/**
 * View model of the watch page: the task's successful works, the title bar acting on the work
 * shown, and the model every page item shares. Pager and title bar use one selected position.
 */
class WatchViewModel : BaseComponent() {

    val successWorkList = ArrayList<ValmedexWork>()

    private val title = BottomBarViewModel(this)

    private val back = WatchItemPresenter.WatchItemModel()

    val pagerModel = WatchPageComponent.Model(title.positionLiveData)

    val detailModel = DetailModel()

    fun titleModel(): BottomBarViewModel = title

    fun backModel(): WatchItemPresenter.WatchItemModel = back

    fun getScope(): CoroutineScope = scope()

    fun getWorkState(): DetailModel = detailModel

    /** The task set shown and the index of its work on screen. */
    inner class DetailModel {
        fun setWorkItem(item: WorkTaskSet) {
            title.workItem = item
        }

        fun currentIndex(): MutableLiveData<Int> = title.positionLiveData

        fun getCurrentWork(): ValmedexWork? = title.currentWorkItem()
    }
}
