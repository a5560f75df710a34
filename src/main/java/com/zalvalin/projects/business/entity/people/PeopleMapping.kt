/*
 * Immutable link from a person id to a string key.
 */
package com.zalvalin.projects.business.entity.people

import androidx.annotation.Keep

@Keep
data class PeopleMapping(
    val personId: Long,
    val key: String
)
