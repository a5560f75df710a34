package app.account.switcher.error

import app.login.flow.pending.reason.PendingListener.PendingReason

/**
 * [Throwable] implementation representing a failed account switch request attempt.
 *
 * @param reason the switch failure error reason
 * @param message the message of the error
 * @param cause other cause of the switch failure request, if any
 */
class SwitchException(val reason: PendingReason, message: String,
                      cause: Throwable? = null): RuntimeException(message, cause)
