/*
 * Reads and writes TaskPermissionsResponse as a JSON object of four booleans with Moshi. fromJson
 * matches keys against the options table, keeps the values in nullable locals, skips unknown keys,
 * and builds the object only after the closing brace. Every one of the four flags must therefore
 * be present and non-null, in any order. toJson writes all four in a fixed order.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.zalvalin.projects.data.task.api.response.TaskResponse.TaskPermissionsResponse

internal class TaskResponse_TaskPermissionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskPermissionsResponse>() {
  /**
   * The position of each name is the index that selectName returns, and it picks the matching when
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("canComplete", "canEdit",
      "canLogTime", "canViewEstTime")

  /**
   * A single boolean adapter serves all four flags. It accepts only JSON true or false, so a
   * string or a number fails.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "canComplete")

  /**
   * The capacity 58 equals 21 + 36 + 1 characters, which is the length of the finished string.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("TaskResponse.TaskPermissionsResponse")
      append(')')
      }

  public override fun fromJson(reader: JsonReader): TaskPermissionsResponse {
    var canComplete: Boolean? = null
    var canEdit: Boolean? = null
    var canLogTime: Boolean? = null
    var canViewEstTime: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is consumed with its value so that parsing can go on to the next name.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a flag throws immediately rather than falling back to a default.
        0 -> canComplete = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("canComplete", "canComplete", reader)
        1 -> canEdit = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("canEdit", "canEdit", reader)
        2 -> canLogTime = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("canLogTime", "canLogTime", reader)
        3 -> canViewEstTime = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("canViewEstTime", "canViewEstTime", reader)
      }
    }
    reader.endObject()
    // Example: {"canEdit":true,"canComplete":false,"canLogTime":true} passes the loop but throws
    // missingProperty here for canViewEstTime.
    return TaskPermissionsResponse(
        canComplete = canComplete ?: throw Util.missingProperty("canComplete", "canComplete",
            reader),
        canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
        canLogTime = canLogTime ?: throw Util.missingProperty("canLogTime", "canLogTime", reader),
        canViewEstTime = canViewEstTime ?: throw Util.missingProperty("canViewEstTime",
            "canViewEstTime", reader)
    )
  }

  /**
   * A null argument throws, and the output is always a full four-field object with no optional
   * names.
   */
  public override fun toJson(writer: JsonWriter, value_: TaskPermissionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canComplete")
    booleanAdapter.toJson(writer, value_.canComplete)
    writer.name("canEdit")
    booleanAdapter.toJson(writer, value_.canEdit)
    writer.name("canLogTime")
    booleanAdapter.toJson(writer, value_.canLogTime)
    writer.name("canViewEstTime")
    booleanAdapter.toJson(writer, value_.canViewEstTime)
    writer.endObject()
  }
}
