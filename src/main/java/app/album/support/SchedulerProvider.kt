/*
 * Declares four schedulers, io, new thread, main thread and background, so callers get them from
 * one provider.
 */
package app.album.support

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ioScheduler(): Scheduler

    fun newThreadScheduler(): Scheduler

    fun mainThreadScheduler(): Scheduler

    fun backgroundScheduler(): Scheduler
}
