package com.zalvalin.auth.data.login.appflow.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A request body for a call to obtain an OAuth2 access token.
 *
 * @property code The authorization code attained from the web login flow.
 * @property clientId the client id for the mobile application
 * @property clientSecret the client secret for the mobile application
 * @property redirectUri the redirect URI used by the login flow
 */
@Keep
@JsonClass(generateAdapter = true)
data class PostTokenRequest(

    val code: String,

    @Json(name = "client_id")
    val clientId: String,

    @Json(name = "client_secret")
    val clientSecret: String,

    @Json(name = "redirect_uri")
    val redirectUri: String,

)
