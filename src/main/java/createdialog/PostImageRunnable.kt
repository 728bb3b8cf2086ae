package createdialog

import android.view.View
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter

/**
 * Runs once the dialog is laid out: fades its picture in.
 */
class PostImageRunnable(private val presenter: HomeCreateDialogPresenter) : Runnable {
    override fun run() {
        presenter.imageView.alpha = 0f
        presenter.imageView.visibility = View.VISIBLE
        presenter.imageView.animate().alpha(1f).setDuration(200).start()
    }
}
