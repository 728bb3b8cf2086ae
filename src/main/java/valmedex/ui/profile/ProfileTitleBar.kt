package valmedex.ui.profile

import androidx.lifecycle.MutableLiveData
import component.BaseCardData
import component.Callbacks

class ProfileTitleBar {

    /**
     * Model of the Me tab's title bar: the user shown when the header is collapsed, how far it is
     * collapsed (0..1), whether the page stands alone (outside the home activity) and who is told
     * of a tap on the member button.
     */
    class Model : BaseCardData() {
        val avatar = MutableLiveData<String>()
        val name = MutableLiveData<String>()
        var actionListener: Callbacks.FoldListener? = null
        private val standaloneState = MutableLiveData(false)
        private val scrollProgress = MutableLiveData(0f)

        fun standaloneState(): MutableLiveData<Boolean> = standaloneState

        fun scrollProgress(): MutableLiveData<Float> = scrollProgress
    }
}
