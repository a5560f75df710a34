/*
 * A week group that returns a TimeLogSectionItem built from its title and minutes for every child
 * index asked for.
 */
package com.zalvalin.projects.core.timelog.list

import app.observable.Identifiable
import com.zalvalin.projects.core.common.view.grouped.ItemGroup

class WeekSection<T>(private val title: String, private val minutes: Long, items: List<T>) : ItemGroup<T>(items) {

    override fun createChildItem(index: Int): Identifiable = TimeLogSectionItem(title, minutes)

}
