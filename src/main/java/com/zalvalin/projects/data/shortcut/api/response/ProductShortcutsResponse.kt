/*
 * Moshi model holding a required list of ProductShortcutResponse under "shortcuts".
 */
package com.zalvalin.projects.data.shortcut.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductShortcutsResponse(
  val shortcuts: List<ProductShortcutResponse>
)
