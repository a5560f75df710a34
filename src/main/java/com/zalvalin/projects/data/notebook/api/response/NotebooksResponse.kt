/*
 * Holds one page of notebooks, optional pagination meta and the included data. meta is passed up
 * to PaginatedResponse, and included satisfies ResponseData.IncludedWrapper. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.zalvalin.projects.data.notebook.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.data.api.network.response.PaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.ResponseData

@JsonClass(generateAdapter = true)
@Keep
data class NotebooksResponse(
  val notebooks: List<NotebookResponse>,
  override val meta: PaginatedResponse.Meta?,
  override val included: NotebookResponse.IncludedData
) : PaginatedResponse(meta),
    ResponseData.IncludedWrapper<NotebookResponse.IncludedData>
