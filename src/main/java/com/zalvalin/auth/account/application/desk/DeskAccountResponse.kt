/*
 * Models a desk account JSON reply holding one user object.
 */
package com.zalvalin.auth.account.application.desk

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter at compile time.
 */
@JsonClass(generateAdapter = true)
@Keep
data class DeskAccountResponse(
    val user: DeskAccountResponseData
)
