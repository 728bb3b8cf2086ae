package subscriber

import app.valmedex.model.BaseResponse
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.publish.ValmeDexPublishViewModel
import event.RefreshPageEvent
import io.reactivex.functions.Consumer
import netmodel.Response

/** The server's answer to publishing a draft: on success the Me tab's published page reloads. */
class DraftConsumer(private val viewModel: ValmeDexPublishViewModel) : Consumer<Response<BaseResponse>> {
    override fun accept(response: Response<BaseResponse>) {
        val body = response.body()
        if (body != null && body.isSuccess()) {
            RxBus.INSTANCE.post(RefreshPageEvent())
            viewModel.onPublishSuccess()
        } else {
            viewModel.onUploadError(body?.message ?: "")
        }
    }
}
