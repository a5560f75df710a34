/*
 * Moshi model with one required Long id; @Keep protects it from code shrinking.
 */
package com.zalvalin.projects.data.shortcut.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostShortcutResponse(
  val id: Long
)
