/*
 * Loads the people whose ids are selected, using the repository from PeopleListPresenter. Ids live
 * in a sorted concurrent set, so duplicates are dropped. setSelectedIds replaces the set and
 * addPeopleIds merges into it. When ids exist, setEnabled requests them in one call keyed by the
 * hash of the id list. With none, it schedules an empty result for listeners 50 ms later,
 * delivered on the UI scheduler. reset cancels that delayed result.
 */
package app.people

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import app.people2.PersonQueries
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.data.repository.request.DataStrategy
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.TimeUnit

class PeopleIdsPresenter(peopleRepo: PersonQueries, eventManager: BroadcastDispatcher<AppEventType>, private val uiScheduler: Scheduler, private val computationScheduler: Scheduler) : PeopleListPresenter<PeopleListView.PeopleListListener>(peopleRepo, eventManager), PeopleListView {
    private val secondaryPolicy: DataStrategy

    /**
     * Returns a List copy, so callers never hold the live set.
     */
    override fun getSelectedIds(): Collection<Long> = selectedPeopleIds.toList()

    /**
     * The skip-list set keeps ids in ascending order, so equal id sets always list in the same
     * order.
     */
    private val selectedPeopleIds: MutableCollection<Long> = ConcurrentSkipListSet()
    private var pendingLoad: Disposable? = null
    private var hasDeferredLoad = true

    init {
        // Cache-first is the strategy getSecondaryPolicy always returns.
        secondaryPolicy = DataStrategy.CACHE_FIRST_STRATEGY
    }

    fun addPeopleIds(peopleIds: Collection<Long>) {
        selectedPeopleIds.addAll(peopleIds)
    }

    private fun cancelPendingLoad() {
        pendingLoad?.dispose()
    }

    override fun isReady(): Boolean {
        return !selectedIds.isEmpty()
    }

    override fun getSecondaryPolicy(): DataStrategy {
        return secondaryPolicy
    }

    override fun setSelectedIds(value: Collection<Long>) {
        selectedPeopleIds.clear()
        addPeopleIds(value)
    }

    override fun setEnabled(flag: Boolean) {
        super.setEnabled(flag)
        // The list copy is sorted, so {3, 1} and {1, 3} hash alike and share a callback key.
        val callbackKey = String.format(Locale.US, "key_people_%d", selectedIds.hashCode())
        if (isReady()) {
            executeRequestWithFlag(repository.listPeopleByIds(selectedIds), callbackKey, flag)
        } else if (hasDeferredLoad) {
            scheduleLoad(flag)
        }
    }

    override fun reset() {
        super.reset()
        cancelPendingLoad()
    }

    // With no ids to request, listeners get an empty result after a short delay
    private fun scheduleLoad(flag: Boolean) {
        // The earlier timer is cancelled first, so at most one delayed empty result is pending.
        cancelPendingLoad()
        pendingLoad = Single
                .timer(50, TimeUnit.MILLISECONDS, computationScheduler)
                .observeOn(uiScheduler)
                .subscribe({ _ -> postLoad(flag) })
    }

    private fun postLoad(flag: Boolean) {
        notifyListeners { listener -> listener.onData(emptyList<Person>(), DataParams.FACTORY.create(flag)) }
    }
}
