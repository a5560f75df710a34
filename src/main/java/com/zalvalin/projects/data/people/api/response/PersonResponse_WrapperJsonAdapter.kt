/*
 * Unwraps a JSON object of the form {"person": {...}} into PersonResponse.Wrapper and writes it
 * back the same way. The inner object is handed to the Moshi adapter for PersonResponse. The
 * "person" key is required and must not be null, while other keys are skipped.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PersonResponse_WrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PersonResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("person")

  /**
   * Resolved from the Moshi instance, so the inner object follows whatever adapter is registered
   * for PersonResponse.
   */
  private val personResponseAdapter: JsonAdapter<PersonResponse> =
      moshi.adapter(PersonResponse::class.java, emptySet(), "person")

  public override fun fromJson(reader: JsonReader): PersonResponse.Wrapper {
    var person: PersonResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          person = personResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("person", "person", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the closing brace is consumed, so a missing "person" key is reported
    // once the whole object has been read.
    return PersonResponse.Wrapper(
        person = person ?: throw Util.missingProperty("person", "person", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PersonResponse.Wrapper?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("person")
    personResponseAdapter.toJson(writer, value_.person)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PersonResponse.Wrapper").append(')') }
}
