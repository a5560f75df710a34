/*
 * Converts TaskListIncludedResponse to and from a JSON object with the keys "id", "name" and
 * "projectId". One Long adapter serves both numeric fields and a String adapter serves the name.
 * fromJson collects values into nullable locals while looping over the keys in any order. It
 * builds the object only after the closing brace is consumed, so each of the three fields must
 * have appeared with a non-null value.
 */
package com.zalvalin.projects.data.tasklist.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TaskListIncludedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaskListIncludedResponse>() {
  /**
   * The index order matters: 0, 1 and 2 map to id, name and projectId in the when below, and
   * unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "projectId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): TaskListIncludedResponse {
    var id: Long? = null
    var name: String? = null
    var projectId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // If a key repeats, the later value overwrites the earlier one, so the last occurrence
        // wins.
        2 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaskListIncludedResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaskListIncludedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.endObject()
  }

  /**
   * The capacity of 46 is 21 characters of prefix, 24 of type name and 1 closing paren.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("TaskListIncludedResponse").append(')')
      }
}
