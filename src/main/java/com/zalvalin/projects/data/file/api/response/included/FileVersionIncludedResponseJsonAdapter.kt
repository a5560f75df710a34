/*
 * Reads and writes FileVersionIncludedResponse JSON through Moshi's streaming API, with a
 * primitive long adapter for fileVersionId and a string adapter for displayName, both taken from
 * the given Moshi instance. fromJson walks the object once, matching names by their index in the
 * options table and skipping unknown ones. It builds the result only after the object is closed.
 * toJson writes both fields in a fixed order and rejects a null value.
 */
package com.zalvalin.projects.data.file.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileVersionIncludedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FileVersionIncludedResponse>() {
  private val options = JsonReader.Options.of("fileVersionId", "displayName")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "fileVersionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")

  override fun fromJson(reader: JsonReader): FileVersionIncludedResponse {
    var fileVersionId: Long? = null
    var displayName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null in either field throws at once rather than being stored, and a
        // repeated name keeps its last value.
        0 -> fileVersionId = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fileVersionId", "fileVersionId", reader)
        1 -> displayName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("displayName", "displayName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is reported here, after endObject, so the reader has already
    // consumed the whole object.
    return FileVersionIncludedResponse(
        fileVersionId = fileVersionId ?: throw Util.missingProperty("fileVersionId", "fileVersionId", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileVersionIncludedResponse?) {
    if (value_ == null) throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("fileVersionId")
    longAdapter.toJson(writer, value_.fileVersionId)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(")
    append("FileVersionIncludedResponse")
    append(')')
  }
}
