/*
 * Pairs an account id with its feature flags and installation record; data class equality compares
 * all three fields.
 */
package com.zalvalin.projects.business.entity.me

import androidx.annotation.Keep

import com.zalvalin.launchpad.entity.account.login.appflow.Installation
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
data class AccountInfo(
        override val id: Long,
        val featureFlags: AccountFeatureFlags,
        val installation: Installation
) : BusinessIdEntity(id)
