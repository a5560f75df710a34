/*
 * Holds a file version id and display name, with a query parameter that limits fileVersions fields
 * to these two properties.
 */
package com.zalvalin.projects.data.file.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FileVersionIncludedResponse(

  val fileVersionId: Long,

  val displayName: String

) {

  companion object {

    const val PARAM_FILES_SPARSE = "fields[fileVersions]=fileVersionId,displayName"
  }
}
