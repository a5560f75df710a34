/*
 * Holds three nullable labels for green, amber and red project health.
 */
package com.zalvalin.projects.business.entity.me

import androidx.annotation.Keep

@Keep
data class AccountPreferences(
    val projectHealthGreenLabel: String?,
    val projectHealthAmberLabel: String?,
    val projectHealthRedLabel: String?
)
