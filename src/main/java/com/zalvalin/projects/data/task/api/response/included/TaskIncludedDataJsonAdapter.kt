package com.zalvalin.projects.data.task.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.board.card.api.response.BoardCardInfoIncludedResponse
import com.zalvalin.projects.data.board.column.api.response.BoardColumnInfoResponse
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.file.api.response.included.FileInfoIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse
import com.zalvalin.projects.data.task.api.response.TaskResponse
import com.zalvalin.projects.data.tasklist.api.response.included.TaskListIncludedResponse
import com.zalvalin.projects.data.time.summary.api.response.TimeSummaryIncludedResponse

/**
 * Converts TaskIncludedData to and from one JSON object that holds fourteen named maps of included
 * records. Each map is read and written by its own Moshi adapter, which is built once from the
 * Moshi instance passed in and then reused on every call.
 */
class TaskIncludedDataJsonAdapter(moshi: Moshi) : JsonAdapter<TaskIncludedData>() {
  /**
   * The order of these names must match the numbered branches in fromJson: selectName returns the
   * position of the matched name (tasklists is 0 and customfieldTasks is 13), or -1 when the name
   * is not in the list. Inserting or reordering a name without renumbering the branches would send
   * values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tasklists",
      "projects", "companies", "users", "tags", "cards", "columns", "stages", "files", "tasks",
      "timeTotals", "subtaskStats", "customfields", "customfieldTasks")

  /**
   * Long::class.javaObjectType gives the boxed java.lang.Long, because a generic type argument
   * cannot be a primitive. Moshi's map adapter reads each JSON object key as a name and converts
   * it to the key type. For example, the key "5" becomes 5L, and a key that is not a number makes
   * the read fail.
   */
  private val nullableMapOfLongTaskListIncludedResponseAdapter:
      JsonAdapter<Map<Long, TaskListIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      TaskListIncludedResponse::class.java), emptySet(), "tasklists")

  private val nullableMapOfLongProjectIncludedResponseAdapter:
      JsonAdapter<Map<Long, ProjectIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      ProjectIncludedResponse::class.java), emptySet(), "projects")

  private val nullableMapOfLongCompanyIncludedResponseAdapter:
      JsonAdapter<Map<Long, CompanyIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      CompanyIncludedResponse::class.java), emptySet(), "companies")

  /**
   * Unlike the other maps, users is keyed by String, so its JSON keys are kept as text rather than
   * turned into numbers.
   */
  private val nullableMapOfStringPersonIncludedResponseAdapter:
      JsonAdapter<Map<String, PersonIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      PersonIncludedResponse::class.java), emptySet(), "users")

  private val nullableMapOfLongTagAdapter: JsonAdapter<Map<Long, Tag>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType, Tag::class.java),
      emptySet(), "tags")

  private val nullableMapOfLongBoardCardInfoIncludedResponseAdapter:
      JsonAdapter<Map<Long, BoardCardInfoIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      BoardCardInfoIncludedResponse::class.java), emptySet(), "cards")

  /**
   * This adapter is also used for the "stages" map, because stages and columns hold the same value
   * type.
   */
  private val nullableMapOfLongBoardColumnInfoResponseAdapter:
      JsonAdapter<Map<Long, BoardColumnInfoResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      BoardColumnInfoResponse::class.java), emptySet(), "columns")

  private val nullableMapOfLongFileInfoIncludedResponseAdapter:
      JsonAdapter<Map<Long, FileInfoIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      FileInfoIncludedResponse::class.java), emptySet(), "files")

  private val nullableMapOfLongTaskIncludedResponseAdapter:
      JsonAdapter<Map<Long, TaskIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      TaskIncludedResponse::class.java), emptySet(), "tasks")

  private val nullableMapOfLongTimeSummaryIncludedResponseAdapter:
      JsonAdapter<Map<Long, TimeSummaryIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      TimeSummaryIncludedResponse::class.java), emptySet(), "timeTotals")

  private val nullableMapOfLongSubtaskSummaryIncludedResponseAdapter:
      JsonAdapter<Map<Long, SubtaskSummaryIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      SubtaskSummaryIncludedResponse::class.java), emptySet(), "subtaskStats")

  private val nullableMapOfLongCustomFieldResponseAdapter:
      JsonAdapter<Map<Long, CustomFieldResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      CustomFieldResponse::class.java), emptySet(), "customfields")

  private val nullableMapOfLongTaskCustomFieldResponseAdapter:
      JsonAdapter<Map<Long, TaskResponse.TaskCustomFieldResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Long::class.javaObjectType,
      TaskResponse.TaskCustomFieldResponse::class.java), emptySet(), "customfieldTasks")

  /**
   * The capacity of 38 is only an initial buffer size for the builder. The returned text is the
   * same whatever the capacity.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TaskIncludedData").append(')')
  }

  /**
   * Every field starts as null and is set only if its name appears in the object. A missing key
   * therefore reaches the result as null, not as an empty map. If a key appears twice, the later
   * value replaces the earlier one. For example, {"tasklists":{"5":{}},"foo":1} fills tasklists
   * with key 5, skips "foo", and leaves the other thirteen fields null.
   */
  override fun fromJson(reader: JsonReader): TaskIncludedData {
    var tasklists: Map<Long, TaskListIncludedResponse>? = null
    var projects: Map<Long, ProjectIncludedResponse>? = null
    var companies: Map<Long, CompanyIncludedResponse>? = null
    var users: Map<String, PersonIncludedResponse>? = null
    var tags: Map<Long, Tag>? = null
    var cards: Map<Long, BoardCardInfoIncludedResponse>? = null
    var columns: Map<Long, BoardColumnInfoResponse>? = null
    var stages: Map<Long, BoardColumnInfoResponse>? = null
    var files: Map<Long, FileInfoIncludedResponse>? = null
    var tasks: Map<Long, TaskIncludedResponse>? = null
    var timeTotals: Map<Long, TimeSummaryIncludedResponse>? = null
    var subtaskStats: Map<Long, SubtaskSummaryIncludedResponse>? = null
    var customfields: Map<Long, CustomFieldResponse>? = null
    var customfieldTasks: Map<Long, TaskResponse.TaskCustomFieldResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch hands the reader to the map adapter for that field. That adapter consumes the
      // whole value, including a JSON null, which yields a null map.
      when (reader.selectName(this.options)) {
        0 -> {
           tasklists = this.nullableMapOfLongTaskListIncludedResponseAdapter.fromJson(reader)
        }
        1 -> {
           projects = this.nullableMapOfLongProjectIncludedResponseAdapter.fromJson(reader)
        }
        2 -> {
           companies = this.nullableMapOfLongCompanyIncludedResponseAdapter.fromJson(reader)
        }
        3 -> {
           users = this.nullableMapOfStringPersonIncludedResponseAdapter.fromJson(reader)
        }
        4 -> {
           tags = this.nullableMapOfLongTagAdapter.fromJson(reader)
        }
        5 -> {
           cards = this.nullableMapOfLongBoardCardInfoIncludedResponseAdapter.fromJson(reader)
        }
        6 -> {
           columns = this.nullableMapOfLongBoardColumnInfoResponseAdapter.fromJson(reader)
        }
        7 -> {
           // Stages are parsed with the same adapter instance as columns.
           stages = this.nullableMapOfLongBoardColumnInfoResponseAdapter.fromJson(reader)
        }
        8 -> {
           files = this.nullableMapOfLongFileInfoIncludedResponseAdapter.fromJson(reader)
        }
        9 -> {
           tasks = this.nullableMapOfLongTaskIncludedResponseAdapter.fromJson(reader)
        }
        10 -> {
           timeTotals = this.nullableMapOfLongTimeSummaryIncludedResponseAdapter.fromJson(reader)
        }
        11 -> {
           // The assignment is split across two lines only for length. It follows the same pattern
           // as the other branches.
           subtaskStats =
               this.nullableMapOfLongSubtaskSummaryIncludedResponseAdapter.fromJson(reader)
        }
        12 -> {
           customfields = this.nullableMapOfLongCustomFieldResponseAdapter.fromJson(reader)
        }
        13 -> {
           customfieldTasks =
               this.nullableMapOfLongTaskCustomFieldResponseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown property: skip its name and value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace of the object the loop has just read. Without it, the reader
    // would stay inside the object and the next read by the caller would fail.
    reader.endObject()
    // The fourteen locals are passed by position. Any field whose key was absent or held JSON null
    // is passed as null.
    return TaskIncludedData(
        tasklists,
        projects,
        companies,
        users,
        tags,
        cards,
        columns,
        stages,
        files,
        tasks,
        timeTotals,
        subtaskStats,
        customfields,
        customfieldTasks)
  }

  /**
   * A null root value is rejected with an exception rather than written as JSON null. To write
   * null, callers must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TaskIncludedData?) {
      if (value_ == null) {
	  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

    writer.beginObject()
    // The names are written in a fixed order, the same order as the options list, and all fourteen
    // are written every time. When a map is null, the writer's serializeNulls setting decides
    // whether the pair appears as null or is left out.
    writer.name("tasklists")
    this.nullableMapOfLongTaskListIncludedResponseAdapter.toJson(writer, value_.tasklists)
    writer.name("projects")
    this.nullableMapOfLongProjectIncludedResponseAdapter.toJson(writer, value_.projects)
    writer.name("companies")
    this.nullableMapOfLongCompanyIncludedResponseAdapter.toJson(writer, value_.companies)
    writer.name("users")
    this.nullableMapOfStringPersonIncludedResponseAdapter.toJson(writer, value_.users)
    writer.name("tags")
    this.nullableMapOfLongTagAdapter.toJson(writer, value_.tags)
    writer.name("cards")
    this.nullableMapOfLongBoardCardInfoIncludedResponseAdapter.toJson(writer, value_.cards)
    writer.name("columns")
    // The columns and stages values are written through the same shared adapter.
    this.nullableMapOfLongBoardColumnInfoResponseAdapter.toJson(writer, value_.columns)
    writer.name("stages")
    this.nullableMapOfLongBoardColumnInfoResponseAdapter.toJson(writer, value_.stages)
    writer.name("files")
    this.nullableMapOfLongFileInfoIncludedResponseAdapter.toJson(writer, value_.files)
    writer.name("tasks")
    this.nullableMapOfLongTaskIncludedResponseAdapter.toJson(writer, value_.tasks)
    writer.name("timeTotals")
    this.nullableMapOfLongTimeSummaryIncludedResponseAdapter.toJson(writer, value_.timeTotals)
    writer.name("subtaskStats")
    // The output keys are kept exactly as spelled in the options list, so that text written here
    // can be read back by fromJson.
    this.nullableMapOfLongSubtaskSummaryIncludedResponseAdapter.toJson(writer,
        value_.subtaskStats)
    writer.name("customfields")
    this.nullableMapOfLongCustomFieldResponseAdapter.toJson(writer, value_.customfields)
    writer.name("customfieldTasks")
    // The last entry reuses a nested type from TaskResponse as the map's value type, unlike the
    // other included maps.
    this.nullableMapOfLongTaskCustomFieldResponseAdapter.toJson(writer, value_.customfieldTasks)
    // Closes the object opened at the start of toJson. Each beginObject call must be paired with
    // endObject for the writer to produce valid JSON.
    writer.endObject()
  }
}
