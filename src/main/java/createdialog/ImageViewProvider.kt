package createdialog

import android.widget.ImageView
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter
import valmedex.ai.video.chat.R

/**
 * The picture of the create dialog, found in the presenter's view on first use.
 */
class ImageViewProvider(private val presenter: HomeCreateDialogPresenter) : () -> ImageView {
    override fun invoke(): ImageView = presenter.findView(R.id.valmedex_home_dialog_picture)
}
