package createdialog

import android.view.View
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter
import valmedex.ai.video.chat.R

/**
 * The video entry of the create dialog, found in the presenter's view on first use.
 */
class VideoCreateViewProvider(private val presenter: HomeCreateDialogPresenter) : () -> View {
    override fun invoke(): View = presenter.findView(R.id.valmedex_home_dialog_create_video)
}
