/*
 * Holds localization settings: numeric date and time format ids plus time zone and language
 * strings, all required.
 */
package com.zalvalin.launchpad.entity.account.application.desk

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.core.paging.PageSource

@Keep
@JsonClass(generateAdapter = true)
data class DeskLocalizationSettings(
    val dateFormatId: Int,
    val timeFormatId: Int,
    val timeZoneReference: String,
    val language: String
) : PageSource
