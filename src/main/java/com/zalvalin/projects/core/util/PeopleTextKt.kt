package com.zalvalin.projects.core.util

import android.content.res.Resources
import androidx.annotation.StringRes
import app.identity.Named
import com.zalvalin.projects.core.StringIds

/**
 * Return a formatted string including the [List<Named>] names and a
 * translated "x others" text
 */
fun List<Named>.getPeopleText(
        resources: Resources,
        @StringRes defaultStringId: Int? = StringIds.no_people
): String = PeopleTextUtils.formatPeopleSummary(resources, this, defaultStringId)
