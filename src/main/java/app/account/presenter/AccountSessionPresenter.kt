package app.account.presenter

import android.annotation.SuppressLint
import app.account.data.SessionInfo
import app.account.prefs.AppFlowDataStore
import app.account.switcher.PendingAccountGuard
import app.base.callbacks.UnitCallback
import app.broadcast.BroadcastDispatcher
import app.component.projects.AppComponent
import app.core.events.EventAwareCache
import app.events.AppEventType

/**
 * In memory cache for information about the active session.
 */
class AccountSessionPresenter(
    private val activeAccountRepo: SessionInfo,
    private val credentialsRepo: AppFlowDataStore,
    private val accountSwitchInteractor: PendingAccountGuard,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, UnitCallback>(eventManager), UserSession {
    /**
     * loadData always throws, so this cache is never filled by a request and every getter below
     * reads the repositories at call time.
     */
    @SuppressLint("MissingSuperCall")
    override fun loadData(enabled: Boolean) {
        throw UnsupportedOperationException("loadData() not supported")
    }

    fun getUsername(): String? {
        return activeAccountRepo.name
    }

    val isLoggedIn: Boolean
        get() = activeAccountRepo.isSignedIn()

    /**
     * With no stored username this returns -1, so isParticipant(-1) is true while signed out.
     */
    override fun getUserId(): Long {
        val username = getUsername()
        return if (username != null) {
            credentialsRepo.getStoredUserId(username)
        } else -1
    }

    override fun isParticipant(userId: Long): Boolean {
        return userId == getUserId()
    }

    override fun getDisplayName(): String? {
        val username = getUsername()
        return if (username != null) {
            credentialsRepo.getUsername(username)
        } else null
    }

    override fun getDomain(): String? {
        val username = getUsername()
        return if (username != null) {
            credentialsRepo.getDomain(username)
        } else null
    }

    /**
     * True if there is an authenticated session
     */
    override fun isActive(): Boolean =
        (isLoggedIn
                && !accountSwitchInteractor.isPending && AppComponent.holder.isReady())

}
