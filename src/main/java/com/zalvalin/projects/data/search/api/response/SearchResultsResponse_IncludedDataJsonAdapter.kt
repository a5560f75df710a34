/*
 * Converts the "included" part of a search response, an object of up to ten String-keyed maps, to
 * and from SearchResultsResponse.IncludedData. One map adapter per entity type is fetched from
 * Moshi when the adapter is built. fromJson matches each key against a fixed name table, hands the
 * value to the matching map adapter, skips unknown keys, and constructs the result after the
 * object closes. Every map is optional: absent keys and JSON nulls both become null. toJson writes
 * all ten keys back in table order, so the names it writes match the names fromJson accepts.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.calendar.api.response.included.CalendarEventIncludedResponse
import com.zalvalin.projects.data.file.api.response.included.FileInfoIncludedResponse
import com.zalvalin.projects.data.file.api.response.included.FileVersionIncludedResponse
import com.zalvalin.projects.data.message.api.response.included.MessageIncludedResponse
import com.zalvalin.projects.data.milestone.api.response.included.MilestoneIncludedResponse
import com.zalvalin.projects.data.notebook.api.response.included.NotebookIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.SearchTaskIncludedResponse
import com.zalvalin.projects.data.tasklist.api.response.included.TaskListIncludedResponse

class SearchResultsResponse_IncludedDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResultsResponse.IncludedData>() {
  /**
   * The position in this list is the index selectName returns, and the when in fromJson relies on
   * it. Matching is exact and case-sensitive, so the wire key is lowercase "fileversions" while
   * the property is fileVersions, and a key spelled "fileVersions" in JSON is skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("projects", "tasklists", "tasks",
      "messages", "milestones", "notebooks", "fileversions", "files", "calendarEvents", "users")

  /**
   * Each map adapter reads an object whose keys stay Strings and whose values go through the
   * adapter Moshi supplies for the included type. If Moshi cannot build one of these adapters,
   * building this adapter fails.
   */
  private val nullableMapOfStringProjectIncludedResponseAdapter:
      JsonAdapter<Map<String, ProjectIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, ProjectIncludedResponse::class.java),
      emptySet(), "projects")

  private val nullableMapOfStringTaskListIncludedResponseAdapter:
      JsonAdapter<Map<String, TaskListIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, TaskListIncludedResponse::class.java),
      emptySet(), "tasklists")

  private val nullableMapOfStringSearchTaskIncludedResponseAdapter:
      JsonAdapter<Map<String, SearchTaskIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, SearchTaskIncludedResponse::class.java),
      emptySet(), "tasks")

  private val nullableMapOfStringMessageIncludedResponseAdapter:
      JsonAdapter<Map<String, MessageIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, MessageIncludedResponse::class.java), emptySet(),
      "messages")

  private val nullableMapOfStringMilestoneIncludedResponseAdapter:
      JsonAdapter<Map<String, MilestoneIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, MilestoneIncludedResponse::class.java),
      emptySet(), "milestones")

  private val nullableMapOfStringNotebookIncludedResponseAdapter:
      JsonAdapter<Map<String, NotebookIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, NotebookIncludedResponse::class.java),
      emptySet(), "notebooks")

  private val nullableMapOfStringFileVersionIncludedResponseAdapter:
      JsonAdapter<Map<String, FileVersionIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      FileVersionIncludedResponse::class.java), emptySet(), "fileVersions")

  private val nullableMapOfStringFileInfoIncludedResponseAdapter:
      JsonAdapter<Map<String, FileInfoIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, FileInfoIncludedResponse::class.java),
      emptySet(), "files")

  private val nullableMapOfStringCalendarEventIncludedResponseAdapter:
      JsonAdapter<Map<String, CalendarEventIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      CalendarEventIncludedResponse::class.java), emptySet(), "calendarEvents")

  private val nullableMapOfStringPersonIncludedResponseAdapter:
      JsonAdapter<Map<String, PersonIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, PersonIncludedResponse::class.java), emptySet(),
      "users")

  /**
   * The capacity 56 is the exact length of the text: 21 characters of prefix, 34 of the qualified
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SearchResultsResponse.IncludedData").append(')')
    }

  /**
   * Each local starts as null and stays null unless its key appears. There is no missing-property
   * check here, unlike a required field, so an empty object {} yields an IncludedData whose ten
   * maps are all null.
   */
  override fun fromJson(reader: JsonReader): SearchResultsResponse.IncludedData {
    var projects: Map<String, ProjectIncludedResponse>? = null
    var tasklists: Map<String, TaskListIncludedResponse>? = null
    var tasks: Map<String, SearchTaskIncludedResponse>? = null
    var messages: Map<String, MessageIncludedResponse>? = null
    var milestones: Map<String, MilestoneIncludedResponse>? = null
    var notebooks: Map<String, NotebookIncludedResponse>? = null
    var fileVersions: Map<String, FileVersionIncludedResponse>? = null
    var files: Map<String, FileInfoIncludedResponse>? = null
    var calendarEvents: Map<String, CalendarEventIncludedResponse>? = null
    var users: Map<String, PersonIncludedResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, "calendarEvents" selects index 8 and fills calendarEvents, while
      // "CalendarEvents" returns -1. If a key repeats, the later value replaces the earlier map
      // rather than merging into it.
      when (reader.selectName(options)) {
        0 -> projects = nullableMapOfStringProjectIncludedResponseAdapter.fromJson(reader)
        1 -> tasklists = nullableMapOfStringTaskListIncludedResponseAdapter.fromJson(reader)
        2 -> tasks = nullableMapOfStringSearchTaskIncludedResponseAdapter.fromJson(reader)
        3 -> messages = nullableMapOfStringMessageIncludedResponseAdapter.fromJson(reader)
        4 -> milestones = nullableMapOfStringMilestoneIncludedResponseAdapter.fromJson(reader)
        5 -> notebooks = nullableMapOfStringNotebookIncludedResponseAdapter.fromJson(reader)
        6 -> fileVersions =
            nullableMapOfStringFileVersionIncludedResponseAdapter.fromJson(reader)
        7 -> files = nullableMapOfStringFileInfoIncludedResponseAdapter.fromJson(reader)
        8 -> calendarEvents =
            nullableMapOfStringCalendarEventIncludedResponseAdapter.fromJson(reader)
        9 -> users = nullableMapOfStringPersonIncludedResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the next
          // hasNext sees the following name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that whatever encloses this object can go on reading from the
    // same reader.
    reader.endObject()
    return SearchResultsResponse.IncludedData(
        projects = projects,
        tasklists = tasklists,
        tasks = tasks,
        messages = messages,
        milestones = milestones,
        notebooks = notebooks,
        fileVersions = fileVersions,
        files = files,
        calendarEvents = calendarEvents,
        users = users
    )
  }

  /**
   * Only non-null values are accepted. Callers that may hold a null IncludedData must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SearchResultsResponse.IncludedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten names are written in table order whether or not their maps are null, and a null map
    // is passed straight to its adapter. Here the name is again written as "fileversions",
    // matching what fromJson reads.
    writer.beginObject()
    writer.name("projects")
    nullableMapOfStringProjectIncludedResponseAdapter.toJson(writer, value_.projects)
    writer.name("tasklists")
    nullableMapOfStringTaskListIncludedResponseAdapter.toJson(writer, value_.tasklists)
    writer.name("tasks")
    nullableMapOfStringSearchTaskIncludedResponseAdapter.toJson(writer, value_.tasks)
    writer.name("messages")
    nullableMapOfStringMessageIncludedResponseAdapter.toJson(writer, value_.messages)
    writer.name("milestones")
    nullableMapOfStringMilestoneIncludedResponseAdapter.toJson(writer, value_.milestones)
    writer.name("notebooks")
    nullableMapOfStringNotebookIncludedResponseAdapter.toJson(writer, value_.notebooks)
    writer.name("fileversions")
    nullableMapOfStringFileVersionIncludedResponseAdapter.toJson(writer, value_.fileVersions)
    writer.name("files")
    nullableMapOfStringFileInfoIncludedResponseAdapter.toJson(writer, value_.files)
    writer.name("calendarEvents")
    nullableMapOfStringCalendarEventIncludedResponseAdapter.toJson(writer, value_.calendarEvents)
    writer.name("users")
    nullableMapOfStringPersonIncludedResponseAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
