/*
 * Answers questions about the signed-in session on demand. The active account key comes from the
 * session info, and the user id, display name and domain are looked up in the credential store
 * under that key. With no key, the id falls back to -1 and the name and domain to null. isActive
 * also requires no pending account switch and a ready app component. Nothing is loaded through
 * loadData; every getter reads its sources per call.
 */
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
    @SuppressLint("MissingSuperCall")
    override fun loadData(enabled: Boolean) {
        // Every value here is read on demand, so the cache's load path is refused and any call to
        // loadData throws.
        throw UnsupportedOperationException("loadData() not supported")
    }

    fun getActiveAccountKey(): String? {
        return activeAccountRepo.name
    }

    val isLoggedIn: Boolean
        get() = activeAccountRepo.isSignedIn()

    /**
     * With no active account key this returns -1, so isParticipant(-1) is true while signed out.
     */
    override fun getUserId(): Long {
        val accountKey = getActiveAccountKey()
        return if (accountKey != null) {
            // The store is keyed by the account key, so a switched account yields that account's
            // stored id on the next call.
            credentialsRepo.getStoredUserId(accountKey)
        } else -1
    }

    override fun isParticipant(userId: Long): Boolean {
        return userId == getUserId()
    }

    override fun getDisplayName(): String? {
        val accountKey = getActiveAccountKey()
        return if (accountKey != null) {
            // Returns whatever the store holds for this key, which may itself be null.
            credentialsRepo.getUsername(accountKey)
        } else null
    }

    override fun getDomain(): String? {
        val accountKey = getActiveAccountKey()
        return if (accountKey != null) {
            credentialsRepo.getDomain(accountKey)
        } else null
    }

    /**
     * True if there is an authenticated session
     */
    override fun isActive(): Boolean =
        (isLoggedIn
                && !accountSwitchInteractor.isPending && AppComponent.holder.isReady())

}
