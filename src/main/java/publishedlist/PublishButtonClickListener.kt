package publishedlist

import android.view.View

/**
 * A tap on the publish button cell tells the cell model's callback.
 */
class PublishButtonClickListener(private val presenter: PublishButtonPresenter) : View.OnClickListener {
    override fun onClick(view: View) {
        presenter.getCurrentModel().itemCallback?.onFold(0)
    }
}
