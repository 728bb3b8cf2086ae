package subscriber

import com.velbeno.gifshow.valmedex.publish.ValmeDexPublishViewModel
import io.reactivex.functions.Consumer

/** Publishing a work could not reach the server. */
class PublishErrorConsumer(private val viewModel: ValmeDexPublishViewModel) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        viewModel.onUploadError(e.message ?: "")
    }
}
