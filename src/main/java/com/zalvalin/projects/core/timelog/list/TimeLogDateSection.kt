/*
 * Groups time log items under one date. Its child item is a header whose title is the date in full
 * weekday, month, day and year form for the given locale.
 */
package com.zalvalin.projects.core.timelog.list

import app.observable.Identifiable
import app.concurrent.threadLocalProperty
import com.zalvalin.projects.core.common.view.grouped.ItemGroup
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeLogDateSection<T : Any?>(
        val date: Date,
        val minutesKey: Long,
        private val locale: Locale,
        items: List<T>
) : ItemGroup<T>(items) {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private val dateFormat: DateFormat by threadLocalProperty { SimpleDateFormat("EEEE, MMMM d, yyyy", locale) }

    /**
     * index is unused, so every call yields an equal header; minutesKey is passed as
     * sectionTimeMillis.
     */
    override fun createChildItem(index: Int): Identifiable = DateHeaderItem(
            title = dateFormat.format(date),
            sectionTimeMillis = minutesKey,
    )
}
