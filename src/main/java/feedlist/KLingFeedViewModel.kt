package feedlist

import androidx.lifecycle.MutableLiveData

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.BaseComponent
import component.BaseCardData
import component.Callbacks
import kotlinx.coroutines.CoroutineScope
import valmedex.feed.workitem.FeedTitlePresenter

/**
 * View model of the full-screen feed: the works shown one per page and the current one, the
 * list's load state, the title and whether a single work is still loading.
 */
abstract class KLingFeedViewModel : BaseComponent() {

    private val feedListModel = FeedListModel()
    private val feedController = FeedController(feedListModel)
    private val headerState = FeedTitlePresenter.FeedTitleBizModel(this)
    private val loadingState = LoadingState()

    fun getFeedListModel(): FeedListModel = feedListModel

    fun feedController(): FeedController = feedController

    fun headerState(): FeedTitlePresenter.FeedTitleBizModel = headerState

    fun loadingState(): LoadingState = loadingState

    fun viewModelScope(): CoroutineScope = scope()

    /** Leaves the loading state; a load still running no longer shows. */
    open fun reset() {
        loadingState.isShowing = false
    }

    class LoadingState {
        var isShowing = false
    }

    /** The feed's works and the position the user is at. */
    class FeedListModel {
        private val dataList = ArrayList<ValmeDexSkitWorkMixData>()
        private val selectedPosition = MutableLiveData(0)
        private val listChanged = MutableLiveData(0)

        fun getDataList(): List<ValmeDexSkitWorkMixData> = dataList

        fun getSelectedPosition(): MutableLiveData<Int> = selectedPosition

        /** Bumped whenever the list changes. */
        fun getListChanged(): MutableLiveData<Int> = listChanged

        fun setDataList(list: List<ValmeDexSkitWorkMixData>) {
            dataList.clear()
            dataList.addAll(list)
            listChanged.value = (listChanged.value ?: 0) + 1
        }
    }

    /**
     * Controller of the feed list: in explore mode the list sits in a tab; setting its load state
     * to false asks the list's loader for a fresh first page, whose result goes to the result
     * callback once.
     */
    class FeedController(val listModel: FeedListModel) : BaseCardData() {
        var exploreMode = false
            private set

        /** Set by the view model that loads the list: true asks for a fresh first page, false for the next one. */
        var loader: Callbacks.ActionListener<Boolean>? = null

        /** The copy of the list that opened the feed: the work the user pages to goes to its pageSelectedListener. */
        var pages: com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel<*>? = null

        private var resultCallback: Callbacks.ResultCallback<Boolean>? = null

        private val loadState = LoadState()

        fun setExploreMode(explore: Boolean) {
            exploreMode = explore
        }

        fun loadingState(): MutableLiveData<Boolean> = loadState

        fun setResultCallback(callback: Callbacks.ResultCallback<Boolean>) {
            resultCallback = callback
        }

        /** The loader's answer: the list is current again and the waiting callback is told. */
        fun onLoaded(success: Boolean) {
            loadState.setLoaded()
            resultCallback?.let {
                resultCallback = null
                it.onResult(success)
            }
        }

        inner class LoadState : MutableLiveData<Boolean>(true) {
            override fun setValue(value: Boolean?) {
                super.setValue(value)
                if (value == false) {
                    loader?.onAction(true)
                }
            }

            fun setLoaded() {
                super.setValue(true)
            }
        }
    }

    private val feedParams = FeedParams()

    /** Where the feed was opened from (the list that shares this model). */
    fun feedParams(): FeedParams = feedParams

    class FeedParams {
        var fromType = com.velbeno.gifshow.valmedex.feed.item.ValmeDexFeedFromType.NONE
    }
}
