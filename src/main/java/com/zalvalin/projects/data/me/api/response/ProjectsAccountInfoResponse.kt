/*
 * Moshi-generated adapters map an account-info JSON reply. Wrapper unwraps the top-level "account"
 * object into ProjectsAccountInfoResponse, whose nested classes map the beta-feature and
 * integration sub-objects.
 */
package com.zalvalin.projects.data.me.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProjectsAccountInfoResponse(
    val id: Long,
    val name: String,
    val logo: String?,
    val awsRegion: String,
    val URL: String,
    val isAdmin: Boolean,
    val userIsAdmin: Boolean,
    val companyid: Long,
    val companyname: String,
    val memberOfOwnerCompany: String,
    val spacesEnabled: Boolean,
    val chatEnabled: Boolean,
    val deskEnabled: Boolean,
    val betaFeatures: BetaFeatures?,
    val integrations: Integrations
) {
    /**
     * Matches a JSON body whose account fields sit under an "account" key.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val account: ProjectsAccountInfoResponse
    )

    /**
     * The whole object may be absent, since betaFeatures is nullable, and clockInOut inside it may
     * also be null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class BetaFeatures(
        val clockInOut: Int?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Integrations(
        val clockInOut: ClockInOut
    ) {
        /**
         * This is non-null, unlike the beta flag, so with generated adapters a missing
         * integrations.clockInOut.enabled makes parsing fail.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class ClockInOut(
            val enabled: Boolean
        )
    }
}
