/*
 * Converts a task list's defaults object between JSON and
 * TaskListResponse.TaskListDefaultsResponse with Moshi. fromJson matches each key to an index in
 * the options table and passes the value to the matching delegate adapter, which is fetched from
 * the Moshi instance once at construction. It keeps each result in a local nullable variable, and
 * after the object closes it builds the result, throwing for any required property that never
 * appeared. toJson writes every property back in the same key order. The adapter holds no per-call
 * state between calls.
 */
package com.zalvalin.projects.data.tasklist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean
import com.zalvalin.projects.data.board.column.api.response.BoardColumnInfoResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.tag.api.response.TagResponse

class TaskListResponse_TaskListDefaultsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskListResponse.TaskListDefaultsResponse>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson depend on those
   * positions: for example "estimated-minutes" is 3 and "reminders" is 15. Inserting or reordering
   * a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description",
      "priority", "private", "estimated-minutes", "startDateOffset", "dueDateOffset",
      "responsible-party-ids", "grantAccessTo", "changeFollowerIds", "commentFollowerIds",
      "assignedTo", "userFollowingComments", "userFollowingChanges", "tags", "boardColumn",
      "reminders")

  /**
   * Shared by the six required string properties; fromJson turns a null result from it into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * Same String type as stringAdapter, but a null result is kept; it reads only "priority" and
   * "responsible-party-ids".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "priority")

  @field:StringBoolean
  private val booleanAtStringBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, Types.getFieldJsonQualifierAnnotations(
      TaskListResponse_TaskListDefaultsResponseJsonAdapter::class.java,
      "booleanAtStringBooleanAdapter"), "isPrivate")

  /**
   * Reads "estimated-minutes"; a null result is rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "estimatedMinutes")

  private val nullableListOfPersonIncludedResponseAdapter:
      JsonAdapter<List<PersonIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PersonIncludedResponse::class.java),
      emptySet(), "assignedTo")

  /**
   * Unqualified boolean adapter for the two userFollowing flags, unlike "private", which goes
   * through the StringBoolean qualifier.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "userFollowingComments")

  private val nullableListOfTagResponseAdapter: JsonAdapter<List<TagResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagResponse::class.java),
      emptySet(), "tags")

  private val nullableBoardColumnInfoResponseAdapter: JsonAdapter<BoardColumnInfoResponse?> =
      moshi.adapter(BoardColumnInfoResponse::class.java, emptySet(), "boardColumn")

  private val nullableListOfTaskListDefaultReminderResponseAdapter:
      JsonAdapter<List<TaskListResponse.TaskListDefaultReminderResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TaskListResponse.TaskListDefaultReminderResponse::class.java), emptySet(), "reminders")

  /**
   * Expects the reader to be positioned at the start of a JSON object; beginObject fails
   * otherwise.
   */
  override fun fromJson(reader: JsonReader): TaskListResponse.TaskListDefaultsResponse {
    // Each local starts as null so fromJson can tell a key that never appeared apart from one that
    // was read; required ones are checked only after the loop.
    var description: String? = null
    var priority: String? = null
    var isPrivate: Boolean? = null
    var estimatedMinutes: Int? = null
    var startDateOffset: String? = null
    var dueDateOffset: String? = null
    var responsiblePartyIds: String? = null
    var grantAccessTo: String? = null
    var changeFollowerIds: String? = null
    var commentFollowerIds: String? = null
    var assignedTo: List<PersonIncludedResponse>? = null
    var userFollowingComments: Boolean? = null
    var userFollowingChanges: Boolean? = null
    var tags: List<TagResponse>? = null
    var boardColumn: BoardColumnInfoResponse? = null
    var reminders: List<TaskListResponse.TaskListDefaultReminderResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For a required key, an explicit JSON null fails here with unexpectedNull, while an
        // absent key fails later with missingProperty. If a key repeats, the last value wins.
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // Optional: a JSON null or a missing key both leave priority null.
        1 -> priority = nullableStringAdapter.fromJson(reader)
        // The JSON key "private" fills isPrivate, and errors report both names, e.g.
        // unexpectedNull("isPrivate", "private").
        2 -> isPrivate = booleanAtStringBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isPrivate", "private", reader)
        3 -> estimatedMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "estimatedMinutes", "estimated-minutes", reader)
        4 -> startDateOffset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "startDateOffset", "startDateOffset", reader)
        5 -> dueDateOffset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dueDateOffset",
            "dueDateOffset", reader)
        6 -> responsiblePartyIds = nullableStringAdapter.fromJson(reader)
        7 -> grantAccessTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantAccessTo",
            "grantAccessTo", reader)
        8 -> changeFollowerIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "changeFollowerIds", "changeFollowerIds", reader)
        9 -> commentFollowerIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "commentFollowerIds", "commentFollowerIds", reader)
        10 -> assignedTo = nullableListOfPersonIncludedResponseAdapter.fromJson(reader)
        11 -> userFollowingComments = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "userFollowingComments", "userFollowingComments", reader)
        12 -> userFollowingChanges = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "userFollowingChanges", "userFollowingChanges", reader)
        13 -> tags = nullableListOfTagResponseAdapter.fromJson(reader)
        14 -> boardColumn = nullableBoardColumnInfoResponseAdapter.fromJson(reader)
        15 -> reminders = nullableListOfTaskListDefaultReminderResponseAdapter.fromJson(reader)
        -1 -> {
          // An unknown key and its entire value, including any nested objects or arrays, are
          // discarded, so extra fields in the response do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before building the result, so the reader is left just after this
    // object.
    reader.endObject()
    // Missing required keys fail in the order of these arguments; for example, JSON without
    // "description" throws missingProperty("description", "description") even if other keys are
    // also absent. priority, responsiblePartyIds, assignedTo, tags, boardColumn and reminders stay
    // null when absent.
    return TaskListResponse.TaskListDefaultsResponse(
        description = description ?: throw Util.missingProperty("description", "description", reader),
        priority = priority,
        isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "private", reader),
        estimatedMinutes = estimatedMinutes ?: throw Util.missingProperty("estimatedMinutes",
            "estimated-minutes", reader),
        startDateOffset = startDateOffset ?: throw Util.missingProperty("startDateOffset",
            "startDateOffset", reader),
        dueDateOffset = dueDateOffset ?: throw Util.missingProperty("dueDateOffset", "dueDateOffset",
            reader),
        responsiblePartyIds = responsiblePartyIds,
        grantAccessTo = grantAccessTo ?: throw Util.missingProperty("grantAccessTo", "grantAccessTo",
            reader),
        changeFollowerIds = changeFollowerIds ?: throw Util.missingProperty("changeFollowerIds",
            "changeFollowerIds", reader),
        commentFollowerIds = commentFollowerIds ?: throw Util.missingProperty("commentFollowerIds",
            "commentFollowerIds", reader),
        assignedTo = assignedTo,
        userFollowingComments = userFollowingComments ?: throw Util.missingProperty(
            "userFollowingComments", "userFollowingComments", reader),
        userFollowingChanges = userFollowingChanges ?: throw Util.missingProperty("userFollowingChanges",
            "userFollowingChanges", reader),
        tags = tags,
        boardColumn = boardColumn,
        reminders = reminders
        )
  }

  /**
   * A null value throws instead of writing JSON null; callers that need null support must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TaskListResponse.TaskListDefaultsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all sixteen keys in options order, using the same delegate adapters as fromJson so
    // output can be read back; whether null optional entries appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("priority")
    nullableStringAdapter.toJson(writer, value_.priority)
    writer.name("private")
    // isPrivate goes out under "private" in whatever form the StringBoolean-qualified adapter
    // produces, mirroring how it is read.
    booleanAtStringBooleanAdapter.toJson(writer, value_.isPrivate)
    writer.name("estimated-minutes")
    intAdapter.toJson(writer, value_.estimatedMinutes)
    writer.name("startDateOffset")
    stringAdapter.toJson(writer, value_.startDateOffset)
    writer.name("dueDateOffset")
    stringAdapter.toJson(writer, value_.dueDateOffset)
    writer.name("responsible-party-ids")
    nullableStringAdapter.toJson(writer, value_.responsiblePartyIds)
    writer.name("grantAccessTo")
    stringAdapter.toJson(writer, value_.grantAccessTo)
    writer.name("changeFollowerIds")
    stringAdapter.toJson(writer, value_.changeFollowerIds)
    writer.name("commentFollowerIds")
    stringAdapter.toJson(writer, value_.commentFollowerIds)
    writer.name("assignedTo")
    nullableListOfPersonIncludedResponseAdapter.toJson(writer, value_.assignedTo)
    writer.name("userFollowingComments")
    booleanAdapter.toJson(writer, value_.userFollowingComments)
    writer.name("userFollowingChanges")
    booleanAdapter.toJson(writer, value_.userFollowingChanges)
    writer.name("tags")
    nullableListOfTagResponseAdapter.toJson(writer, value_.tags)
    writer.name("boardColumn")
    nullableBoardColumnInfoResponseAdapter.toJson(writer, value_.boardColumn)
    writer.name("reminders")
    nullableListOfTaskListDefaultReminderResponseAdapter.toJson(writer, value_.reminders)
    writer.endObject()
  }

  /**
   * Names the target type; 63 is only the initial buffer capacity.
   */
  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("TaskListResponse.TaskListDefaultsResponse")
        .append(')')
  }
}
