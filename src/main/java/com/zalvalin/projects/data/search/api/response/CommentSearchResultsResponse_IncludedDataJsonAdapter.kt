/*
 * Converts the "included" object of a comment search into
 * CommentSearchResultsResponse.IncludedData and back. It handles seven keys, and each one holds a
 * map from string keys to one kind of related record: companies, file versions, milestones,
 * notebooks, projects, tasks or users. Each map is decoded by its own adapter, built once from
 * Moshi. Unlike the outer response, no field here is required, so fromJson leaves any absent or
 * null key as null and skips unknown keys. toJson writes all seven keys in the order of the
 * options list.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.file.api.response.included.FileVersionIncludedResponse
import com.zalvalin.projects.data.milestone.api.response.included.MilestoneIncludedResponse
import com.zalvalin.projects.data.notebook.api.response.included.NotebookIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedResponse

internal class CommentSearchResultsResponse_IncludedDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentSearchResultsResponse.IncludedData>() {
  /**
   * The JSON key is the all-lowercase "fileversions", while the property is fileVersions. toJson
   * must write the same spelling, and it does so below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("companies", "fileversions",
      "milestones", "notebooks", "projects", "tasks", "users")

  /**
   * The parameterized Map type makes Moshi read a JSON object whose member names become the String
   * keys. The last argument only names the field in Moshi's error messages.
   */
  private val companiesAdapter: JsonAdapter<Map<String, CompanyIncludedResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CompanyIncludedResponse::class.java), emptySet(), "companies")

  /**
   * The field name "fileVersions" given here differs from the JSON key "fileversions", but it
   * affects only messages, not which key is read.
   */
  private val fileVersionsAdapter: JsonAdapter<Map<String, FileVersionIncludedResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      FileVersionIncludedResponse::class.java), emptySet(), "fileVersions")

  private val milestonesAdapter: JsonAdapter<Map<String, MilestoneIncludedResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      MilestoneIncludedResponse::class.java), emptySet(), "milestones")

  private val notebooksAdapter: JsonAdapter<Map<String, NotebookIncludedResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      NotebookIncludedResponse::class.java), emptySet(), "notebooks")

  private val projectsAdapter: JsonAdapter<Map<String, ProjectIncludedResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ProjectIncludedResponse::class.java), emptySet(), "projects")

  private val tasksAdapter: JsonAdapter<Map<String, TaskIncludedResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TaskIncludedResponse::class.java), emptySet(), "tasks")

  private val usersAdapter: JsonAdapter<Map<String, PersonIncludedResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      PersonIncludedResponse::class.java), emptySet(), "users")

  /**
   * All locals start as null, and any key that never appears stays null in the result.
   */
  public override fun fromJson(reader: JsonReader): CommentSearchResultsResponse.IncludedData {
    var companies: Map<String, CompanyIncludedResponse>? = null
    var fileVersions: Map<String, FileVersionIncludedResponse>? = null
    var milestones: Map<String, MilestoneIncludedResponse>? = null
    var notebooks: Map<String, NotebookIncludedResponse>? = null
    var projects: Map<String, ProjectIncludedResponse>? = null
    var tasks: Map<String, TaskIncludedResponse>? = null
    var users: Map<String, PersonIncludedResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"users":{"7":{}},"tags":{}} gives index 6 for users and -1 for tags. The
      // result then holds a users map keyed "7", and the other six fields are null.
      when (reader.selectName(options)) {
        // A JSON null here is stored as null without an error, unlike comments and included in the
        // outer adapter.
        0 -> companies = companiesAdapter.fromJson(reader)
        1 -> fileVersions = fileVersionsAdapter.fromJson(reader)
        2 -> milestones = milestonesAdapter.fromJson(reader)
        3 -> notebooks = notebooksAdapter.fromJson(reader)
        4 -> projects = projectsAdapter.fromJson(reader)
        5 -> tasks = tasksAdapter.fromJson(reader)
        6 -> users = usersAdapter.fromJson(reader)
        -1 -> {
          // Both the name and its whole value are consumed, so the loop can move on to the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommentSearchResultsResponse.IncludedData(
        companies = companies,
        fileVersions = fileVersions,
        milestones = milestones,
        notebooks = notebooks,
        projects = projects,
        tasks = tasks,
        users = users
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommentSearchResultsResponse.IncludedData?):
      Unit {
    // Only a non-null value can be written; callers wrap the adapter with nullSafe() to allow
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its map is null, and the null value goes to the sub-adapter
    // unchanged.
    writer.name("companies")
    companiesAdapter.toJson(writer, value_.companies)
    writer.name("fileversions")
    fileVersionsAdapter.toJson(writer, value_.fileVersions)
    writer.name("milestones")
    milestonesAdapter.toJson(writer, value_.milestones)
    writer.name("notebooks")
    notebooksAdapter.toJson(writer, value_.notebooks)
    writer.name("projects")
    projectsAdapter.toJson(writer, value_.projects)
    writer.name("tasks")
    tasksAdapter.toJson(writer, value_.tasks)
    writer.name("users")
    usersAdapter.toJson(writer, value_.users)
    writer.endObject()
  }

  /**
   * Gives the adapter a readable name for logging and debugging; 63 is only the starting capacity
   * of the builder.
   */
  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("CommentSearchResultsResponse.IncludedData")
          .append(')')
  }
}
