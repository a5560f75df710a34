/*
 * Holds optional social media links and a website; each may be null.
 */
package com.zalvalin.projects.business.entity.people.detail

import androidx.annotation.Keep

@Keep
data class SocialMediaInfo(
    val twitter: String?,
    val facebook: String?,
    val linkedin: String?,
    val website: String?
)
