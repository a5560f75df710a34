/*
 * Holds the seven fields of a sign-up reply: redirect URI, access token, installation id and name,
 * API endpoint, region and owner id.
 */
package com.zalvalin.auth.data.signup.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SignUpResponse(
    val redirectUri: String,
    val accessToken: String,
    val installationId: Long,
    val installationName: String,
    val apiEndpoint: String,
    val region: String,
    val ownerId: Long
)
