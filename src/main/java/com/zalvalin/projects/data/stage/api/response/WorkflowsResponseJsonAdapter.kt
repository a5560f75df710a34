/*
 * Converts between a JSON object with a "workflows" array and WorkflowsResponse, reading each
 * element with the WorkflowResponse adapter that Moshi supplies through a parameterised List
 * adapter. Reading keeps only "workflows" and skips other keys; writing emits that one key.
 */
package com.zalvalin.projects.data.stage.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class WorkflowsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<WorkflowsResponse>() {
  /**
   * With a single option, selectName returns 0 for "workflows" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workflows")

  private val listOfWorkflowResponseAdapter: JsonAdapter<List<WorkflowResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkflowResponse::class.java), emptySet(), "workflows")

  override fun fromJson(reader: JsonReader): WorkflowsResponse {
    var workflows: List<WorkflowResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          workflows = listOfWorkflowResponseAdapter.fromJson(reader)
          // An error from an element, such as a workflow without an id, surfaces from the call
          // above before this check.
          if (workflows == null) {
            throw Util.unexpectedNull("workflows", "workflows", reader)
          }
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty, while an empty array gives an empty list.
    return WorkflowsResponse(
        workflows = workflows ?: throw Util.missingProperty("workflows", "workflows", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkflowsResponse?) {
    // Null values are refused; callers that need to write null should wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workflows")
    listOfWorkflowResponseAdapter.toJson(writer, value_.workflows)
    writer.endObject()
  }

  /**
   * 39 is 21 prefix characters, plus 17 for WorkflowsResponse, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WorkflowsResponse").append(')') }
}
