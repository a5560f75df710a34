/*
 * Carries localization settings: date and time formats, language, and timezone with its UTC offset
 * in minutes. Moshi serializes it, and all eleven fields are required and non-null.
 */
package com.zalvalin.auth.account.application.projects.details

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProjectsLocalizationResponse(
    val dateFormatId: Long,
    val dateFormat: String,
    val startOnSunday: Boolean,
    val timeFormatId: Long,
    val timeFormat: String,
    val language: String,
    val languageCode: String,
    val timezoneId: Long,
    val timezone: String,
    val timezoneJavaRefCode: String,
    val timezoneUTCOffsetMins: Int
)
