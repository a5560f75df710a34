/*
 * Reads and writes PendingFileResponse as a JSON object with one pendingFile key. It hands the
 * nested object to the adapter Moshi supplies for PendingFile and skips any other key.
 */
package com.zalvalin.projects.data.uploader.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PendingFileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PendingFileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pendingFile")

  private val pendingFileAdapter: JsonAdapter<PendingFileResponse.PendingFile> =
      moshi.adapter(PendingFileResponse.PendingFile::class.java, emptySet(), "pendingFile")

  /**
   * The capacity of 41 equals the 21-character prefix, the 19-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("PendingFileResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PendingFileResponse {
    var pendingFile: PendingFileResponse.PendingFile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value fails here, unlike an absent key, which fails only after the
        // object ends. A repeated key keeps its last value.
        0 -> pendingFile = pendingFileAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pendingFile", "pendingFile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PendingFileResponse(
        pendingFile = pendingFile ?: throw Util.missingProperty("pendingFile", "pendingFile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PendingFileResponse?) {
    // Null input is refused, so callers that need null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pendingFile")
    pendingFileAdapter.toJson(writer, value_.pendingFile)
    writer.endObject()
  }
}
