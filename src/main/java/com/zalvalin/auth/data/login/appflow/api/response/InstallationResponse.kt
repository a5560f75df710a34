/*
 * Holds one installation's details from a response; only logo may be null.
 */
package com.zalvalin.auth.data.login.appflow.api.response

import androidx.annotation.Keep

@Keep
data class InstallationResponse(
    val id: Long,
    val name: String,
    val logo: String?,
    val region: String,
    val apiEndPoint: String,
    val url: String,
    val chatEnabled: Boolean,
)
