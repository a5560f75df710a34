/*
 * Converts between DeleteTimeLogResponse and a JSON object with a single STATUS key. fromJson
 * walks the object once, keeping the last STATUS value seen and skipping every other key, then
 * builds the response. toJson writes that one key back.
 */
package com.zalvalin.projects.data.time.log.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteTimeLogResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteTimeLogResponse>() {
  /**
   * STATUS is index 0, which is the value selectName returns for it in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("STATUS")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): DeleteTimeLogResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for STATUS fails here at once instead of leaving status unset.
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "STATUS",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // status is still null here only when the object had no STATUS key, and that case fails as a
    // missing property.
    return DeleteTimeLogResponse(
        status = status ?: throw Util.missingProperty("status", "STATUS", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteTimeLogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("STATUS")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 43 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 21 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DeleteTimeLogResponse").append(')') }
}
