/*
 * Reads and writes a person-info JSON object as TaskResponse.TaskPersonInfo with Moshi. fromJson
 * collects id, firstName, lastName and avatarUrl from keys in any order, skips unknown keys, and
 * constructs the value once the object ends. toJson writes the four keys back in the order of
 * options. Only avatarUrl may be null or absent.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A Moshi JSON adapter for [TaskResponse.TaskPersonInfo].
 */
public class TaskResponse_TaskPersonInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaskResponse.TaskPersonInfo>() {
  /**
   * The order here sets the indexes 0 to 3 matched by the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
      "avatarUrl")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * firstName and lastName share this one adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarUrl")

  public override fun fromJson(reader: JsonReader): TaskResponse.TaskPersonInfo {
    reader.beginObject()
    var id: Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var avatarUrl: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"id": null} fails here through unexpectedNull, whereas omitting id fails later through
        // missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName",
            "firstName", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastName",
            "lastName", reader)
        3 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run left to right, so when both names are missing the error reports firstName.
    return TaskResponse.TaskPersonInfo(
        id = id ?: throw missingProperty("id", "id", reader),
        firstName = firstName ?: throw missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw missingProperty("lastName", "lastName", reader),
        avatarUrl = avatarUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TaskResponse.TaskPersonInfo?): Unit {
    // Null must be handled by a nullSafe() wrapper before this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TaskResponse.TaskPersonInfo").append(')') }
}
