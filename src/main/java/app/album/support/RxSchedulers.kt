/*
 * Maps SchedulerProvider onto the standard RxJava schedulers and the Android main thread
 * scheduler. backgroundScheduler and ioScheduler both return the shared io pool, while
 * newThreadScheduler gives work a new thread.
 */
package app.album.support

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxSchedulers : SchedulerProvider {
    override fun ioScheduler(): Scheduler = Schedulers.io()

    override fun newThreadScheduler(): Scheduler = Schedulers.newThread()

    override fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun backgroundScheduler(): Scheduler = Schedulers.io()
}
