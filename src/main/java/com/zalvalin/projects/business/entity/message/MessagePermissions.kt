/*
 * Bundles three boolean flags for delete, content edit and private state.
 */
package com.zalvalin.projects.business.entity.message

import androidx.annotation.Keep

@Keep
data class MessagePermissions(
    val canDelete: Boolean,
    val canEditContents: Boolean,
    val isPrivate: Boolean,
)
