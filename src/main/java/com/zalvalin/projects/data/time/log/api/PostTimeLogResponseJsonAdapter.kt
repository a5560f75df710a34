/*
 * Maps PostTimeLogResponse to and from a one-key JSON object of the form {"timeLogId": <long>}.
 * fromJson skips unrelated keys and rejects a timeLogId that is null or absent. toJson writes only
 * that key, and a null value must be handled by wrapping the adapter with nullSafe().
 */
package com.zalvalin.projects.data.time.log.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PostTimeLogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostTimeLogResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timeLogId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timeLogId")

  override fun fromJson(reader: JsonReader): PostTimeLogResponse {
    var timeLogId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeLogId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeLogId",
            "timeLogId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the result is checked, so the whole object is consumed even when
    // timeLogId turns out to be missing.
    reader.endObject()
    return PostTimeLogResponse(
        timeLogId = timeLogId ?: throw Util.missingProperty("timeLogId", "timeLogId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostTimeLogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeLogId")
    longAdapter.toJson(writer, value_.timeLogId)
    writer.endObject()
  }

  /**
   * The capacity of 41 is 21 characters of prefix, 19 of type name and 1 closing paren.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("PostTimeLogResponse").append(')')
      }
}
