package com.zalvalin.projects.business.entity.shortcut

import androidx.annotation.Keep

/**
 * [ProductShortcutDetails] class acts as a business entity that represents a details of product shortcut.
 */
@Keep
data class ProductShortcutDetails(

    val name: String,

    val link: String

)
