/*
 * Holds one page of files with pagination meta, which goes to the PaginatedResponse base and may
 * be null, plus included data that is exposed through ResponseData.IncludedWrapper.
 */
package com.zalvalin.projects.data.file.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.data.api.network.response.PaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.ResponseData

@Keep
@JsonClass(generateAdapter = true)
data class FilesResponse(
    val files: List<FileResponse>,
    override val meta: PaginatedResponse.Meta?,
    override val included: FileResponse.IncludedData
) : PaginatedResponse(meta), ResponseData.IncludedWrapper<FileResponse.IncludedData>
