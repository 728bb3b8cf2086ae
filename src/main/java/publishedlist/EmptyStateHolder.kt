/*
 * Card holder for the empty state of the published list: it inflates the empty layout, finds the
 * tip and button views, and on bind ties the button's label and click target to the model's
 * publish flag.
 */
package publishedlist

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import valmedex.ai.video.chat.R
import component.BaseCardData
import component.BaseCardHolder

class EmptyStateHolder(model: EmptyStateModel) : BaseCardHolder<EmptyStateHolder.EmptyStateModel>(model) {
    class EmptyStateModel: BaseCardData() {
        /**
         * Starts false, so the button shows the create label and opens the image-to-video page
         * until something sets it true.
         */
        val showPublishAction = MutableLiveData(false)
    }

    lateinit var tipTextView: TextView
    lateinit var buttonTextView: TextView

    override fun getLayoutId(): Int {
        return R.layout.valmedex_publish_recycleview_load_empty
    }

    override fun initViews() {
        tipTextView = findView(R.id.valmedex_tip_text)
        buttonTextView = findView(R.id.tv_button)
    }

    override fun bindData(data: EmptyStateModel) {
        observe(data.showPublishAction, EmptyButtonTextObserver(this))
        buttonTextView.setOnClickListener(EmptyButtonClickListener(this))
    }
}
