/*
 * Converts the search results JSON object to and from SearchResultsResponse, one result category
 * per key. Each category is a ContainerResponse typed by its own result class, and its adapter is
 * looked up from the given Moshi once, when this adapter is built. Reading matches each key
 * against a fixed option table by index and hands the value to that category's adapter. Categories
 * that are absent or null stay null, so no key is required. Writing emits all nine keys in the
 * same fixed order, each through the same adapters.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchResultsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultsResponse>() {
  /**
   * The position of each name here is the index that fromJson's when branches match: "projects" is
   * 0 and "people" is 8. Reordering this list without the branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("projects", "tasklists",
      "tasks", "messages", "milestones", "notebooks", "files", "events", "people")

  /**
   * Because ContainerResponse is nested in SearchResultsResponse, its type is built with
   * newParameterizedTypeWithOwner. The nullable type lets a JSON null for a category come back as
   * null. The trailing string is the field name Moshi uses when it reports the lookup.
   */
  private val nullableContainerResponseOfProjectSearchResultResponseAdapter:
      JsonAdapter<SearchResultsResponse.ContainerResponse<ProjectSearchResultResponse>?> =
      moshi.adapter<SearchResultsResponse.ContainerResponse<ProjectSearchResultResponse>?>(Types.newParameterizedTypeWithOwner(SearchResultsResponse::class.java, SearchResultsResponse.ContainerResponse::class.java, ProjectSearchResultResponse::class.java), emptySet(), "projects")

  private val nullableContainerResponseOfTaskListSearchResultResponseAdapter:
      JsonAdapter<SearchResultsResponse.ContainerResponse<TaskListSearchResultResponse>?> =
      moshi.adapter<SearchResultsResponse.ContainerResponse<TaskListSearchResultResponse>?>(Types.newParameterizedTypeWithOwner(SearchResultsResponse::class.java, SearchResultsResponse.ContainerResponse::class.java, TaskListSearchResultResponse::class.java), emptySet(), "tasklists")

  private val nullableContainerResponseOfTaskSearchResultResponseAdapter:
      JsonAdapter<SearchResultsResponse.ContainerResponse<TaskSearchResultResponse>?> =
      moshi.adapter<SearchResultsResponse.ContainerResponse<TaskSearchResultResponse>?>(Types.newParameterizedTypeWithOwner(SearchResultsResponse::class.java, SearchResultsResponse.ContainerResponse::class.java, TaskSearchResultResponse::class.java), emptySet(), "tasks")

  private val nullableContainerResponseOfMessageSearchResultResponseAdapter:
      JsonAdapter<SearchResultsResponse.ContainerResponse<MessageSearchResultResponse>?> =
      moshi.adapter<SearchResultsResponse.ContainerResponse<MessageSearchResultResponse>?>(Types.newParameterizedTypeWithOwner(SearchResultsResponse::class.java, SearchResultsResponse.ContainerResponse::class.java, MessageSearchResultResponse::class.java), emptySet(), "messages")

  private val nullableContainerResponseOfMilestoneSearchResultResponseAdapter:
      JsonAdapter<SearchResultsResponse.ContainerResponse<MilestoneSearchResultResponse>?> =
      moshi.adapter<SearchResultsResponse.ContainerResponse<MilestoneSearchResultResponse>?>(Types.newParameterizedTypeWithOwner(SearchResultsResponse::class.java, SearchResultsResponse.ContainerResponse::class.java, MilestoneSearchResultResponse::class.java), emptySet(), "milestones")

  private val nullableContainerResponseOfNotebookSearchResultResponseAdapter:
      JsonAdapter<SearchResultsResponse.ContainerResponse<NotebookSearchResultResponse>?> =
      moshi.adapter<SearchResultsResponse.ContainerResponse<NotebookSearchResultResponse>?>(Types.newParameterizedTypeWithOwner(SearchResultsResponse::class.java, SearchResultsResponse.ContainerResponse::class.java, NotebookSearchResultResponse::class.java), emptySet(), "notebooks")

  private val nullableContainerResponseOfFileSearchResultResponseAdapter:
      JsonAdapter<SearchResultsResponse.ContainerResponse<FileSearchResultResponse>?> =
      moshi.adapter<SearchResultsResponse.ContainerResponse<FileSearchResultResponse>?>(Types.newParameterizedTypeWithOwner(SearchResultsResponse::class.java, SearchResultsResponse.ContainerResponse::class.java, FileSearchResultResponse::class.java), emptySet(), "files")

  /**
   * The JSON key "events" maps to CalendarEventSearchResultResponse rather than to a class named
   * after the key.
   */
  private val nullableContainerResponseOfCalendarEventSearchResultResponseAdapter:
      JsonAdapter<SearchResultsResponse.ContainerResponse<CalendarEventSearchResultResponse>?> =
      moshi.adapter<SearchResultsResponse.ContainerResponse<CalendarEventSearchResultResponse>?>(Types.newParameterizedTypeWithOwner(SearchResultsResponse::class.java, SearchResultsResponse.ContainerResponse::class.java, CalendarEventSearchResultResponse::class.java), emptySet(), "events")

  /**
   * Likewise, the key "people" maps to PersonSearchResultResponse.
   */
  private val nullableContainerResponseOfPersonSearchResultResponseAdapter:
      JsonAdapter<SearchResultsResponse.ContainerResponse<PersonSearchResultResponse>?> =
      moshi.adapter<SearchResultsResponse.ContainerResponse<PersonSearchResultResponse>?>(Types.newParameterizedTypeWithOwner(SearchResultsResponse::class.java, SearchResultsResponse.ContainerResponse::class.java, PersonSearchResultResponse::class.java), emptySet(), "people")

  /**
   * The capacity 43 is the exact length of the assembled text: 21 characters for the prefix, 21
   * for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SearchResultsResponse").append(')')
  }

  /**
   * All nine locals start as null, and only a matched key overwrites one. If a key appears twice,
   * the later value wins.
   */
  override fun fromJson(reader: JsonReader): SearchResultsResponse {
    var projects: SearchResultsResponse.ContainerResponse<ProjectSearchResultResponse>? = null
    var tasklists: SearchResultsResponse.ContainerResponse<TaskListSearchResultResponse>? = null
    var tasks: SearchResultsResponse.ContainerResponse<TaskSearchResultResponse>? = null
    var messages: SearchResultsResponse.ContainerResponse<MessageSearchResultResponse>? = null
    var milestones: SearchResultsResponse.ContainerResponse<MilestoneSearchResultResponse>? = null
    var notebooks: SearchResultsResponse.ContainerResponse<NotebookSearchResultResponse>? = null
    var files: SearchResultsResponse.ContainerResponse<FileSearchResultResponse>? = null
    var events: SearchResultsResponse.ContainerResponse<CalendarEventSearchResultResponse>? = null
    var people: SearchResultsResponse.ContainerResponse<PersonSearchResultResponse>? = null
    // beginObject throws if the next token is not an object, so an array or primitive at this
    // position fails before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index for a known name, or -1 for a name not in the table.
      when (reader.selectName(this.options)) {
        0 -> projects = this.nullableContainerResponseOfProjectSearchResultResponseAdapter.fromJson(reader)
        1 -> tasklists = this.nullableContainerResponseOfTaskListSearchResultResponseAdapter.fromJson(reader)
        2 -> tasks = this.nullableContainerResponseOfTaskSearchResultResponseAdapter.fromJson(reader)
        3 -> messages = this.nullableContainerResponseOfMessageSearchResultResponseAdapter.fromJson(reader)
        4 -> milestones = this.nullableContainerResponseOfMilestoneSearchResultResponseAdapter.fromJson(reader)
        5 -> notebooks = this.nullableContainerResponseOfNotebookSearchResultResponseAdapter.fromJson(reader)
        6 -> files = this.nullableContainerResponseOfFileSearchResultResponseAdapter.fromJson(reader)
        7 -> events = this.nullableContainerResponseOfCalendarEventSearchResultResponseAdapter.fromJson(reader)
        8 -> people = this.nullableContainerResponseOfPersonSearchResultResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are consumed with their whole value, nested or not, so extra server
          // fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    // Consuming the closing brace here leaves the reader positioned after this object for the
    // caller.
    reader.endObject()
    // Categories that never appeared are passed as null, so the result can hold any mix of filled
    // and empty categories.
    return SearchResultsResponse(
        projects =
          projects,

        tasklists =
          tasklists,

        tasks =
          tasks,

        messages =
          messages,

        milestones =
          milestones,

        notebooks =
          notebooks,

        files =
          files,

        events =
          events,

        people =
          people
      )
  }

  /**
   * A null top-level value is rejected here; a caller that needs null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SearchResultsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its category is null. Whether such a key then appears in the
    // output depends on the category adapter and on the writer's null handling.
    writer.beginObject()

    // The output key order follows this sequence, which matches the option order used when
    // reading.
    writer.name("projects")
    this.nullableContainerResponseOfProjectSearchResultResponseAdapter.toJson(writer, value_.projects)

    writer.name("tasklists")
    this.nullableContainerResponseOfTaskListSearchResultResponseAdapter.toJson(writer, value_.tasklists)

    writer.name("tasks")
    this.nullableContainerResponseOfTaskSearchResultResponseAdapter.toJson(writer, value_.tasks)

    writer.name("messages")
    this.nullableContainerResponseOfMessageSearchResultResponseAdapter.toJson(writer, value_.messages)

    writer.name("milestones")
    this.nullableContainerResponseOfMilestoneSearchResultResponseAdapter.toJson(writer, value_.milestones)

    writer.name("notebooks")
    this.nullableContainerResponseOfNotebookSearchResultResponseAdapter.toJson(writer, value_.notebooks)

    writer.name("files")
    this.nullableContainerResponseOfFileSearchResultResponseAdapter.toJson(writer, value_.files)

    writer.name("events")
    this.nullableContainerResponseOfCalendarEventSearchResultResponseAdapter.toJson(writer, value_.events)

    writer.name("people")
    this.nullableContainerResponseOfPersonSearchResultResponseAdapter.toJson(writer, value_.people)

    writer.endObject()
  }
}
