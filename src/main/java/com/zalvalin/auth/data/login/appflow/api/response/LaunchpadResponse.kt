/*
 * Pairs a non-null access token with its installation and user details, with the user type nested
 * here.
 */
package com.zalvalin.auth.data.login.appflow.api.response

import androidx.annotation.Keep

@Keep
data class LaunchpadResponse(
    val access_token: String,
    val installation: InstallationResponse,
    val user: UserResponse,
) {
    /**
     * Only avatar may be null.
     */
    @Keep
    data class UserResponse(
        val id: Long,
        val firstName: String,
        val lastName: String,
        val email: String,
        val avatar: String?,
    )
}
