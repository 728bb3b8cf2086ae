/*
 * Shows each non-empty prompt in the presenter's prompt view in the comment gray color; an empty
 * string leaves the current text and color untouched.
 */
package valmedex.ui.imagelist

import androidx.lifecycle.Observer
import valmedex.ai.video.chat.R

class PromptObserver(val presenter: WorkDescriptionPresenter) : Observer<String> {
    override fun onChanged(promptText: String) {
        if (promptText.isNotEmpty()) {
            presenter.mPromptContent.text = promptText
            presenter.mPromptContent.setTextColor(presenter.getColor(R.color.valmedex_comment_gray))
        }
    }

}
