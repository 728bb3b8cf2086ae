package publishedlist

import android.content.Context
import app.upload.valmedex.ValmedexApiFactory
import com.google.gson.JsonObject
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import star.StarChangeEvent

/**
 * Stars the work (or skit), or takes the star back when it is starred; once the server has taken
 * it, a StarChangeEvent tells every card that shows it.
 */
class RequestLikeAction(private val workItem: ValmeDexSkitWorkMixData) : Callbacks.ActionListener<Context> {
    override fun onAction(t: Context) {
        val star = !workItem.starred
        val body = JsonObject()
        val skit = workItem.type() == ValmeDexSkitWorkMixData.Type.SKIT
        body.addProperty(if (skit) "skitId" else "workId", workItem.id().toLong())
        body.addProperty("feedbackType", if (star) "star" else "unstar")
        val request = RequestBody.create(MediaType.parse("application/json"), body.toString())
        val call = if (skit) {
            ValmedexApiFactory.getService().submitSkitFeedback(request).map { Unit }
        } else {
            ValmedexApiFactory.getService().submitWorkFeedback(request).map { Unit }
        }
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ RxBus.INSTANCE.post(StarChangeEvent(workItem.id(), star)) }, { })
    }
}
