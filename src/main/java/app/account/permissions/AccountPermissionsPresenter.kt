package app.account.permissions

import app.base.callbacks.UnitCallback
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.me.account.AccountSettings
import com.zalvalin.launchpad.entity.account.model.ProjectsAccountType

/**
 * Provides permissions information about the user.
 */
class AccountPermissionsPresenter(
    private val permissionsRepo: AccountSettings,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, UnitCallback>(eventManager), UserSessionFlags {
    @ProjectsAccountType
    private fun getAccountType(): String? {
        return permissionsRepo.getAccountType("account")
    }

    override fun isNotified(): Boolean {
        // Only the exact type "collaborator" matches, so a null account type gives false.
        return getAccountType() == "collaborator"
    }

    /**
     * Passes the inverse of isNotified and returns whatever the settings call returns.
     */
    override fun isMuted(): Boolean {
        return permissionsRepo.canAccessCalendar(!isNotified())
    }

}
