/*
 * Defines the assignees row as a people field with a fixed section type, icon and title. It
 * supplies its own string resource for when no people are listed.
 */
package com.zalvalin.projects.core.detail.row

import android.content.res.Resources
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.PeopleField

class AssigneesDetail(resources: Resources, peopleIds: List<Long>) : PeopleField(
    TaskSection.DETAIL_ASSIGNEES,
    ResourceIds.assigneesIcon,
    StringIds.assigneesTitle,
    resources,
    peopleIds
) {

    override val noPeopleStringRes: Int = StringIds.noAssignees

}
