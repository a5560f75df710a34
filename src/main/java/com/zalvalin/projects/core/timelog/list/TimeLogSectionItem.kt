/*
 * The concrete header model that WeekSection returns from createChildItem.
 */
package com.zalvalin.projects.core.timelog.list

class TimeLogSectionItem(title: String, timeMillis: Long) : TimeLogSectionModel(title, timeMillis)
