/*
 * Handles incoming push messages for one payload type. It parses a message, loads accounts from
 * cache, and reports the notification to listeners through onData only when an account matches the
 * notification's installation and user; every other outcome reaches listeners through
 * showErrorWithParams. It also registers push tokens for a signed-in user, reads a per-account
 * setting to decide whether a notification may be handled, and builds deep links from the
 * account's stored domain. Subclasses supply only the link extraction.
 */
package app.push

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.account.ResourceIds
import app.account.data.SessionInfo
import app.account.prefs.AppFlowDataStore
import app.account.remote.manager.RemoteAccountService
import app.account2.ProjectsAccountMapper
import app.data.loader.BaseDataLoader
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.preferences.PreferencesProvider
import app.push2.PushRepository
import app.url.LinkUrlBuilder
import com.google.firebase.messaging.RemoteMessage
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.projects.business.entity.push.PushPayload
import timber.log.Timber

abstract class PushNotificationHandler<T : PushPayload<*>> protected constructor(
        private val appContext: Context,
        private val urlInteractor: LinkUrlBuilder,
        private val notificationsRepo: PushRepository<T>,
        private val activeAccountRepo: SessionInfo,
        private val accountsRepo: ProjectsAccountMapper,
        private val credentialsRepo: AppFlowDataStore,
        private val accountPrefsDelegate: PreferencesProvider,
        private val androidAccountsRepo: RemoteAccountService
) : BaseDataLoader<T, DataCallback<T>>(), PushNotificationHandler2<T> {

    /**
     * Starts the account lookup; the success and error callbacks set here finish the flow by
     * notifying listeners.
     */
    private fun checkAccountsForPush(notification: T) {
        // Including the notification id keeps lookups for different notifications under separate
        // keys.
        val cacheKey = "push_callback_key_get_teamwork_accounts:${notification.id}"
        val request = androidAccountsRepo.fetchAccounts().run {
            setSuccessCallback { onAccountsLoaded(notification, it.get()) }
            setErrorCallback { onAccountsRequestFailed() }
            useDefaultContext()
            setStrategy(DataStrategy.CACHE_ONLY_STRATEGY)
            execute()
        }
        storeCallback(cacheKey, request)
    }

    private fun onAccountsRequestFailed() {
        ignoreNotification()
    }

    private fun onAccountsLoaded(notification: T, accounts: List<KeyedTeamworkAccount>) {
        handleMatchingAccount(notification, accounts)
    }

    /**
     * The !! throws NullPointerException when no account key maps to the installation and user
     * ids, so canHandle and getDeepLink fail in that case as well.
     */
    private fun getAccountKey(notification: T): String {
        return accountsRepo.getAccountKey(notification.installationId, notification.userId)!!
    }

    private fun describeAccountState(accountKey: String): String {
        return "(push account key: '$accountKey', active account key: '${activeAccountRepo.name}' [is logged in: '${isUserLoggedIn()}'])"
    }

    private fun getPushPreferenceKey() = with(appContext) {
        getString(ResourceIds.THEME_RESOURCE_ID)
    }

    /**
     * Reports failure to listeners with false and default params; used for parse errors, failed
     * account lookups and unmatched accounts.
     */
    private fun ignoreNotification() {
        notifyListeners { it.showErrorWithParams(
            false, DataParams.defaultParams()) }
    }

    private fun showNotification(notification: T) {
        notifyListeners { it.onData(
            notification, DataParams.defaultParams()) }
    }
    /**
     * Matches on account key: a notification whose key is absent from the loaded list is ignored
     * rather than shown.
     */
    private fun handleMatchingAccount(notification: T, accounts: List<KeyedTeamworkAccount>) {
        val key = getAccountKey(notification)
        val matchingAccount = accounts.find { it.accountKey == key }
        if (matchingAccount == null) {
            ignoreNotification()
        } else {
            showNotification(notification)
        }
    }

    private fun throwNotificationError(notification: T, message: String): Nothing {
        throw PushNotificationException.create(notification, message)
    }

    @SuppressLint("CheckResult")
    override fun setToken(token: String) {
        // Without a signed-in user, the token is only logged and never registered.
        if (!isUserLoggedIn()) {
            Timber.d("New push notifications token received, but user was not logged in")
            return
        }
        notificationsRepo.registerToken(token).apply {
            useDefaultContext()
            execute()
        }
    }

    /**
     * Any exception from parsing becomes null, so a malformed message ends in ignoreNotification
     * instead of propagating.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        (try {
            notificationsRepo.parsePush(message)
        } catch (e: Exception) {
            null
        })?.also(this::checkAccountsForPush)
            ?: ignoreNotification()
    }

    /**
     * Reads the boolean stored under the string resource key in this account's preferences; a
     * missing entry counts as enabled.
     */
    override fun canHandle(notification: T): Boolean {
        return accountPrefsDelegate.getPreferences(getAccountKey(notification))
                .getBoolean(getPushPreferenceKey(), true)
    }

    /**
     * Checks extraInfo, then the link, then the account domain, and throws a
     * PushNotificationException that includes the account state at the first one missing.
     */
    override fun getDeepLink(notification: T): Uri {
        val accountKey = getAccountKey(notification)
        val state = describeAccountState(accountKey)
        notification.extraInfo
            ?: throwNotificationError(notification, "'extraInfo' was null $state")
        val notificationUrl = getNotificationLink(notification)
            ?: throwNotificationError(notification, "No link in 'extraInfo' $state")
        // The value stored by putDomain for this account key is used as the link domain.
        val accountDomain = credentialsRepo.getDomain(accountKey)
            ?: throwNotificationError(notification, "No domain found for account $state")

        return urlInteractor.buildLink(
            accountDomain,
            notificationUrl)
    }

    protected abstract fun getNotificationLink(notification: T): String?

    open fun isUserLoggedIn(): Boolean {
        return activeAccountRepo.isSignedIn
    }

    override fun clearNotifications() { }
}
