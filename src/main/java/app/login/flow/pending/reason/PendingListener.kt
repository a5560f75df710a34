package app.login.flow.pending.reason

/**
 * Told how a pending account switch ends: the old account released, the new one active, or the
 * reason it failed.
 */
interface PendingListener {

    enum class PendingReason {
        ALREADY_ACTIVE_ACCOUNT,
        ALREADY_PENDING,
        LOGOUT_REQUIRED,
    }

    fun onPendingCleared(oldAccountKey: String)

    fun onPendingReason(accountKey: String, reason: PendingReason)

    fun onPendingFailed(newAccountKey: String)
}
