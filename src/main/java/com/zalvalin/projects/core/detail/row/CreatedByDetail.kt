/*
 * Defines the created-by row, whose text is set by bindPerson from a person's name. Each later
 * call replaces that text.
 */
package com.zalvalin.projects.core.detail.row

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.DetailField

class CreatedByDetail : DetailField(
    TaskSection.DETAIL_CREATED_BY,
    ResourceIds.createdByIcon,
    StringIds.createdByTitle
) {

    fun bindPerson(person: PersonBaseModel) {
        text = person.name
    }

}
