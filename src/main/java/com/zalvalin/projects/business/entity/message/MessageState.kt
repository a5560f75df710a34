/*
 * Four boolean flags and two free-form status strings; nothing here constrains their values.
 */
package com.zalvalin.projects.business.entity.message

import androidx.annotation.Keep

@Keep
data class MessageState(
    val hasEditExpired: Boolean,
    val userFollowing: Boolean,
    val isRead: Boolean,
    val isOriginal: Boolean,
    val messageStatus: String,
    val postStatus: String,
)
