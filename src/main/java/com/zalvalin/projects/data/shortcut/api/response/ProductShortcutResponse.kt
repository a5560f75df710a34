/*
 * Moshi model of a shortcut in which id, url and name are required, while every other field may be
 * null or absent; Wrapper nests one shortcut under a "shortcut" key.
 */
package com.zalvalin.projects.data.shortcut.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductShortcutResponse(
  val id: Long,
  val objectId: Long?,
  val objectType: String?,
  val pinned: Boolean?,
  val deleted: Boolean?,
  val url: String,
  val name: String,
  val dateCreated: String?,
  val dateUpdated: String?
) {

  @JsonClass(generateAdapter = true)
  @Keep
  data class Wrapper(
    val shortcut: ProductShortcutResponse
  )
}
