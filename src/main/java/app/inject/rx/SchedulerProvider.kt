/*
 * Exposes RxJava's shared computation scheduler and the Android main-thread scheduler, looked up
 * on each read.
 */
package app.inject.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulerProvider {

    val computationScheduler: Scheduler
        get() = Schedulers.computation()

    val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

}
