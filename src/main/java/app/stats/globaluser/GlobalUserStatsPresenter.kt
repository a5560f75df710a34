/*
 * Fetches the active user's global stats through the event-aware cache base. Each setEnabled3 call
 * builds a request and cache key from the current user id and passes enabled as the flag. Pause
 * calls it again with true after the base pause.
 */
package app.stats.globaluser

import app.account.presenter.UserSession
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.stats.GlobalUserStatsParams
import app.stats.GlobalUserStatsRequests
import com.zalvalin.projects.business.entity.stats.GlobalUserStats

class GlobalUserStatsPresenter(
    private val activeAccountInteractor: UserSession,
    private val statsRepo: GlobalUserStatsRequests,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<GlobalUserStats, DataCallback<GlobalUserStats>>(eventManager),
    GlobalUserStatsListener {

    /**
     * User 42 gives the key "getGlobalUserStats:42", so each user is cached separately.
     */
    private fun buildCacheKey(userId: Long) = "getGlobalUserStats:$userId"

    override fun setEnabled3(enabled: Boolean) {
        super.setEnabled3(enabled)

        val userId = activeAccountInteractor.userId

        val loader = statsRepo.getGlobalUserStats(GlobalUserStatsParams(userId))
        executeRequestWithFlag(loader, buildCacheKey(userId), enabled)
    }

    override fun pause() {
        super.pause()
        setEnabled3(true)
    }
}
