/*
 * Reads and writes FileRequestPayload as a JSON object with a single string key, pendingFileRef,
 * using a String adapter from the supplied Moshi instance. Reading skips unknown keys and requires
 * pendingFileRef to be present and non-null.
 */
package com.zalvalin.projects.data.file.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class FileRequestPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FileRequestPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pendingFileRef")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pendingFileRef")

  override fun toString(): String = "GeneratedJsonAdapter(" + "FileRequestPayload" + ")"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): FileRequestPayload {
    reader.beginObject()
    var pendingFileRef: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for pendingFileRef throws here rather than leaving the field unset.
        0 -> pendingFileRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingFileRef", "pendingFileRef", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {}, or one holding only other keys, reaches this point with pendingFileRef
    // still null and throws a missing-property error.
    return FileRequestPayload(
        pendingFileRef = pendingFileRef ?: throw Util.missingProperty("pendingFileRef", "pendingFileRef", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: FileRequestPayload?) {
    // A null value is rejected instead of being written as JSON null. Callers who need nullable
    // output must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pendingFileRef")
    stringAdapter.toJson(writer, value_.pendingFileRef)
    writer.endObject()
  }
}
