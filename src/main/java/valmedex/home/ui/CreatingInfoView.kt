/*
 * Shows a home card with a hint text fetched from the server. bindData starts the fetch, then sets
 * up a click listener, an observer that passes the hint LiveData to the card, a HomeEvent
 * subscription and a resume observer. The LiveData starts as an empty string, which
 * NotifyTextObserver turns into a hidden card until a non-empty hint arrives.
 */
package valmedex.home.ui

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.upload.valmedex.ValmedexApiFactory
import scheduler.AppSchedulers
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import com.velbeno.gifshow.valmedex.home.item.CreatingInfoResumeObserver
import app.valmedex.model.StringDataResponse
import event.HomeEvent
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import valmedex.ai.video.chat.R
import rx.error.ResultUnwrapper

class CreatingInfoView(model: CreatingInfoData): BaseCardHolder<CreatingInfoView.CreatingInfoData>(model) {
    lateinit var notifyText: TextView
    override fun getLayoutId(): Int = R.layout.valmedex_home_creating_info_layout
    override fun initViews() {
        notifyText = findView(R.id.valmedex_notify_text) as TextView
    }
    override fun bindData(data: CreatingInfoData) {
        data.loadNotifyText()
        itemView.setOnClickListener(CreatingInfoClickListener(this))
        observe(data.getNotifyTextLiveData(), NotifyTextObserver(this))
        subscribe(HomeEvent::class.java, CreatingInfoEventObserver(data))
        getLifecycleOwner()?.lifecycle?.addObserver(CreatingInfoResumeObserver(this))
    }

    class CreatingInfoData: BaseCardData() {
        private val notifyTextLiveData = MutableLiveData<String>("")
        fun getNotifyTextLiveData(): MutableLiveData<String> = notifyTextLiveData
        fun loadNotifyText() {
            // Runs the request off the main thread and delivers the result on the main thread, as
            // MutableLiveData.setValue requires. Only successful responses update the hint, so a
            // failed response leaves the earlier text.
            ValmedexApiFactory.getService().getHomepageHint()
                .subscribeOn(AppSchedulers.background())
                .map(ResultUnwrapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<StringDataResponse> { response ->
                    if(response.isSuccess()) {
                        notifyTextLiveData.value = response.data
                    }
                })
        }
    }
}
