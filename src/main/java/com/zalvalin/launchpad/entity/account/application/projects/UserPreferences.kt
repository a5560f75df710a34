/*
 * Holds a user's comment and reply sort orders and an events flag, Moshi-serialized as a
 * PageSource kept through code shrinking.
 */
package com.zalvalin.launchpad.entity.account.application.projects

import androidx.annotation.Keep
import app.core.paging.PageSource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserPreferences(val commentsSortOrder: String,
                           val repliesSortOrder: String,
                           val showOnlyMyEvents: Boolean) : PageSource
