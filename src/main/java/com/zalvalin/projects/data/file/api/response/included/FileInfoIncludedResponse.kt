/*
 * One included file record with required ids, names and upload date and an optional thumbnail URL.
 * PARAM_FILES_SPARSE lists exactly these JSON field names after "fields[files]=".
 */
package com.zalvalin.projects.data.file.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FileInfoIncludedResponse constructor(
    val id: Long,
    val versionId: Long,
    val projectId: Long,
    val displayName: String,
    val originalName: String,
    @Json(name = "thumbURL")
    val thumbnailUrl: String?,
    val uploadedDate: String
) {
    companion object {
        const val PARAM_FILES_SPARSE =
            "fields[files]=" +
                    "id,versionId,projectId,displayName,originalName," +
                    "thumbURL,uploadedDate"
    }
}
