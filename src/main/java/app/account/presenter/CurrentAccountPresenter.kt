/*
 * Caches the current user's account, fetched from the me repository under the key
 * current_user_account. Any account entity update triggers a reload without forced refresh. The
 * user id comes from the session presenter, not from the cached account, so it is available before
 * the first load finishes.
 */
package app.account.presenter

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import data.access.event.ProjectEntityEvent
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.me.MeRepository
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.projects.business.entity.me.CurrentAccount

/**
 * Represents the active account.
 */
class CurrentAccountPresenter(
    private val currentUserRepo: MeRepository,
    private val activeAccountInfoInteractor: UserSession,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<CurrentAccount, DataCallback<CurrentAccount>>(eventManager),
    UserAccountInteractor {
    override fun getUserId(): Long {
        return activeAccountInfoInteractor.getUserId()
    }

    override fun loadData(enabled: Boolean) {
        super.loadData(enabled)
        // Runs after the base load step; the enabled flag becomes the refresh flag of the request.
        executeRequestWithFlag(currentUserRepo.getMe(), "current_user_account", enabled)
    }

    override fun onEntityUpdated(event: ProjectEntityEvent<*>) {
        super.onEntityUpdated(event)
        if (event.isOfClass(TeamworkAccount::class)) {
            // Passes false, so the reload follows the base class's non-forced path.
            loadData(false)
        }
    }
}
