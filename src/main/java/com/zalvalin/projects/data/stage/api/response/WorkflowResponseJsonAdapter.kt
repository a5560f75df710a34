/*
 * Converts between JSON objects and WorkflowResponse, using one option index per property and one
 * adapter per distinct value type, shared by properties of the same type. fromJson collects each
 * recognised key into a local and ignores unknown keys. Only after the object closes does it check
 * that id and name were seen. toJson writes all ten keys in declaration order.
 */
package com.zalvalin.projects.data.stage.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class WorkflowResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<WorkflowResponse>() {
  /**
   * selectName returns a position in this list and the when branches below depend on it, so
   * inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "status",
      "defaultWorkflow",
      "projectSpecific",
      "projectIds",
      "createdAt",
      "updatedAt",
      "createdBy",
      "updatedBy"
  )

  /**
   * Uses the primitive long type because id is non-null; createdBy and updatedBy use the boxed
   * adapter instead.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Shared by defaultWorkflow and projectSpecific; a JSON null yields a null Boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "defaultWorkflow")

  /**
   * The element type is the boxed Long, matching the List<Long> field.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "projectIds")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "createdBy")

  override fun fromJson(reader: JsonReader): WorkflowResponse {
    // All locals start null, so after the loop a null means either the key never appeared or, for
    // optional fields, it held JSON null.
    var id: Long? = null
    var name: String? = null
    var status: String? = null
    var defaultWorkflow: Boolean? = null
    var projectSpecific: Boolean? = null
    var projectIds: List<Long>? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var createdBy: Long? = null
    var updatedBy: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader)
          // id and name reject an explicit JSON null immediately, naming the property in the
          // error.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        // Optional fields take null or a value without checks, and a duplicate key keeps its last
        // value.
        2 -> status = nullableStringAdapter.fromJson(reader)
        3 -> defaultWorkflow = nullableBooleanAdapter.fromJson(reader)
        4 -> projectSpecific = nullableBooleanAdapter.fromJson(reader)
        5 -> projectIds = nullableListOfLongAdapter.fromJson(reader)
        6 -> createdAt = nullableStringAdapter.fromJson(reader)
        7 -> updatedAt = nullableStringAdapter.fromJson(reader)
        8 -> createdBy = nullableLongAdapter.fromJson(reader)
        9 -> updatedBy = nullableLongAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"id":7,"name":"A","extra":1} yields id 7 and name "A", with every other field
    // null; leaving out "name" throws missingProperty.
    return WorkflowResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        status = status,
        defaultWorkflow = defaultWorkflow,
        projectSpecific = projectSpecific,
        projectIds = projectIds,
        createdAt = createdAt,
        updatedAt = updatedAt,
        createdBy = createdBy,
        updatedBy = updatedBy
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkflowResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    // For nullable fields the name is always written, and the writer's serializeNulls setting
    // decides whether a null value appears in the output.
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("defaultWorkflow")
    nullableBooleanAdapter.toJson(writer, value_.defaultWorkflow)
    writer.name("projectSpecific")
    nullableBooleanAdapter.toJson(writer, value_.projectSpecific)
    writer.name("projectIds")
    nullableListOfLongAdapter.toJson(writer, value_.projectIds)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("createdBy")
    nullableLongAdapter.toJson(writer, value_.createdBy)
    writer.name("updatedBy")
    nullableLongAdapter.toJson(writer, value_.updatedBy)
    writer.endObject()
  }

  /**
   * 38 is 21 prefix characters, plus 16 for WorkflowResponse, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WorkflowResponse").append(')') }
}
