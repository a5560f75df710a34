/*
 * Custom field that passes its id, project, name and type up to BaseCustomField and adds its list
 * of options.
 */
package com.zalvalin.projects.business.entity.customField

import androidx.annotation.Keep

@Keep
class CustomField(override val id: Long,
                  override val projectId: Long,
                  override val name: String,
                  override val type: String,
                  val options: List<CustomFieldOption>) : BaseCustomField(
        id, projectId, name, type)
