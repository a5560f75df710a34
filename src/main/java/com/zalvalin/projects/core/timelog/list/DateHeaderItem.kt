/*
 * Header row for a date section, carrying a title and a time value.
 */
package com.zalvalin.projects.core.timelog.list

class DateHeaderItem(
        title: String,
        sectionTimeMillis: Long
) : TimeLogSectionModel(title, sectionTimeMillis)
