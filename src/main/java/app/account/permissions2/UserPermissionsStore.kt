/*
 * Keeps the current user's account type and calendar access in SharedPreferences under keys built
 * from credentialsRepo.userId, so each user id has separate entries. updatePermissions reads both
 * old values, writes the new ones, then, if asked, rereads them and dispatches a
 * PermissionsUpdated event flagging which of the two changed. Writes are skipped with a logged
 * error when UserSettingsStore.isNoUser reports no user. Reads fall back to the caller's default
 * when nothing is stored.
 */
package app.account.permissions2

import android.content.SharedPreferences
import app.account.info.ProjectsAccountRepository.notLoggedInException
import app.account.prefs.InstallationSession
import app.account.preferences2.UserSettingsStore
import app.cache.context.EntityEventDispatcher
import app.events.AppEventType
import app.permissions.event.PermissionsUpdatedEvent
import app.prefs.store.PrefsStore
import com.zalvalin.launchpad.entity.account.application.projects.UserPermissions
import timber.log.Timber

class UserPermissionsStore(
    sharedPrefs: SharedPreferences,
    private val credentialsRepo: InstallationSession,
    private val eventManager: EntityEventDispatcher
) : PrefsStore(sharedPrefs), PermissionsStore {

    private fun getCurrentUserId(): Long {
        // Read on every key build, so keys follow whichever user is current at call time.
        return credentialsRepo.userId
    }

    private fun accountTypeKey(): String {
        // For user id 42 this gives settings_user:42:usertype.
        return "settings_user:${getCurrentUserId()}:usertype"
    }

    private fun calendarAccessKey(): String {
        return "permissions_user:${getCurrentUserId()}:access_calendar"
    }

    private fun isUnchanged(event: PermissionsUpdatedEvent): Boolean {
        // Compares with a default-constructed event, so dispatch is skipped whenever the built
        // event equals that default.
        return event == PermissionsUpdatedEvent()
    }

    private fun buildChange(oldAccountType: String?, oldCanAccess: Boolean?): PermissionsUpdatedEvent {
        // Rereads with null defaults, so a missing key compares as null against the old value.
        val newAccountType = readAccountType(null)
        val newCanAccess = readCalendarAccess(null)
        // Example: type unchanged and access going from true to false gives false for the first
        // flag and true for the second.
        return PermissionsUpdatedEvent(oldAccountType != newAccountType, oldCanAccess != newCanAccess)
    }

    private fun notifyChange(oldAccountType: String?, oldCanAccess: Boolean?) {
        val event = buildChange(oldAccountType, oldCanAccess)

        if (isUnchanged(event)) {
            return
        }

        eventManager.dispatch(AppEventType.PermissionsUpdated, event)
    }

    private fun readAccountType(defaultValue: String?): String? {
        return getString(accountTypeKey(), defaultValue)
    }

    private fun readCalendarAccess(defaultValue: Boolean?): Boolean? {
        return getBoolean(calendarAccessKey(), defaultValue)
    }

    override fun updatePermissions(permissions: UserPermissions, notify: Boolean) {
        // Old values are captured before the writes so notifyChange can compare them with what was
        // stored.
        val oldAccountType = readAccountType(null)
        val oldCanAccess = readCalendarAccess(null)

        setAccountType(permissions.getAccountType())
        setCanAccessCalendar(permissions.canAccessCalendar())

        // If a setter skipped its write because no user is logged in, the reread values equal the
        // old ones and no event is sent.
        if (notify) {
            notifyChange(oldAccountType, oldCanAccess)
        }
    }

    fun setCanAccessCalendar(canAccess: Boolean?) {
        // With no user, nothing is written, so the previous value under this key is left as it
        // was.
        if (UserSettingsStore.isNoUser(getCurrentUserId())) {
            Timber.e(notLoggedInException(IllegalStateException("Setting canAccessCalendar with no user logged in")))
            return
        }
        setBoolean(calendarAccessKey(), canAccess)
    }

    fun setAccountType( userType: String ) {
        if (UserSettingsStore.isNoUser(getCurrentUserId())) {
            Timber.e(notLoggedInException(IllegalStateException("Setting user type with no user logged in")))
            return
        }
        setString(accountTypeKey(), userType)
    }

    override fun getAccountType( defaultValue: String ): String {
        // The default is passed to the read and is also used when the read returns null.
        return readAccountType(defaultValue) ?: defaultValue
    }

    override fun canAccessCalendar( defaultValue: Boolean ): Boolean {
        return readCalendarAccess(defaultValue) ?: defaultValue
    }
}
