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
    }
}
