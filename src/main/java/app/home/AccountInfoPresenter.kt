/*
 * Reports home status visibility from whether the user session is active, caching through
 * event-aware base.
 */
package app.home

import app.account.presenter.UserSession
import app.base.callbacks.UnitCallback
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType

internal class AccountInfoPresenter(
    private val accountInfoInteractor: UserSession,
    eventManager: BroadcastDispatcher<AppEventType>

) : EventAwareCache<Unit, UnitCallback>(eventManager),
    HomeVisibility {

    /**
     * The result reflects the session at each call.
     */
    override fun isStatusesVisible() = accountInfoInteractor.isActive()
}
