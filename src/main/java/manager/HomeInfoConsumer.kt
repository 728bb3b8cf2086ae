package manager

import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.model.ValmeDexHomeDataWrapper
import homeevent.HomeDataChangedEvent
import io.reactivex.functions.Consumer
import netmodel.Response

/**
 * Home info reply: when the server answered with success, the home tab is told its data changed.
 */
object HomeInfoConsumer : Consumer<Response<ValmeDexHomeDataWrapper>> {
    override fun accept(response: Response<ValmeDexHomeDataWrapper>) {
        if (response.body()?.isSuccess() == true) {
            RxBus.INSTANCE.post(HomeDataChangedEvent(response.body()?.data))
        }
    }
}
