/*
 * Maps a company reference object that carries only a required numeric "id" to and from
 * CompanyInfoResponse. Other keys are skipped on reading, and a null or absent id makes the read
 * fail.
 */
package com.zalvalin.projects.data.inbox.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InboxItemResponse_CompanyInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InboxItemResponse.CompanyInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): InboxItemResponse.CompanyInfoResponse {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id fails immediately, and a repeated "id" key keeps its last value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent id is reported only after endObject, once every key has been read or skipped.
    return InboxItemResponse.CompanyInfoResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: InboxItemResponse.CompanyInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * 59 = 21 prefix characters + 37 for the type name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("InboxItemResponse.CompanyInfoResponse").append(')') }
}
