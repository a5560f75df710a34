/*
 * Converts between a JSON object with one required "user" key and a DeskAccountResponse. The
 * nested value is read and written by the DeskAccountResponseData adapter taken from Moshi at
 * construction. Reading fails when "user" is absent or null, and any other key is skipped.
 */
package com.zalvalin.auth.account.application.desk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeskAccountResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<DeskAccountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val deskAccountResponseDataAdapter: JsonAdapter<DeskAccountResponseData> =
    moshi.adapter(DeskAccountResponseData::class.java, Util.NO_ANNOTATIONS, "user")

  /**
   * The capacity of 41 is the exact length of the text: 21 characters for the prefix, 19 for the
   * type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("DeskAccountResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): DeskAccountResponse {
    reader.beginObject()

    var user: DeskAccountResponseData? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for "user" throws here instead of being stored. A repeated key
          // overwrites the earlier value.
          user = deskAccountResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
      }
    }
    reader.endObject()
    // A null left after the loop can only mean the key never appeared, so it is reported as a
    // missing property rather than as a null.
    return DeskAccountResponse(
      user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeskAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    deskAccountResponseDataAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
