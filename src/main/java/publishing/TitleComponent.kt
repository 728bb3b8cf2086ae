/*
 * This card holds no observed state; binding only attaches a click handler.
 */
package publishing

import android.view.View
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import valmedex.ai.video.chat.R

/** The publish page's title bar; its close button goes to the model's listener. */
class TitleComponent(model: TitleModel) : BaseCardHolder<TitleComponent.TitleModel>(model) {

    class TitleModel : BaseCardData() {
        var listener: Callbacks.FoldListener? = null
    }

    private lateinit var closeView: View

    override fun getLayoutId(): Int = R.layout.valmedex_publish_title

    override fun initViews() {
        closeView = findView(R.id.valmedex_publish_close)
    }

    override fun bindData(model: TitleModel) {
        // The listener is looked up at tap time, so a tap does nothing while it is null, and a
        // listener set later still works.
        closeView.setOnClickListener { model.listener?.onFold(0) }
    }
}
