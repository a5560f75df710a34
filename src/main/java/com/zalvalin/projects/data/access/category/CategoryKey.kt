/*
 * Combines an id and a type into one key compared by both.
 */
package com.zalvalin.projects.data.access.category

import androidx.annotation.Keep

@Keep
data class CategoryKey(val id: Long,
                       val type: String)
