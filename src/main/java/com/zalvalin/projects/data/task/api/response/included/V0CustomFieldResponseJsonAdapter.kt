/*
 * Converts between JSON objects and V0CustomFieldResponse with Moshi, using delegate adapters that
 * the constructor obtains once from the given Moshi instance. fromJson reads keys in any order
 * into local nullable holders, then builds the object once the closing brace is consumed. It
 * throws as soon as a non-nullable property holds an explicit JSON null, and throws again at the
 * end if such a key never appeared. toJson writes all 21 properties in a fixed order and hands
 * nullable values to the nullable delegates.
 */
package com.zalvalin.projects.data.task.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class V0CustomFieldResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<V0CustomFieldResponse>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so "type" at index 5
   * selects branch 5; reordering or inserting names means renumbering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "projectId", "entity",
      "name", "description", "type", "options", "isPrivate", "required", "createdAt",
      "createdByUserId", "updatedAt", "updatedByUserId", "updatedBy", "deleted", "deletedAt",
      "deletedByUserId", "deletedBy", "groupId", "formula", "currencyCode")

  /**
   * Shared by every non-nullable Long property: id, createdByUserId and updatedByUserId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * Shared by the nullable Long properties projectId, updatedBy, deletedByUserId, deletedBy and
   * groupId, where a JSON null is accepted.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "projectId")

  /**
   * Shared by the non-nullable strings entity, name, description, type, createdAt and updatedAt.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "entity")

  /**
   * options is typed Any?, so it holds whatever Moshi's Object adapter produces, such as maps,
   * lists, strings, doubles or booleans.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "options")

  /**
   * Shared by isPrivate, required and deleted.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isPrivate")

  /**
   * Shared by deletedAt, formula and currencyCode.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deletedAt")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("V0CustomFieldResponse").append(')') }

  /**
   * Explicit nulls for required keys throw inside the loop. A required holder that is still null
   * afterwards therefore means its key was absent.
   */
  override fun fromJson(reader: JsonReader): V0CustomFieldResponse {
    var id: Long? = null
    var projectId: Long? = null
    var entity: String? = null
    var name: String? = null
    var description: String? = null
    var type: String? = null
    var options: Any? = null
    var isPrivate: Boolean? = null
    var required: Boolean? = null
    var createdAt: String? = null
    var createdByUserId: Long? = null
    var updatedAt: String? = null
    var updatedByUserId: Long? = null
    var updatedBy: Long? = null
    var deleted: Boolean? = null
    var deletedAt: String? = null
    var deletedByUserId: Long? = null
    var deletedBy: Long? = null
    var groupId: Long? = null
    var formula: String? = null
    var currencyCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown name. A repeated key is
      // read again, and its later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        0 -> {
          // A JSON null here fails at once, and the message names both the property and the JSON
          // key.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // For nullable properties an explicit null and an absent key both end as null.
          projectId = nullableLongAdapter.fromJson(reader)
        }
        2 -> {
          entity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entity",
              "entity", reader)
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        4 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
        }
        5 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        6 -> {
          options = nullableAnyAdapter.fromJson(reader)
        }
        7 -> {
          isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
              "isPrivate", reader)
        }
        8 -> {
          required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required",
              "required", reader)
        }
        9 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        10 -> {
          createdByUserId = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("createdByUserId", "createdByUserId", reader)
        }
        11 -> {
          updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
        }
        12 -> {
          updatedByUserId = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("updatedByUserId", "updatedByUserId", reader)
        }
        13 -> {
          updatedBy = nullableLongAdapter.fromJson(reader)
        }
        14 -> {
          deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
              "deleted", reader)
        }
        15 -> {
          deletedAt = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          deletedByUserId = nullableLongAdapter.fromJson(reader)
        }
        17 -> {
          deletedBy = nullableLongAdapter.fromJson(reader)
        }
        18 -> {
          groupId = nullableLongAdapter.fromJson(reader)
        }
        19 -> {
          formula = nullableStringAdapter.fromJson(reader)
        }
        20 -> {
          currencyCode = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the whole value lets extra server fields pass without
          // breaking the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required holders left null raise missingProperty. For example, JSON without "name" throws
    // here, while JSON without "groupId" yields groupId = null.
    return V0CustomFieldResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        projectId = projectId,
        entity = entity ?: throw Util.missingProperty("entity", "entity", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        options = options,
        isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "isPrivate", reader),
        required = required ?: throw Util.missingProperty("required", "required", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        createdByUserId = createdByUserId ?: throw
            Util.missingProperty("createdByUserId", "createdByUserId", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        updatedByUserId = updatedByUserId ?: throw
            Util.missingProperty("updatedByUserId", "updatedByUserId", reader),
        updatedBy = updatedBy,
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
        deletedAt = deletedAt,
        deletedByUserId = deletedByUserId,
        deletedBy = deletedBy,
        groupId = groupId,
        formula = formula,
        currencyCode = currencyCode
    )
  }

  /**
   * A null value is rejected, so callers that must write null need the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: V0CustomFieldResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("projectId")
    nullableLongAdapter.toJson(writer, value_.projectId)
    writer.name("entity")
    stringAdapter.toJson(writer, value_.entity)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("options")
    // options is written back through the Object adapter, which serializes by its runtime type.
    nullableAnyAdapter.toJson(writer, value_.options)
    writer.name("isPrivate")
    booleanAdapter.toJson(writer, value_.isPrivate)
    writer.name("required")
    booleanAdapter.toJson(writer, value_.required)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("createdByUserId")
    longAdapter.toJson(writer, value_.createdByUserId)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("updatedByUserId")
    longAdapter.toJson(writer, value_.updatedByUserId)
    writer.name("updatedBy")
    nullableLongAdapter.toJson(writer, value_.updatedBy)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value_.deletedAt)
    writer.name("deletedByUserId")
    nullableLongAdapter.toJson(writer, value_.deletedByUserId)
    writer.name("deletedBy")
    nullableLongAdapter.toJson(writer, value_.deletedBy)
    writer.name("groupId")
    nullableLongAdapter.toJson(writer, value_.groupId)
    writer.name("formula")
    nullableStringAdapter.toJson(writer, value_.formula)
    writer.name("currencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.endObject()
  }
}
