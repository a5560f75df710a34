/*
 * Carries per-account feature switches, currently only whether clock in and out is enabled.
 */
package com.zalvalin.projects.business.entity.me

import androidx.annotation.Keep

@Keep
data class AccountFeatureFlags(
        val clockInOutEnabled: Boolean
)
