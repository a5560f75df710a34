/*
 * Converts ProjectIncludedResponse.Wrapper to and from a JSON object that holds a projects array.
 * Each array element is handed to the adapter Moshi supplies for ProjectIncludedResponse, so the
 * element format is decided by that adapter and not here.
 */
package com.zalvalin.projects.data.project.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProjectIncludedResponse_WrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectIncludedResponse.Wrapper>() {
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ProjectIncludedResponse.Wrapper").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("projects")

  /**
   * Built from a parameterized List<ProjectIncludedResponse> type, so Moshi resolves a collection
   * adapter that delegates each element to the element adapter.
   */
  private val listOfProjectIncludedResponseAdapter: JsonAdapter<List<ProjectIncludedResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProjectIncludedResponse::class.java), emptySet(), "projects")


  public override fun fromJson(reader: JsonReader): ProjectIncludedResponse.Wrapper {
    var projects: List<ProjectIncludedResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for projects fails here with unexpectedNull. A missing key is
        // caught after the loop with missingProperty, so the two errors tell the cases apart.
        0 -> projects = listOfProjectIncludedResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("projects", "projects", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectIncludedResponse.Wrapper(
        projects = projects ?: throw Util.missingProperty("projects", "projects", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProjectIncludedResponse.Wrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("projects")
    listOfProjectIncludedResponseAdapter.toJson(writer, value.projects)
    writer.endObject()
  }
}
