/*
 * Maps a token response to a LaunchpadToken. The nested installation goes through the injected
 * mapper, so any ResponseMapper of installations can be passed in.
 */
package app.launchpad.login.appflow

import app.network.mapper.ResponseMapper
import com.zalvalin.auth.data.login.appflow.api.response.InstallationResponse
import com.zalvalin.auth.data.login.appflow.api.response.LaunchpadResponse
import com.zalvalin.launchpad.entity.account.login.appflow.Installation
import com.zalvalin.launchpad.entity.account.login.appflow.LaunchpadToken

/**
 * The token response of the login: the access token and the installation it opens.
 */
class LaunchpadTokenConverter(
    private val installationConverter: ResponseMapper<InstallationResponse, Installation>,
) : ResponseMapper<LaunchpadResponse, LaunchpadToken> {

    /**
     * The access token is passed on exactly as read from the response, with no check or change.
     */
    override fun mapEntity(result: LaunchpadResponse): LaunchpadToken =
        LaunchpadToken(result.access_token, installationConverter.mapEntity(result.installation))
}
