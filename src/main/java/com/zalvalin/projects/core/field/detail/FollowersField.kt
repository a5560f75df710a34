/*
 * Detail field for a task's followers, built on PeopleField, which renders the given people as
 * text and falls back to the string supplied here when there are none.
 */
package com.zalvalin.projects.core.field.detail

import android.content.res.Resources
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.task.item.TaskSection

class FollowersField(resources: Resources, peopleIds: List<Long>) : PeopleField(
    type = TaskSection.DETAIL_FOLLOWERS,
    iconRes = R.drawable.ic_followers,
    label = R.string.task_followers,
    resources = resources,
    peopleIds = peopleIds
) {

    /**
     * setPeople passes this to getPeopleText, and toDisplayText shows it while no people text has
     * been stored yet.
     */
    override val noPeopleStringRes: Int = R.string.task_followers_none
}
