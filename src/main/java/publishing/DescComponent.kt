/*
 * Binds the description input. The model's saved text fills the field once, on binding. After each
 * edit, the whole current text is copied into the model and then passed to the model's listener.
 */
package publishing

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R

/** The description input of the publish page; each change is kept in the model and told to its listener. */
class DescComponent(model: DescModel) : BaseCardHolder<DescComponent.DescModel>(model) {

    fun interface TextListener {
        fun onTextChanged(text: String)
    }

    class DescModel : BaseCardData() {
        var text: String? = null
        var listener: TextListener? = null
    }

    private lateinit var inputView: EditText

    override fun getLayoutId(): Int = R.layout.valmedex_publish_desc

    override fun initViews() {
        inputView = findView(R.id.valmedex_publish_desc_input)
    }

    override fun bindData(model: DescModel) {
        // This runs before the watcher is added, so restoring the saved text never reaches the
        // listener. A null text leaves the field as it was inflated.
        model.text?.let { inputView.setText(it) }
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null editable counts as an empty description.
                val text = s?.toString() ?: ""
                model.text = text
                // The model is updated first, so the listener can already read the new model.text.
                model.listener?.onTextChanged(text)
            }
        })
    }
}
