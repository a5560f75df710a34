/*
 * Immutable record of one installation, with its region, base endpoint URL and chat flag, usable
 * as a PageSource.
 */
package com.zalvalin.launchpad.entity.account.login.appflow

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class Installation(
    val id: Long,
    val name: String,
    val logo: String?,
    val region: String,
    val baseEndpointUrl: String,
    val isChatEnabled: Boolean
) : PageSource
