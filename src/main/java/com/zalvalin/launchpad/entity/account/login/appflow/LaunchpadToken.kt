/*
 * Pairs an access token with its Installation; the token's backing field is transient.
 */
package com.zalvalin.launchpad.entity.account.login.appflow

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class LaunchpadToken(
    @Transient val accessToken: String,
    val installation: Installation
) : PageSource
