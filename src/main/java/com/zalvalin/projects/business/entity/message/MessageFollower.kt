/*
 * Links one message id to one person id as a PageSource.
 */
package com.zalvalin.projects.business.entity.message

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class MessageFollower(val messageId: Long, val personId: Long) : PageSource {

}
