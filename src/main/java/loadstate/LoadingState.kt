package loadstate

import androidx.lifecycle.MutableLiveData
import component.BaseCardData
import component.Callbacks

/** State of a list's load-more footer: paging failed, or there is nothing more to load. */
open class LoadingState : BaseCardData() {
    private val loadMoreFailedLive = MutableLiveData(false)
    private val noMoreLive = MutableLiveData(false)

    /** Told when the user asks the footer to retry loading more. */
    var listener: Callbacks.LoadListener? = null

    fun loadMoreFailed(): MutableLiveData<Boolean>? = loadMoreFailedLive

    fun noMore(): MutableLiveData<Boolean>? = noMoreLive
}
