/*
 * Hands each map or string event to a shared scheduler built on Async.singleThreadExecutor,
 * wrapped in a task, and returns without waiting for the task to run.
 */
package event.log

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.kwai.async.Async
import io.reactivex.schedulers.Schedulers
import json.GsonFactory
import logging.EventLogHandler
import io.reactivex.Scheduler

@SuppressLint("AvoidRxSchedulers")
object EventLogger : EventLogHandler {
    /**
     * Both log methods submit to this one scheduler, so their tasks share its executor.
     */
    val scheduler: Scheduler = Schedulers.from(Async.singleThreadExecutor("kxb-log"))
    val gson: Gson = GsonFactory().create()

    override fun logMapEvent(key: String, params: Map<String, Any>, realtime: Boolean) {
        scheduler.scheduleDirect(MapEventTask(params, key, realtime))
    }

    override fun logEvent(key: String, params: String, realtime: Boolean) {
        scheduler.scheduleDirect(StringEventTask(key, params, realtime))
    }


}
