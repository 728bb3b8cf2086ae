package subscriber

import app.upload.model.WorkIdHolder
import app.valmedex.model.BaseResponse
import app.valmedex.model.WorkInfo
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.publish.ValmeDexPublishViewModel
import event.RefreshPageEvent
import io.reactivex.functions.Consumer
import netmodel.Response

/**
 * The server's answer to publishing a work: on success the lists that show the work mark it
 * published and the Me tab's published page reloads; otherwise the publish failed.
 */
class PublishConsumer(
    private val viewModel: ValmeDexPublishViewModel,
    private val workInfo: WorkInfo
) : Consumer<Response<BaseResponse>> {
    override fun accept(response: Response<BaseResponse>) {
        val body = response.body()
        if (body != null && body.isSuccess()) {
            RxBus.INSTANCE.post(WorkIdHolder(workInfo.workId))
            RxBus.INSTANCE.post(RefreshPageEvent())
            viewModel.onPublishSuccess()
        } else {
            viewModel.onUploadError(body?.message ?: "")
        }
    }
}
