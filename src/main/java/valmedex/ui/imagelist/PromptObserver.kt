package valmedex.ui.imagelist

import androidx.lifecycle.Observer
import valmedex.ai.video.chat.R

class PromptObserver(val presenter: WorkDescriptionPresenter) : Observer<String> {
    override fun onChanged(t: String) {
        // Empty values are ignored, so the previous prompt text and colour stay in place.
        if (t.isNotEmpty()) {
            presenter.mPromptContent.text = t
            presenter.mPromptContent.setTextColor(presenter.getColor(R.color.valmedex_comment_gray))
        }
    }

}
