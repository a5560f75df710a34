/*
 * Detail field for task privacy. Its text starts as the task_privacy_anyone string, which is read
 * from the given resources when the field is built.
 */
package com.zalvalin.projects.core.field.detail

import android.content.res.Resources
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.task.item.TaskSection

class PrivacyField(resources: Resources) : DetailField(
    type = TaskSection.DETAIL_PRIVACY,
    iconRes = R.drawable.ic_privacy,
    labelRes = R.string.task_privacy,
    textValue = resources.getString(R.string.task_privacy_anyone)
)
