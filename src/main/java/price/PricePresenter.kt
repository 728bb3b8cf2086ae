package price

import androidx.lifecycle.MutableLiveData
import component.BaseCardData
import component.Callbacks

/** The extend-video price panel of the detail page (shown by popup.PriceTipPopup). */
class PricePresenter {

    /** The earlier prompts of the task chain, offered again in the panel. */
    class PromptState {
        val prompts: MutableList<String> = ArrayList()
    }

    class PriceStateModel : BaseCardData() {
        val promptState = PromptState()

        /** Price of one extension, in points / 100. */
        val extendedPrice = MutableLiveData(0f)

        private val visible = MutableLiveData(false)

        /** Gets the prompt the user submits to extend the video. */
        var extendVideoPromptListener: Callbacks.ActionListener<String>? = null

        fun setExtendedPrice(price: Float) {
            extendedPrice.value = price
        }

        /** Whether the panel may be shown: false while it is open, true again once a submit went through. */
        fun visibleData(): MutableLiveData<Boolean> = visible
    }
}
