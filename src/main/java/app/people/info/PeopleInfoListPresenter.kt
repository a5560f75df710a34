/*
 * Keeps a sorted, thread-safe set of selected person ids and, when setEnabled3 is called, asks the
 * repository for info on all of them under a key derived from the id list. Callers fill the set
 * first: loadPersonInfos adds to what is already selected, while setSelectedIds replaces it. With
 * an empty set no request is made; instead an empty list is posted to listeners on the main
 * handler 50 ms later. Each new schedule and each reset cancels a pending post, so at most one
 * empty notification is waiting.
 */
package app.people.info

import app.broadcast.BroadcastDispatcher
import app.concurrent.MainHandler
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.interactor.params.DataParams
import app.people2.PersonInfoRepository
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.people.PersonInfo
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListSet

/**
 * A person info list provider acts as a delegate for those screens that want to load info on
 * multiple people.
 */
class PeopleInfoListPresenter(
        private val personInfoRepo: PersonInfoRepository,
        eventManager: BroadcastDispatcher<AppEventType>, private val handler: MainHandler) : EventAwareCache<List<PersonInfo>, PersonInfoListPresenter.PersonInfoListListener>(eventManager), PersonInfoListPresenter {
    /**
     * ConcurrentSkipListSet drops duplicates and keeps ids in ascending order, so the same
     * selection always gives the same list order and the same cache key.
     */
    private val selectedPeopleIds: MutableSet<Long> = ConcurrentSkipListSet()
    private val secondaryPolicy = DataStrategy.CACHE_FIRST_STRATEGY
    private var retryOnEmpty = true

    private fun hasPeopleIds(): Boolean {
        return selectedIds.isNotEmpty()
    }

    private fun notifyResult(refresh: Boolean) {
        // Sends an empty list whatever ids were asked for, carrying the refresh flag into the
        // DataParams.
        notifyListeners { listener: PersonInfoListPresenter.PersonInfoListListener -> listener.onData(emptyList(), DataParams.FACTORY.create(refresh)) }
    }

    // With no ids selected, listeners get an empty result after a short delay.
    private fun scheduleLoad(refresh: Boolean) {
        cancelScheduledLoad()
        handler.postDelayed({ notifyResult(refresh) }, 50)
    }

    private fun cancelScheduledLoad() {
        // Passes a null token, which scheduleLoad and reset rely on to drop an earlier pending
        // empty-result post.
        handler.removeCallbacksAndMessages(null)
    }

    override fun loadPersonInfos(peopleIds: Collection<Long>) {
        selectedPeopleIds.addAll(peopleIds)
    }

    override fun setEnabled3(enabled: Boolean) {
        super.setEnabled3(enabled)
        // The key uses the hash of the sorted id list, e.g. ids 1 and 2 give 31*(31*1+1)+2 = 994,
        // so "key_people_info_994".
        val key: String = String.format(Locale.US, "key_people_info_%d", selectedIds.hashCode())
        if (hasPeopleIds()) {
            executeRequestWithFlag(personInfoRepo.getPersonInfos(selectedIds), key, enabled)
        } else if (retryOnEmpty) {
            scheduleLoad(enabled)
        }
    }

    /**
     * Returns a new list, so later changes to the set do not show up in it.
     */
    override fun getSelectedIds(): Collection<Long> = selectedPeopleIds.toList()

    override fun reset() {
        super.reset()
        cancelScheduledLoad()
    }

    override fun hasAllIds(peopleIds: Collection<Long>): Boolean {
        // Removes every given id from the selection and returns true only if at least one of them
        // was present.
        return selectedPeopleIds.removeAll(peopleIds)
    }

    override fun getSecondaryPolicy(): DataStrategy = secondaryPolicy

    override fun setSelectedIds(ids: Collection<Long>) {
        selectedPeopleIds.clear()
        loadPersonInfos(ids)
    }
}
