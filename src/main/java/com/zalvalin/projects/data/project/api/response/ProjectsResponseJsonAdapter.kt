/*
 * Converts ProjectsResponse to and from a JSON object with one required projects array, handing
 * each element to the ProjectResponse adapter obtained from Moshi.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProjectsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectsResponse>() {
  /**
   * selectName returns 0 for projects and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("projects")

  private val listOfProjectResponseAdapter: JsonAdapter<List<ProjectResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProjectResponse::class.java),
      emptySet(), "projects")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProjectsResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProjectsResponse {
    // Stays null until the key is seen; if the key repeats, the last value wins.
    var projects: List<ProjectResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> projects = listOfProjectResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("projects", "projects", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped, so extra fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent projects key arrives here as null and throws, so an empty object is rejected while
    // an empty array is accepted.
    return ProjectsResponse(
        projects = projects ?: throw Util.missingProperty("projects", "projects", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("projects")
    listOfProjectResponseAdapter.toJson(writer, value_.projects)
    writer.endObject()
  }
}
