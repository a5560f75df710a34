/*
 * Supplies analytics settings from the active session: the name comes from the session, and the
 * timestamp is the stored user id looked up by that name. The feature is always enabled, so it is
 * always visible too.
 */
package app.analytics.tracking

import app.account.data.SessionInfo
import app.account.prefs.AppFlowDataStore
import app.base.callbacks.UnitCallback
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType

/**
 * Implementation of the [FeatureConfig] interface backed by the active account.
 */
open class AccountAnalyticsConfig(
    private val activeAccountRepo: SessionInfo,
    private val credentialsRepo: AppFlowDataStore,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, UnitCallback>(eventManager), FeatureConfig {

    override fun isVisible(): Boolean = isEnabled()

    override fun getName(): String? = activeAccountRepo.name

    /**
     * When the session has no name, the lookup is skipped and -1 is returned.
     */
    override fun getTimestamp(): Long =
        activeAccountRepo.name?.let { credentialsRepo.getStoredUserId(it) } ?: -1L

    override fun isEnabled(): Boolean = true
}
