/*
 * Summary tile for the PEOPLE page; showCount chooses which resources build its summary text.
 */
package com.zalvalin.projects.core.globalhome.model

import android.content.res.Resources
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.util.getQuantityStringWithZero

class PeopleTile(
    count: Int?,
    countVisible: Boolean,
    private val showCount: Boolean
) : SummaryTile(
        type = PageType.PEOPLE,
        titleRes = R.string.global_home_people_title,
        iconRes = R.drawable.ic_global_home_people,
        singularRes = R.plurals.global_home_people,
        pluralRes = R.string.global_home_people_zero,
        count = count,
        countVisible = countVisible
    ) {
    /**
     * A null count gives an empty string. Otherwise, showCount true uses the people-count
     * resources and showCount false uses the resources passed to SummaryTile; both go through
     * getQuantityStringWithZero with the count.
     */
    override fun getSummaryText(resources: Resources): String {
        return count?.let {
            val quantityRes = if (showCount) {
                getQuantityStringWithZero(
                    resources, R.plurals.global_home_people_count,
                    R.string.global_home_people_count_zero,
                    count
                )
            } else {
                getQuantityStringWithZero(resources, singularRes, pluralRes, count)
            }
            quantityRes
        } ?: ""
    }
}
