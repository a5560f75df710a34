/*
 * Reads and writes PostFileRequest as a JSON object whose only key, file, holds a nested object.
 * Reading and writing of that nested object is handed to whatever adapter Moshi supplies for
 * FileRequestPayload. This adapter only handles the outer braces and the single key.
 */
package com.zalvalin.projects.data.file.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PostFileRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostFileRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("file")

  private val fileRequestPayloadAdapter: JsonAdapter<FileRequestPayload> =
      moshi.adapter(FileRequestPayload::class.java, emptySet(), "file")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PostFileRequest" + ")"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PostFileRequest {
    reader.beginObject()
    var payload: FileRequestPayload? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for file throws immediately, while unknown sibling keys are skipped by the
        // branch below.
        0 -> payload = fileRequestPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no file key was seen, payload is still null and construction throws a missing-property
    // error.
    return PostFileRequest(
        file = payload ?: throw Util.missingProperty("file_", "file", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PostFileRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file")
    // The nested object comes from the delegate adapter, which yields output such as
    // {"file":{"pendingFileRef":"abc"}}.
    fileRequestPayloadAdapter.toJson(writer, value_.file)
    writer.endObject()
  }
}
