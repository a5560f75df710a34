/*
 * Holds the sign-up fields that Moshi turns into JSON. Three properties use different JSON key
 * names, and consent and redirectUri have defaults.
 */
package com.zalvalin.auth.data.signup.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostSignUpRequest(
    val email: String,
    val password: String,
    val fullName: String,
    val company: String,
    @Json(name = "industryId") val companySectorId: Long,
    val companySizeId: Long,
    val roleId: Long,
    @Json(name = "clientID") val clientId: String,
    val consent: Boolean = true,
    @Json(name = "redirectURI") val redirectUri: String = REDIRECT_URI,
) {
    companion object {
        /**
         * Default for redirectUri when the caller or the incoming JSON leaves it out.
         */
        const val REDIRECT_URI = "tw-mobile://auth"
    }
}
