/*
 * Maps an account info response to an AccountInfo entity from the response id, a feature flag set,
 * and an Installation built from response fields plus the base URL held in credentialsRepo. The
 * clock-in/out flag is true only when the integration is enabled and the beta feature state allows
 * it.
 */
package app.account.info

import app.account.prefs.InstallationSession
import app.network.mapper.ResponseMapper
import app.util.isTrue
import com.zalvalin.launchpad.entity.account.login.appflow.Installation
import com.zalvalin.projects.business.entity.me.AccountFeatureFlags
import com.zalvalin.projects.business.entity.me.AccountInfo
import com.zalvalin.projects.data.me.api.response.ProjectsAccountInfoResponse
import timber.log.Timber

class AccountInfoMapper(
    private val credentialsRepo: InstallationSession
) : ResponseMapper<ProjectsAccountInfoResponse, AccountInfo> {

    private fun resolveClockInOut( response: ProjectsAccountInfoResponse ): Boolean {
        // Worked cases: null or 0 gives false, 1 gives true only when memberOfOwnerCompany is
        // true, 2 gives true, and any other value such as 3 gives false after logging an error.
        return when (response.betaFeatures?.clockInOut) {
            null, BETA_FEATURE_NONE -> false
            BETA_FEATURE_DEFAULT -> response.memberOfOwnerCompany.isTrue()
            BETA_FEATURE_EXPLICIT -> true
            else -> false.also {
                // The exception is logged, not thrown, so an unknown state maps to false without
                // failing the whole mapping.
                Timber.e(
                    IllegalArgumentException(
                        "`betaFeatures.clockInOut` field has an unknown state"
                    )
                )
            }
        }
    }

    private fun buildFeatureFlags(
        response: ProjectsAccountInfoResponse
    ): AccountFeatureFlags {
        // The && short-circuits, so resolveClockInOut, and its error log, runs only when the
        // integration is enabled.
        return AccountFeatureFlags(
            response.integrations.clockInOut.enabled && resolveClockInOut(response)
        )
    }

    private fun buildInstallation(
        response: ProjectsAccountInfoResponse,
        baseUrl: String
    ): Installation {
        // Argument order must match the Installation constructor; baseUrl comes from the session,
        // not the response.
        return Installation(
            response.id,
            response.name,
            response.logo,
            response.awsRegion,
            baseUrl,
            response.chatEnabled
        )
    }

    override fun mapEntity( response: ProjectsAccountInfoResponse ): AccountInfo {
        // The base URL is taken from credentialsRepo.baseUrl. When that is null, mapping
        // throws IllegalStateException.
        val baseUrl = credentialsRepo.baseUrl
            ?: throw IllegalStateException("Base URL for account not found")
        return AccountInfo(
            response.id,
            buildFeatureFlags(response),
            buildInstallation(response, baseUrl)
        )
    }

    /**
     * Numeric states of betaFeatures.clockInOut as matched in resolveClockInOut.
     */
    private companion object {
        const val BETA_FEATURE_NONE = 0
        const val BETA_FEATURE_DEFAULT = 1
        const val BETA_FEATURE_EXPLICIT = 2
    }
}
