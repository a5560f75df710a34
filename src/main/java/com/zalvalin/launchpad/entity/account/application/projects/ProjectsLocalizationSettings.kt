/*
 * Holds a user's date, time, language and timezone settings from JSON, and builds a
 * java.util.TimeZone from the Java timezone ID.
 */
package com.zalvalin.launchpad.entity.account.application.projects

import androidx.annotation.Keep
import app.core.paging.PageSource
import com.squareup.moshi.JsonClass
import java.util.TimeZone

@JsonClass(generateAdapter = true)
@Keep
data class ProjectsLocalizationSettings(
	val dateFormatId: Long,

	val dateFormatName: String,

	val timeFormatId: Long,

	val timeFormatName: String,

	val weekStartsOnSunday: Boolean,

	val languageName: String,

	val languageCode: String,

	val timezoneId: Long,

	val timezoneName: String,

	val timezoneJavaId: String,

	val timezoneUtcMinutesOffset: Int,
) : PageSource {
	/**
	 * Rebuilt on every access from timezoneJavaId alone, ignoring timezoneUtcMinutesOffset; an
	 * unrecognized ID gives GMT.
	 */
	val timeZone: TimeZone
		get() = TimeZone.getTimeZone(timezoneJavaId)
}
