package app.launchpad.login.appflow

import app.network.mapper.ResponseMapper
import com.zalvalin.auth.data.login.appflow.api.response.InstallationResponse
import com.zalvalin.launchpad.entity.account.login.appflow.Installation

/**
 * The installation of a token response: its API end point is the base URL of the account's
 * services.
 */
class InstallationConverter : ResponseMapper<InstallationResponse, Installation> {

    override fun mapEntity(result: InstallationResponse): Installation = Installation(
        result.id,
        result.name,
        result.logo,
        result.region,
        result.apiEndPoint,
        result.chatEnabled,
    )
}
