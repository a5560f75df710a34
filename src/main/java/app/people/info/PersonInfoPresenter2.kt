/*
 * Loads the full info for one person chosen with selectPersonInfo. That call must come before
 * setEnabled3, because the id starts at -1 and a load without a valid id only logs an error. It
 * also reloads the selected person when a PeopleListUpdated event arrives.
 */
package app.people.info

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.people2.PersonInfoRepository
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonInfo
import java.util.Locale
import timber.log.Timber

/**
 * Loads complete information on a person. It needs to know what person to load.
 */
class PersonInfoPresenter2(private val personInfoRepo: PersonInfoRepository, eventManager: BroadcastDispatcher<AppEventType>) : EventAwareCache<PersonInfo, DataCallback<PersonInfo>>(eventManager), PersonInfoPresenter {
    private var personId: Long = -1

    private fun hasPersonId(): Boolean {
        return Person.isValidId(personId)
    }

    override fun dispatchEvent(eventType: AppEventType, data: Parcelable?) {
        super.dispatchEvent(eventType, data)
        when (eventType) {
            AppEventType.PeopleListUpdated -> if (hasPersonId()) {
                // Reloads with false as the flag; with no valid id selected the event is ignored.
                setEnabled3(false)
            }
            else -> {}
        }
    }

    override fun setEnabled3(enabled: Boolean) {
        super.setEnabled3(enabled)
        if (!hasPersonId()) {
            // Logged instead of thrown, so a missing id does not crash the caller;
            // super.setEnabled3 has already run by this point.
            Timber.e(IllegalStateException("Calling loadData() with no person id set"))
            return
        }
        // e.g. id 42 gives "key_person_info_42".
        val key: String = String.format(Locale.US, "key_person_info_%d", personId)
        executeRequestWithFlag(personInfoRepo.getPersonInfo(personId), key, enabled)
    }

    /**
     * Declares PeopleListUpdated as the extra event type, the one the dispatchEvent branch above
     * handles.
     */
    override fun getExtraEventTypes(): List<AppEventType> = listOf(AppEventType.PeopleListUpdated)

    override fun selectPersonInfo(id: Long) {
        personId = id
    }
}
