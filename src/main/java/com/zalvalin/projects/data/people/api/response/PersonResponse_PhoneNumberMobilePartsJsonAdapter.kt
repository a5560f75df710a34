/*
 * Converts between a JSON object of three optional strings and
 * PersonResponse.PhoneNumberMobileParts, using one nullable String adapter for all of them.
 * Reading accepts the keys in any order, skips unknown ones, and leaves absent or null keys as
 * null, so {} yields an object with all three fields null. Writing emits countryCode, prefix and
 * phone in that order.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PersonResponse_PhoneNumberMobilePartsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PersonResponse.PhoneNumberMobileParts>() {
  /**
   * Each name's position is the index selectName returns, so it must match branches 0 to 2 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "prefix", "phone")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "countryCode")

  public override fun fromJson(reader: JsonReader): PersonResponse.PhoneNumberMobileParts {
    var countryCode: String? = null
    var prefix: String? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> countryCode = nullableStringAdapter.fromJson(reader)
        1 -> prefix = nullableStringAdapter.fromJson(reader)
        2 -> phone = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersonResponse.PhoneNumberMobileParts(
        countryCode = countryCode, 
        prefix = prefix, 
        phone = phone
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PersonResponse.PhoneNumberMobileParts?):
      Unit {
    // A null value is refused rather than written as JSON null, and callers needing null output
    // must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)

    writer.name("prefix")
    nullableStringAdapter.toJson(writer, value_.prefix)

    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)

    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("PersonResponse.PhoneNumberMobileParts").append(')') }
}
