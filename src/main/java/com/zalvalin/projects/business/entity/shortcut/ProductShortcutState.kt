package com.zalvalin.projects.business.entity.shortcut

import androidx.annotation.Keep

/**
 * [ProductShortcutState] class acts as a business entity which represents a state of product shortcut.
 */
@Keep
data class ProductShortcutState(

    val isPinned: Boolean,

    val isDeleted: Boolean,

    val dateCreated: String,

    val dateUpdated: String

)
