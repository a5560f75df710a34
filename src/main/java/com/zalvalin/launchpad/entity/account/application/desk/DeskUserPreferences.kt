/*
 * Data model holding one required text field, editMethod, serialized through a generated Moshi
 * adapter.
 */
package com.zalvalin.launchpad.entity.account.application.desk

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.core.paging.PageSource

@Keep
@JsonClass(generateAdapter = true)
data class DeskUserPreferences(
    val editMethod: String,
) : PageSource
