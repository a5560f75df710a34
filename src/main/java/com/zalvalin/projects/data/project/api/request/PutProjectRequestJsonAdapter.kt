/*
 * Serializes PutProjectRequest as a single-key object {"project": ...} and hands the nested value
 * to the ProjectRequestPayload adapter obtained from the same Moshi instance. Parsing fails if the
 * key is missing or null, and other keys are ignored.
 */
package com.zalvalin.projects.data.project.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutProjectRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutProjectRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("project")

  /**
   * Obtained once at construction and reused for every read and write of the nested project.
   */
  private val projectRequestPayloadAdapter: JsonAdapter<ProjectRequestPayload> =
      moshi.adapter(ProjectRequestPayload::class.java, emptySet(), "project")

  override fun fromJson(reader: JsonReader): PutProjectRequest {
    var project: ProjectRequestPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            project = projectRequestPayloadAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("project", "project", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // project is non-null here only if branch 0 ran, so an input of {} throws missingProperty.
    return PutProjectRequest(
        project = project ?: throw Util.missingProperty("project", "project", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PutProjectRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project")
    projectRequestPayloadAdapter.toJson(writer, value_.project)
    writer.endObject()
  }

  /**
   * The capacity hint equals the resulting string's length: 21 + 17 + 1 = 39 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PutProjectRequest").append(')') }
}
