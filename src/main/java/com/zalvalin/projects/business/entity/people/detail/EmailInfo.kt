/*
 * Holds a required primary email and up to three optional alternates.
 */
package com.zalvalin.projects.business.entity.people.detail

import androidx.annotation.Keep

@Keep
data class EmailInfo(
    val primary: String,
    val alt1: String?,
    val alt2: String?,
    val alt3: String?
)
