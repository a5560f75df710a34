/*
 * Loads one person by id and reloads it when the people list changes. selectPerson must run before
 * setEnabled. Without a valid id, setEnabled logs and returns without a request. A
 * PeopleListUpdated event calls setEnabled(false) only once an id is set.
 */
package app.people

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.people2.PersonQueries
import com.zalvalin.projects.business.entity.people.Person
import java.util.Locale
import timber.log.Timber
class PersonPresenter2(private val peopleRepo: PersonQueries, eventManager: BroadcastDispatcher<AppEventType>) : EventAwareCache<Person, DataCallback<Person>>(eventManager), PersonPresenter {
    /**
     * Stays -1 until selectPerson. Person.isValidId decides whether a load can run.
     */
    private var personId = -1L

    /**
     * Adds PeopleListUpdated to the subscription, so dispatchEvent receives it.
     */
    public override fun getExtraEventTypes(): List<AppEventType> = listOf(AppEventType.PeopleListUpdated)

    override fun selectPerson(personId: Long) {
        this.personId = personId
    }

    public override fun dispatchEvent(event: AppEventType, parcelable: Parcelable?) {
        super.dispatchEvent(event, parcelable)
        when (event) {
            AppEventType.PeopleListUpdated -> {
                // The check keeps list updates from logging the missing-id message before a person
                // is selected.
                if (hasPersonId()) {
                    setEnabled(false)
                }
            }
            else -> {
            }
        }
    }

    private fun hasPersonId(): Boolean {
        return Person.isValidId(personId)
    }

    override fun setEnabled(flag: Boolean) {
        super.setEnabled(flag)
        if (!hasPersonId()) {
            Timber.d(IllegalStateException("Calling loadData() with no person id set"))
            return
        }
        // The key is built from the person id alone, so id 42 always gives "key_person_42" and
        // repeated loads share callbacks.
        val callbackKey = String.format(Locale.US, "key_person_%d", personId)
        executeRequestWithFlag(peopleRepo.getPerson(personId), callbackKey, flag)
    }
}
