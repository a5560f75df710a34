/*
 * Reads and writes ProjectIncludedResponse as a JSON object with required id, companyId and name
 * keys. Both ids share one Long adapter. fromJson fills nullable locals while it scans the keys,
 * then checks that each one is set.
 */
package com.zalvalin.projects.data.project.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProjectIncludedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectIncludedResponse>() {
  /**
   * selectName maps id to 0, companyId to 1 and name to 2, and any unknown key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "companyId", "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProjectIncludedResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProjectIncludedResponse {
    var id: Long? = null
    var companyId: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a field throws at once; a repeated key overwrites the earlier
        // value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader on the next key when a key is not one of
          // the three known ones.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here; for example, {"id":1,"name":"A"} fails on companyId.
    return ProjectIncludedResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectIncludedResponse?) {
    // A null value_ throws before any output is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output keys follow the order id, companyId, name.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
