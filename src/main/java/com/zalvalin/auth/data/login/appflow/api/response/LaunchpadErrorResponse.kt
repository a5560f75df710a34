/*
 * Carries an error reply in which every field is nullable and may be absent.
 */
package com.zalvalin.auth.data.login.appflow.api.response

import androidx.annotation.Keep

@Keep
data class LaunchpadErrorResponse(
    val status: String?,
    val message: String?,
    val errors: List<String>?
)
