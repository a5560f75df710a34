/*
 * Converts between JSON objects and TaskSearchResultResponse.Assignee, the element type of the
 * response's assignees list. fromJson gathers id, firstName and lastName as required values and
 * avatarUrl as optional, then builds the assignee once the object ends. toJson writes the same
 * four keys back in order.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskSearchResultResponse_AssigneeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskSearchResultResponse.Assignee>() {
  /**
   * The key is "avatarURL" with uppercase URL, while the property is avatarUrl. Matching is exact,
   * so an input key "avatarUrl" is skipped as unknown and leaves avatarUrl null.
   */
  private val options = JsonReader.Options.of("id", "firstName", "lastName", "avatarURL")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatarUrl")

  override fun fromJson(reader: JsonReader): TaskSearchResultResponse.Assignee {
    var id: Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var avatarUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id, firstName or lastName throws at once; only avatarUrl accepts
        // null.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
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
    // For example, {"id":7,"firstName":"A"} reads without error but throws missingProperty for
    // lastName here.
    return TaskSearchResultResponse.Assignee(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        avatarUrl = avatarUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaskSearchResultResponse.Assignee?) {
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
    // Uses the same "avatarURL" spelling as fromJson, so written output reads back.
    writer.name("avatarURL")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.endObject()
  }

  /**
   * 55 = 21 for "GeneratedJsonAdapter(" + 33 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("TaskSearchResultResponse.Assignee").append(')') }
}
