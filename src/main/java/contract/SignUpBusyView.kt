package contract

/** The screen shown while the account is being made. */
interface SignUpBusyView {

    fun showRetryDialog()

    /** The wait is over without an account: the animation stops and a retry is offered. */
    fun hideBusyIndicator() = showRetryDialog()
}
