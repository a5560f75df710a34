/*
 * Reads and writes a Wrapper as a JSON object whose one known key, "companies", holds a list of
 * CompanyIncludedResponse, and hands that list to a Moshi list adapter. fromJson scans the keys
 * and skips unknown ones. It fails if the list is null or the key is absent. toJson writes the
 * same single key back.
 */
package com.zalvalin.projects.data.company.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse.Wrapper

class CompanyIncludedResponse_WrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Wrapper>() {
  /**
   * selectName returns 0 for "companies" and -1 for any other key, which are the two branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("companies")

  private val listOfCompanyIncludedResponseAdapter:
      JsonAdapter<List<CompanyIncludedResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, CompanyIncludedResponse::class.java), emptySet(), "companies")

  override fun fromJson(reader: JsonReader): Wrapper {
    var companies: List<CompanyIncludedResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // companies
          companies = listOfCompanyIncludedResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("companies", "companies", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "companies" appears twice, the last value wins. A missing key throws only after the whole
    // object has been read, because endObject runs first.
    return Wrapper(
        companies = companies ?: throw Util.missingProperty("companies", "companies", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companies")
    listOfCompanyIncludedResponseAdapter.toJson(writer, value_.companies)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CompanyIncludedResponse.Wrapper").append(')') }
}
