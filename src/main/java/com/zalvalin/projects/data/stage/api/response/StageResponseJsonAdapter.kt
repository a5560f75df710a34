/*
 * Converts StageResponse to and from JSON through Moshi, with one sub-adapter per field type, each
 * fetched once from the Moshi instance at construction. fromJson reads object members in any order
 * into local nullable holders, matching names by their index in the options table. It then checks
 * that the required fields arrived and builds the stage, assigning projectIds afterwards. toJson
 * writes the fourteen stored members in a fixed order.
 */
package com.zalvalin.projects.data.stage.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StageResponse>() {
  /**
   * selectName returns the position in this list, so it must stay aligned with the when branches 0
   * to 13; a new name needs a branch with the next index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "color", "createdAt", "updatedAt", "deletedAt", "createdBy",
      "updatedBy", "deletedBy", "displayOrder", "showCompletedTasks",
      "taskIds", "workflow", "projectIds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * This adapter serves both name and color; the trailing name only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  /**
   * The boxed type lets this adapter carry null, unlike longAdapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "createdBy")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "displayOrder")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(),
          "showCompletedTasks")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "taskIds")

  private val workflowAdapter: JsonAdapter<StageResponse.Workflow> =
      moshi.adapter(StageResponse.Workflow::class.java, emptySet(), "workflow")

  /**
   * Same element type as taskIds, but fromJson treats a null here as an error, while a null
   * taskIds is accepted.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "projectIds")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StageResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): StageResponse {
      // Null in these holders means "not seen yet"; required fields are checked only after the
      // loop.
      var id: Long? = null
      var name: String? = null
      var color: String? = null
      var createdAt: String? = null
      var updatedAt: String? = null
      var deletedAt: String? = null
      var createdBy: Long? = null
      var updatedBy: Long? = null
      var deletedBy: Long? = null
      var displayOrder: Float? = null
      var showCompletedTasks: Boolean? = null
      var taskIds: List<Long>? = null
      var workflow: StageResponse.Workflow? = null
      var projectIds: List<Long>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit JSON null for a required field fails here with unexpectedNull, while
              // an absent key fails later with missingProperty. If a key repeats, the last value
              // wins.
              0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                  reader)
              1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                  "name", reader)
              2 -> color = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("color", "color", reader)
              // For optional fields, an explicit null and an absent key both leave null.
              3 -> createdAt = nullableStringAdapter.fromJson(reader)
              4 -> updatedAt = nullableStringAdapter.fromJson(reader)
              5 -> deletedAt = nullableStringAdapter.fromJson(reader)
              6 -> createdBy = nullableLongAdapter.fromJson(reader)
              7 -> updatedBy = nullableLongAdapter.fromJson(reader)
              8 -> deletedBy = nullableLongAdapter.fromJson(reader)
              9 -> displayOrder = floatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("displayOrder", "displayOrder", reader)
              10 -> showCompletedTasks = nullableBooleanAdapter.fromJson(reader)
              11 -> taskIds = nullableListOfLongAdapter.fromJson(reader)
              12 -> workflow = workflowAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("workflow", "workflow", reader)
              // projectIds may be absent, but an explicit null is rejected.
              13 -> projectIds = listOfLongAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("projectIds", "projectIds", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Each check smart-casts its holder to non-null for the constructor call below; for example,
      // {"name":"A"} throws here for id.
      id ?: throw Util.missingProperty("id", "id", reader)
      name ?: throw Util.missingProperty("name", "name", reader)
      color ?: throw Util.missingProperty("color", "color", reader)
      displayOrder ?: throw Util.missingProperty("displayOrder", "displayOrder", reader)
      workflow ?: throw Util.missingProperty("workflow", "workflow", reader)
      // The constructor also computes dateUpdated, deleted and workflowId from these arguments.
      return StageResponse(
          id = id,
          name = name,
          color = color,
          createdAt = createdAt,
          updatedAt = updatedAt,
          deletedAt = deletedAt,
          createdBy = createdBy,
          updatedBy = updatedBy,
          deletedBy = deletedBy,
          displayOrder = displayOrder,
          showCompletedTasks = showCompletedTasks,
          taskIds = taskIds,
          workflow = workflow
          ).apply {
              // An absent projectIds keeps the emptyList default; [3, 7] replaces it.
              this.projectIds = projectIds ?: this.projectIds
          }
  }

  /**
   * Derived properties such as deleted, workflowId and defaultTaskListId are not written, so
   * reading the output back recomputes them from deletedAt and workflow.
   */
  override fun toJson(writer: JsonWriter, value_: StageResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      longAdapter.toJson(writer, value_.id)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("color")
      stringAdapter.toJson(writer, value_.color)
      writer.name("createdAt")
      // Null optional values still go through the nullable adapters rather than being skipped
      // here.
      nullableStringAdapter.toJson(writer, value_.createdAt)
      writer.name("updatedAt")
      nullableStringAdapter.toJson(writer, value_.updatedAt)
      writer.name("deletedAt")
      nullableStringAdapter.toJson(writer, value_.deletedAt)
      writer.name("createdBy")
      nullableLongAdapter.toJson(writer, value_.createdBy)
      writer.name("updatedBy")
      nullableLongAdapter.toJson(writer, value_.updatedBy)
      writer.name("deletedBy")
      nullableLongAdapter.toJson(writer, value_.deletedBy)
      writer.name("displayOrder")
      floatAdapter.toJson(writer, value_.displayOrder)
      writer.name("showCompletedTasks")
      nullableBooleanAdapter.toJson(writer, value_.showCompletedTasks)
      writer.name("taskIds")
      nullableListOfLongAdapter.toJson(writer, value_.taskIds)
      writer.name("workflow")
      workflowAdapter.toJson(writer, value_.workflow)
      writer.name("projectIds")
      listOfLongAdapter.toJson(writer, value_.projectIds)
      writer.endObject()
  }
}
