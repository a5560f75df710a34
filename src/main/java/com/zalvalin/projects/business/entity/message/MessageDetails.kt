/*
 * Groups a message's content fields and counts; the body and its preview may be null.
 */
package com.zalvalin.projects.business.entity.message

import androidx.annotation.Keep

@Keep
data class MessageDetails(
        val contentType: String,
        val title: String,
        val body: String?,
        val bodyPreview: String?,
        val companyName: String,
        val attachmentCount: Int,
        val commentsCount: Int,
        val numNotified: Int)
