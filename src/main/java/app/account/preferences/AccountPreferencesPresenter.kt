/*
 * Exposes the active account's comment and reply sort orders by reading them from the user info on
 * each call; nothing is copied into this cache, and either order may be null.
 */
package app.account.preferences

import app.base.callbacks.UnitCallback
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.me.info.UserInfo

/**
 * Provides information about the user's account preferences.
 */
class AccountPreferencesPresenter(
    private val activeAccountPreferencesRepo: UserInfo,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, UnitCallback>(eventManager), UserSessionLabels {
    override fun getCommentSortOrder(): String? {
        return activeAccountPreferencesRepo.commentSortOrder
    }

    override fun getReplySortOrder(): String? {
        return activeAccountPreferencesRepo.replySortOrder
    }
}
