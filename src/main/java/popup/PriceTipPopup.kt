package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import price.PricePresenter
import valmedex.ai.video.chat.R

/**
 * The extend-video popup of the detail page: the price of one extension and a prompt (the last
 * prompt of the chain to start with); submitting hands the prompt to the price state's listener.
 * It has a lifecycle of its own, moved by the one who shows it and ended on dismiss.
 */
class PriceTipPopup(val context: Context, val priceState: PricePresenter.PriceStateModel) : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    val popupWindow: PopupWindow

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.valmedex_price_tip_popup, null)
        val priceView = view.findViewById<TextView>(R.id.valmedex_price_tip_price)
        val promptView = view.findViewById<EditText>(R.id.valmedex_price_tip_prompt)
        priceState.promptState.prompts.lastOrNull()?.let { promptView.setText(it) }
        priceState.extendedPrice.observe(this, Observer {
            priceView.text = context.getString(R.string.valmedex_price_tip_price, it)
        })
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setOnDismissListener {
            priceState.visibleData().value = true
            dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
        view.findViewById<TextView>(R.id.valmedex_price_tip_submit).setOnClickListener {
            val prompt = promptView.text.toString()
            popupWindow.dismiss()
            priceState.extendVideoPromptListener?.onAction(prompt)
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        lifecycleRegistry.handleLifecycleEvent(event)
    }
}
