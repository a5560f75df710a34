/*
 * Calendar display modes with string values; fromIndex maps an ordinal to its mode.
 */
package com.zalvalin.projects.business.entity.calendar

enum class CalendarViewMode(val value: String) {

    MONTHS("expanded"),
    WEEKS("collapsed");

    companion object {

        fun fromIndex(index: Int) =
            values()[index]
    }
}
