/*
 * Maps PendingFile to a JSON object holding one required ref string, reading it through Moshi's
 * String adapter and skipping unknown keys.
 */
package com.zalvalin.projects.data.uploader.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PendingFileResponse_PendingFileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PendingFileResponse.PendingFile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ref")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ref")

  /**
   * The capacity of 53 covers the 21-character prefix, the 31-character nested name with its dot,
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("PendingFileResponse.PendingFile").append(')')
  }

  override fun fromJson(reader: JsonReader): PendingFileResponse.PendingFile {
    var ref: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null ref throws at once, while a missing ref throws only at construction below, after
        // endObject.
        0 -> ref = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref", "ref", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PendingFileResponse.PendingFile(
        ref = ref ?: throw Util.missingProperty("ref", "ref", reader)
    )
  }

  /**
   * Only the ref key is written, so any fields skipped while reading are lost on a round trip.
   */
  override fun toJson(writer: JsonWriter, value_: PendingFileResponse.PendingFile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ref")
    stringAdapter.toJson(writer, value_.ref)
    writer.endObject()
  }
}
