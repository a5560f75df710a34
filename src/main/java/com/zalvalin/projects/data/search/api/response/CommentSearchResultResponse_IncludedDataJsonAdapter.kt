/*
 * Reads and writes the IncludedData JSON object of a single comment search result, which holds
 * seven optional related records: company, project, parent file, milestone, notebook, task and
 * author. Each record is read or written by its own nested adapter, obtained from the Moshi
 * instance once when this adapter is built. fromJson walks the object's keys in a single pass and
 * matches each key to an index in a fixed options table. Any record whose key is absent stays
 * null. toJson writes all seven keys in a fixed order. The order of names in the options table
 * must match the index branches in fromJson.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.file.api.response.included.FileVersionIncludedResponse
import com.zalvalin.projects.data.milestone.api.response.included.MilestoneIncludedResponse
import com.zalvalin.projects.data.notebook.api.response.included.NotebookIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedResponse

class CommentSearchResultResponse_IncludedDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentSearchResultResponse.IncludedData>() {
  /**
   * selectName returns a key's position in this list (0 to 6), and fromJson switches on that
   * index, so reordering or inserting a name here shifts every branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("company", "project", "parentFile",
      "parentMilestone", "parentNotebook", "parentTask", "author")

  /**
   * Each nested adapter is looked up once per adapter instance and reused for every read and
   * write. The last argument is the property name Moshi reports if the lookup fails.
   */
  private val nullableCompanyIncludedResponseAdapter:
      JsonAdapter<CompanyIncludedResponse?> =
      moshi.adapter(CompanyIncludedResponse::class.java, emptySet(), "company")

  private val nullableProjectIncludedResponseAdapter:
      JsonAdapter<ProjectIncludedResponse?> =
      moshi.adapter(ProjectIncludedResponse::class.java, emptySet(), "project")

  private val nullableFileVersionIncludedResponseAdapter:
      JsonAdapter<FileVersionIncludedResponse?> =
      moshi.adapter(FileVersionIncludedResponse::class.java, emptySet(), "parentFile")

  private val nullableMilestoneIncludedResponseAdapter:
      JsonAdapter<MilestoneIncludedResponse?> =
      moshi.adapter(MilestoneIncludedResponse::class.java, emptySet(), "parentMilestone")

  private val nullableNotebookIncludedResponseAdapter:
      JsonAdapter<NotebookIncludedResponse?> =
      moshi.adapter(NotebookIncludedResponse::class.java, emptySet(), "parentNotebook")

  private val nullableTaskIncludedResponseAdapter: JsonAdapter<TaskIncludedResponse?> =
      moshi.adapter(TaskIncludedResponse::class.java, emptySet(), "parentTask")

  private val nullablePersonIncludedResponseAdapter: JsonAdapter<PersonIncludedResponse?> =
      moshi.adapter(PersonIncludedResponse::class.java, emptySet(), "author")

  /**
   * Every local starts as null, so a missing key gives null instead of an error. A key that
   * appears twice keeps its last value. For example, {"author":{...},"extra":1} sets author, skips
   * extra and leaves the other six records null.
   */
  override fun fromJson(reader: JsonReader): CommentSearchResultResponse.IncludedData {
    var company: CompanyIncludedResponse? = null
    var project: ProjectIncludedResponse? = null
    var parentFile: FileVersionIncludedResponse? = null
    var parentMilestone: MilestoneIncludedResponse? = null
    var parentNotebook: NotebookIncludedResponse? = null
    var parentTask: TaskIncludedResponse? = null
    var author: PersonIncludedResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and that case is handled by the last
      // branch.
      when (reader.selectName(options)) {
        0 -> company = nullableCompanyIncludedResponseAdapter.fromJson(reader)
        1 -> project = nullableProjectIncludedResponseAdapter.fromJson(reader)
        2 -> parentFile = nullableFileVersionIncludedResponseAdapter.fromJson(reader)
        3 -> parentMilestone = nullableMilestoneIncludedResponseAdapter.fromJson(reader)
        4 -> parentNotebook = nullableNotebookIncludedResponseAdapter.fromJson(reader)
        5 -> parentTask = nullableTaskIncludedResponseAdapter.fromJson(reader)
        6 -> author = nullablePersonIncludedResponseAdapter.fromJson(reader)
        -1 -> {
          // Both calls are needed: skipName drops the unknown key and skipValue drops its whole
          // value, including nested objects, so extra server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed only after every key has been handled, and the result is built
    // from whatever the loop collected.
    reader.endObject()
    return CommentSearchResultResponse.IncludedData(
        company = company,
        project = project,
        parentFile = parentFile,
        parentMilestone = parentMilestone,
        parentNotebook = parentNotebook,
        parentTask = parentTask,
        author = author
    )
  }

  /**
   * A null IncludedData is rejected here; callers that need to write null must wrap the adapter
   * with nullSafe(). Each property is written under its name even when it is null. Whether a null
   * shows up in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CommentSearchResultResponse.IncludedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company")
    nullableCompanyIncludedResponseAdapter.toJson(writer, value_.company)
    writer.name("project")
    nullableProjectIncludedResponseAdapter.toJson(writer, value_.project)
    writer.name("parentFile")
    nullableFileVersionIncludedResponseAdapter.toJson(writer, value_.parentFile)
    writer.name("parentMilestone")
    nullableMilestoneIncludedResponseAdapter.toJson(writer, value_.parentMilestone)
    writer.name("parentNotebook")
    nullableNotebookIncludedResponseAdapter.toJson(writer, value_.parentNotebook)
    writer.name("parentTask")
    nullableTaskIncludedResponseAdapter.toJson(writer, value_.parentTask)
    writer.name("author")
    nullablePersonIncludedResponseAdapter.toJson(writer, value_.author)
    writer.endObject()
  }

  /**
   * The capacity 62 equals the final string length: 21 characters for "GeneratedJsonAdapter(", 40
   * for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("CommentSearchResultResponse.IncludedData").append(')')
    }
}
