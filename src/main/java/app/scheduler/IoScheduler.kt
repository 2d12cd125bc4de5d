package app.scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The io scheduler, under the names its callers use. */
object IoScheduler {
    @JvmField val io: Scheduler = Schedulers.io()
    @JvmField val IO: Scheduler = io
    @JvmField val instance: Scheduler = io
    @JvmField val scheduler: Scheduler = io
    @JvmField val ioThreadScheduler: Scheduler = io
}
