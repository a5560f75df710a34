/*
 * Converts between TaskListIncludedResponse.Wrapper and a JSON object with one required
 * "tasklists" array. fromJson walks the object's names, matches them against options and hands the
 * array to a list adapter obtained from the Moshi instance, which decodes each element as a
 * TaskListIncludedResponse. toJson writes that single name back through the same list adapter. No
 * state changes after construction.
 */
package com.zalvalin.projects.data.tasklist.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier", "UseExpressionBody", "unused", "DEPRECATION")
public class TaskListIncludedResponse_WrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskListIncludedResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tasklists")

  private val listOfTaskListIncludedResponseAdapter:
      JsonAdapter<List<TaskListIncludedResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TaskListIncludedResponse::class.java), emptySet(), "tasklists")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("TaskListIncludedResponse.Wrapper").append(')')
  }

  public override fun fromJson(reader: JsonReader): TaskListIncludedResponse.Wrapper {
    var tasklists: List<TaskListIncludedResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "tasklists" and -1 for any other name; if the key repeats, the last
      // value read wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tasklists = listOfTaskListIncludedResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tasklists", "tasklists", reader)
        }
      }
    }
    reader.endObject()
    // A JSON null fails above with unexpectedNull and an absent key fails here with
    // missingProperty, so a returned Wrapper always holds a non-null list.
    return TaskListIncludedResponse.Wrapper(
      tasklists = tasklists ?: throw Util.missingProperty("tasklists", "tasklists",
          reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: TaskListIncludedResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tasklists")
    listOfTaskListIncludedResponseAdapter.toJson(writer, value_.tasklists)
    writer.endObject()
  }
}
