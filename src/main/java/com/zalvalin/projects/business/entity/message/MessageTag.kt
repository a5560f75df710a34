/*
 * Links one message id to one tag id as a PageSource.
 */
package com.zalvalin.projects.business.entity.message

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class MessageTag(val messageId: Long, val tagId: Long):PageSource {
}
