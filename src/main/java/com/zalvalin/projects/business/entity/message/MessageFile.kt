/*
 * Links one message id to one file id.
 */
package com.zalvalin.projects.business.entity.message

import androidx.annotation.Keep

import app.core.paging.PageSource

@Keep
data class MessageFile(
        val messageId: Long,
        val fileId: Long
) : PageSource
