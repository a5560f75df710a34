/*
 * Maps a JSON object of four optional strings to PersonResponse.Social and back, using one
 * nullable String adapter for every field. fromJson fills a local for each recognized key and
 * passes all four to the constructor. Absent keys and explicit nulls therefore both become null
 * and cannot be told apart afterwards. toJson writes the four keys in a fixed order.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PersonResponse_SocialJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PersonResponse.Social>() {
  /**
   * Index 3 maps to "website", matching the fourth when branch. Any added name needs a matching
   * branch at its own index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("twitter", "facebook",
      "linkedin",
      "website")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "twitter")

  public override fun fromJson(reader: JsonReader): PersonResponse.Social {
    var twitter: String? = null
    var facebook: String? = null
    var linkedin: String? = null
    var website: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> twitter = nullableStringAdapter.fromJson(reader)
        1 -> facebook = nullableStringAdapter.fromJson(reader)
        2 -> linkedin = nullableStringAdapter.fromJson(reader)
        3 -> website = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, even a nested object or array, so for an unrecognized key
          // such as "instagram" the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersonResponse.Social(
        twitter = twitter, 
        facebook = facebook, 
        linkedin = linkedin, 
        website = website
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PersonResponse.Social?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("twitter")
    nullableStringAdapter.toJson(writer, value_.twitter)

    writer.name("facebook")
    nullableStringAdapter.toJson(writer, value_.facebook)

    writer.name("linkedin")
    nullableStringAdapter.toJson(writer, value_.linkedin)

    writer.name("website")
    nullableStringAdapter.toJson(writer, value_.website)

    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PersonResponse.Social").append(')') }
}
