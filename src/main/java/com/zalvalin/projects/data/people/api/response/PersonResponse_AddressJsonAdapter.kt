/*
 * Maps an address JSON object with seven optional string fields to PersonResponse.Address and
 * back. One nullable String adapter reads and writes every field, so no field is required: missing
 * keys, explicit nulls and an empty object all give nulls. Unknown keys are skipped. When a key
 * repeats, the last value wins, because each match overwrites its local.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PersonResponse_AddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PersonResponse.Address>() {
  /**
   * Each name's position is the index selectName returns, and it must match the when branches in
   * fromJson. For example, "zipcode" yields 4, so reordering this list would send values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("line1", "line2", "city",
      "state",
      "zipcode", "country", "countrycode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "line1")

  public override fun fromJson(reader: JsonReader): PersonResponse.Address {
    var line1: String? = null
    var line2: String? = null
    var city: String? = null
    var state: String? = null
    var zipcode: String? = null
    var country: String? = null
    var countrycode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> line1 = nullableStringAdapter.fromJson(reader)
        1 -> line2 = nullableStringAdapter.fromJson(reader)
        2 -> city = nullableStringAdapter.fromJson(reader)
        3 -> state = nullableStringAdapter.fromJson(reader)
        4 -> zipcode = nullableStringAdapter.fromJson(reader)
        5 -> country = nullableStringAdapter.fromJson(reader)
        6 -> countrycode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName above and this skipValue must
          // both run before the loop can move on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersonResponse.Address(
        line1 = line1, 
        line2 = line2, 
        city = city, 
        state = state, 
        zipcode = zipcode, 
        country = country, 
        countrycode = countrycode
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PersonResponse.Address?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order. Whether a null field appears as an explicit null
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("line1")
    nullableStringAdapter.toJson(writer, value_.line1)

    writer.name("line2")
    nullableStringAdapter.toJson(writer, value_.line2)

    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)

    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)

    writer.name("zipcode")
    nullableStringAdapter.toJson(writer, value_.zipcode)

    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)

    writer.name("countrycode")
    nullableStringAdapter.toJson(writer, value_.countrycode)

    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PersonResponse.Address").append(')') }
}
