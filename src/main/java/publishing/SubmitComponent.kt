/*
 * Binds the publish button. The model's observed flag sets whether the button takes taps and how
 * opaque it looks. A tap calls the model's fold listener with 0.
 */
package publishing

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import valmedex.ai.video.chat.R

/** The publish button: enabled as the model says; a tap goes to the model's listener. */
class SubmitComponent(model: SubmitModel) : BaseCardHolder<SubmitComponent.SubmitModel>(model) {

    class SubmitModel : BaseCardData() {
        /**
         * This starts false, so the button shows as disabled until the model turns it on.
         */
        val enabled = MutableLiveData(false)
        var listener: Callbacks.FoldListener? = null
    }

    private lateinit var buttonView: TextView

    override fun getLayoutId(): Int = R.layout.valmedex_publish_submit

    override fun initViews() {
        buttonView = findView(R.id.valmedex_publish_submit)
    }

    override fun bindData(model: SubmitModel) {
        observe(model.enabled, Observer {
            buttonView.isEnabled = it == true
            // A null value counts as disabled, which means 40% opacity.
            buttonView.alpha = if (it == true) 1f else 0.4f
        })
        buttonView.setOnClickListener { model.listener?.onFold(0) }
    }
}
