/*
 * Converts between a JSON object holding one required "people" array and a PeopleResponse. Each
 * list element goes to the Moshi adapter for PersonResponse lists. Reading accepts keys in any
 * order, skips unknown ones, and throws when "people" is null or absent. Writing emits the single
 * key.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PeopleResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PeopleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("people")

  /**
   * The list type is built at runtime because a List<PersonResponse> class literal would lose its
   * element type.
   */
  private val listOfPersonResponseAdapter: JsonAdapter<List<PersonResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PersonResponse::class.java),
      emptySet(), "people")

  public override fun fromJson(reader: JsonReader): PeopleResponse {
    var people: List<PersonResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here, while an absent key fails after the loop, so both cases
          // throw but with different messages.
          people = listOfPersonResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("people", "people", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PeopleResponse(
        people = people ?: throw Util.missingProperty("people", "people", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PeopleResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("people")
    listOfPersonResponseAdapter.toJson(writer, value_.people)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PeopleResponse").append(')') }
}
