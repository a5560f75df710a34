package app.analytics.tracking

/**
 * User data when a user is logged in
 *
 * @param visitorId The visitorId
 * @param accountId The accountId
 * @param visitorData The mapped visitor data
 * @param accountData The mapped account data
 */
data class PendoLoggedUserData(
    val visitorId: String,
    val accountId: String,
    val visitorData: Map<String, Any?>,
    val accountData: Map<String, Any?>
) : PendoUserState()
