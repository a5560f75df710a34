package app.cache.draft.identity

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Wait a given amount of time and then call a supplied function to revert changes
 **/
class DelayedRevertAction<Identifier>(
        private val id: Identifier,
        private val revertState: (Identifier, Boolean)->Unit,
        private val delayMillis: Long = 1000L,
        private val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
        private val delayScheduler: Scheduler = Schedulers.newThread()
): Identifiable<Identifier> {
    /**
     * Holds at most one pending timer, so restarting replaces the old timer instead of adding
     * another.
     */
    private var revertTimer: Disposable? = null

    //create the timer and start it immediately
    fun startRevertTimer() {
        // Disposes any earlier timer so one start never triggers two reverts.
        reset()
        // A zero or negative delay reverts at once on the calling thread, skipping both
        // schedulers.
        if(delayMillis<=0) revertState(id, true)
        else revertTimer = Single.timer(delayMillis, TimeUnit.MILLISECONDS, delayScheduler)
                .observeOn(uiScheduler)
                .subscribe({ revertState(id, true) })
    }

    override fun getId(): Identifier = id

    override operator fun invoke() = startRevertTimer()

    override fun reset() {
        //dispose the timer
        revertTimer?.dispose()
    }
}
