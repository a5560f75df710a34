/*
 * Converts ProjectIncludedResponse.Meta to and from a JSON object whose only known key is starred.
 * Reading matches each key against the options table and lets the nullable Boolean adapter parse
 * the value. Writing emits starred through the same adapter.
 */
package com.zalvalin.projects.data.project.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProjectIncludedResponse_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectIncludedResponse.Meta>() {
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ProjectIncludedResponse.Meta").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("starred")

  /**
   * Requested with the boxed Boolean class so that a JSON null leaves starred null, just as a
   * missing key does.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "starred")


  public override fun fromJson(reader: JsonReader): ProjectIncludedResponse.Meta {
    var starred: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"starred":true,"x":1} sets starred at index 0, skips x at -1 and yields
      // Meta(starred = true). An empty object yields starred = null.
      when (reader.selectName(options)) {
        0 -> starred = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectIncludedResponse.Meta(
        starred = starred
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProjectIncludedResponse.Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starred")
    nullableBooleanAdapter.toJson(writer, value.starred)
    writer.endObject()
  }
}
