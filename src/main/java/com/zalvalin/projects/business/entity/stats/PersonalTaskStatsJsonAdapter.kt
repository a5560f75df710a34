/*
 * Maps PersonalTaskStats to a JSON object with one optional integer key, active. Absent keys and
 * JSON null both leave active as null, so unlike the other stats adapters, fromJson raises no
 * missing-property error.
 */
package com.zalvalin.projects.business.entity.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalTaskStatsJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalTaskStats>() {
  private val options: JsonReader.Options = JsonReader.Options.of("active")

  /**
   * javaObjectType asks for the boxed Integer, which Moshi serves with null handling, unlike the
   * primitive Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "active")

  override fun fromJson(reader: JsonReader): PersonalTaskStats {
    var active: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> active = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersonalTaskStats(
        active = active)
  }

  override fun toJson(writer: JsonWriter, value_: PersonalTaskStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    // A null active is passed to the writer, and whether the key then appears depends on its
    // serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.active)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 prefix characters, 17 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PersonalTaskStats").append(')')
    }
}
