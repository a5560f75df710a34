/*
 * Reads and writes ProjectAndCompanyIncludedResponse as a flat JSON object in which id and name
 * map to projectId and projectName. One Long adapter serves both ids and one String adapter serves
 * both names. fromJson collects each field into a nullable local, then requires all four before it
 * builds the object.
 */
package com.zalvalin.projects.data.project.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProjectAndCompanyIncludedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectAndCompanyIncludedResponse>() {
  /**
   * Key order here sets the selectName indices: id is 0, name 1, companyId 2 and companyName 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "companyId", "companyName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "projectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "projectName")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ProjectAndCompanyIncludedResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProjectAndCompanyIncludedResponse {
    var projectId: Long? = null
    var projectName: String? = null
    var companyId: Long? = null
    var companyName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result is rejected with both the Kotlin property name and the JSON key, so an
        // explicit id: null fails here rather than as a missing key.
        0 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "id",
            reader)
        1 -> projectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectName",
            "name", reader)
        2 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        3 -> companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName",
            "companyName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys absent from the object throws here; for example, an object with only id
    // and name fails on companyId.
    return ProjectAndCompanyIncludedResponse(
        projectId = projectId ?: throw Util.missingProperty("projectId", "id", reader),
        projectName = projectName ?: throw Util.missingProperty("projectName", "name", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        companyName = companyName ?: throw Util.missingProperty("companyName", "companyName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectAndCompanyIncludedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the four keys in a fixed order under their JSON names, so fromJson can read the
    // output back.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.projectName)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.endObject()
  }
}
