/*
 * Holds a tag's id, name and optional color, plus an isSpecial flag that is set after
 * construction.
 */
package com.zalvalin.projects.business.entity.tag

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
class Tag(id: Long, val name: String, val color: String?) : BusinessIdEntity(id) {
    @Volatile
    var isSpecial: Boolean = false
}
