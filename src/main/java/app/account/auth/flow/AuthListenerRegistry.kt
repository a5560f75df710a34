package app.account.auth.flow

import app.account.local.event.LocalEventListener

/**
 * Takes the listener that hears of a failed authenticated request (a 401 outside the login service).
 */
interface AuthListenerRegistry {

    fun addListener(listener: LocalEventListener)
}
