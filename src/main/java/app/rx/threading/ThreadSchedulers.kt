/*
 * Supplies RxJava's new-thread scheduler, which starts a fresh thread per worker.
 */
package app.rx.threading

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

internal object ThreadSchedulers {
    fun newThreadScheduler(): Scheduler = Schedulers.newThread()
}
