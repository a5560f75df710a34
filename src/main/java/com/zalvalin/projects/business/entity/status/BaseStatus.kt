/*
 * Base for status entities: it passes the id up to BusinessIdEntity and holds the author's user
 * id, optional text and details.
 */
package com.zalvalin.projects.business.entity.status

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
abstract class BaseStatus(
    override val id: Long,
    val userId: Long,
    val statusText: String?,
    val details: StatusDetails
) : BusinessIdEntity(id)
