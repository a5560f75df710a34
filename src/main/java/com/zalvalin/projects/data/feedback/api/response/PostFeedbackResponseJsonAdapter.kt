/*
 * Converts PostFeedbackResponse to and from a JSON object with the keys id, request_id, attempt
 * and status. All four keys are read and written through one String adapter taken from the
 * supplied Moshi instance. fromJson makes a single pass over the object, matching each name
 * against a prebuilt options table. It builds the result only after the closing brace, so the keys
 * may arrive in any order. toJson always writes the four keys in a fixed order.
 */
package com.zalvalin.projects.data.feedback.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PostFeedbackResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostFeedbackResponse>() {
  /**
   * selectName returns an index into this list, so the branches 0 to 3 in fromJson must stay
   * aligned with its order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "request_id", "attempt",
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PostFeedbackResponse" + ")"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PostFeedbackResponse {
    reader.beginObject()
    var id: String? = null
    var request_id: String? = null
    var attempt: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key whose value is JSON null fails at once. If a key appears twice, the later value
        // overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> request_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_id", "request_id", reader)
        2 -> attempt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attempt", "attempt", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here and raises a missing-property error. For
    // example, an object holding only id and status fails on request_id.
    return PostFeedbackResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        request_id = request_id ?: throw Util.missingProperty("request_id", "request_id", reader),
        attempt = attempt ?: throw Util.missingProperty("attempt", "attempt", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PostFeedbackResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("request_id")
    stringAdapter.toJson(writer, value_.request_id)
    writer.name("attempt")
    stringAdapter.toJson(writer, value_.attempt)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
