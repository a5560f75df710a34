/*
 * Converts JSON objects with the keys files, meta and included to and from FilesResponse. files
 * and included are required and fail when null or absent, meta is optional, and unknown keys are
 * skipped. The files array is handled by a List<FileResponse> adapter that decodes each element
 * with Moshi's FileResponse adapter.
 */
package com.zalvalin.projects.data.file.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.data.api.network.response.PaginatedResponse

class FilesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FilesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("files", "meta", "included")

  /**
   * Types.newParameterizedType keeps the element type, so each element is decoded as a
   * FileResponse rather than as a generic map.
   */
  private val listOfFileResponseAdapter: JsonAdapter<List<FileResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FileResponse::class.java),
          emptySet(), "files")

  private val nullableMetaAdapter: JsonAdapter<PaginatedResponse.Meta?> =
      moshi.adapter(PaginatedResponse.Meta::class.java, emptySet(), "meta")

  private val includedDataAdapter: JsonAdapter<FileResponse.IncludedData> =
      moshi.adapter(FileResponse.IncludedData::class.java, emptySet(), "included")

  override fun toString(): String = "GeneratedJsonAdapter(${"FilesResponse"})"

  override fun fromJson(reader: JsonReader): FilesResponse {
    var files: List<FileResponse>? = null
    var meta_: PaginatedResponse.Meta? = null
    var included: FileResponse.IncludedData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> files = listOfFileResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("files",
            "files", reader)
        // meta accepts null, so a response with "meta": null or no meta key gives meta = null.
        1 -> meta_ = nullableMetaAdapter.fromJson(reader)
        2 -> included = includedDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included",
            "included", reader)
        -1 -> {
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    // An empty files array passes this check and gives an empty list; only an absent key throws
    // here.
    return FilesResponse(
        files = files ?: throw Util.missingProperty("files", "files", reader),
        meta = meta_,
        included = included ?: throw Util.missingProperty("included", "included", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: FilesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("files")
    listOfFileResponseAdapter.toJson(writer, value_.files)
    // meta is always written, as JSON null when the value has none.
    writer.name("meta")
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.name("included")
    includedDataAdapter.toJson(writer, value_.included)
    writer.endObject()
  }
}
