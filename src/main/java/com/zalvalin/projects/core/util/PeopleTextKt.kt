package com.zalvalin.projects.core.util

import android.content.res.Resources
import androidx.annotation.StringRes
import app.identity.Named
import app.text.TextUtils2
import com.zalvalin.projects.core.StringIds

/**
 * Return a formatted string including the [List<Named>] names and a
 * translated "x others" text
 */
fun List<Named>.getPeopleText(
        resources: Resources,
        @StringRes defaultStringId: Int? = StringIds.no_people
): String = PeopleTextUtils.formatPeopleSummary(resources, this, defaultStringId)

/**
 * Compares two names with their diacritics stripped and case ignored, so "Émile" sorts as "emile".
 */
fun compareWithoutAccents(a: String, b: String): Int =
        TextUtils2.stripDiacritics(a).compareTo(TextUtils2.stripDiacritics(b), ignoreCase = true)
