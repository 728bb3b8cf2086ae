package listwidget

import androidx.lifecycle.MutableLiveData
import loadstate.LoadingState

class LoadingComponent {
    /** Footer state of a list, plus whether a load is running. */
    class LoadingHelper : LoadingState() {
        val loading = MutableLiveData(false)

        fun setLoading(loading: Boolean) {
            this.loading.value = loading
        }

        /** Height (dp) and visibility the page asks of its loading row. */
        val loadingHeight = MutableLiveData(0)

        val loadingVisible = MutableLiveData(true)
    }
}
