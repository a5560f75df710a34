package app.account.local.event

/**
 * Hears of an event raised inside the app; [loggingInfo] describes it for the log.
 */
interface LocalEventListener {

    fun onEvent(loggingInfo: String)
}
