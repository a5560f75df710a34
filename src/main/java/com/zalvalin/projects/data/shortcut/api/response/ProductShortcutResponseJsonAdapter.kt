/*
 * Reads and writes ProductShortcutResponse as a JSON object whose keys match the constructor
 * parameters. fromJson reads the keys in any order into nullable locals and builds the object only
 * after endObject. It throws JsonDataException when id, url or name is missing. toJson writes all
 * nine keys in declaration order. It passes null optional values to the nullable adapters, and the
 * writer's serializeNulls setting decides whether those are emitted or dropped.
 */
package com.zalvalin.projects.data.shortcut.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProductShortcutResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductShortcutResponse>() {

  /**
   * selectName returns a key's index in this list, so the when branches 0 to 8 depend on this
   * exact order; -1 means the key is not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "objectId", "objectType",
      "pinned", "deleted", "url", "name", "dateCreated", "dateUpdated")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * The boxed type makes Moshi supply a null-safe adapter, so a JSON null gives null for objectId
   * instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "objectId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "objectType")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "pinned")

  /**
   * This non-null adapter serves both url and name; the nullable String adapter serves objectType
   * and both dates.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")


  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProductShortcutResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductShortcutResponse {
    var id: Long? = null
    var objectId: Long? = null
    var objectType: String? = null
    var pinned: Boolean? = null
    var deleted: Boolean? = null
    var url: String? = null
    var name: String? = null
    var dateCreated: String? = null
    var dateUpdated: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Required fields reject an explicit JSON null right away; a key that is absent is
          // caught only after the loop.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // Optional fields keep whatever the adapter returns, so an explicit null and a missing
          // key both leave null.
          objectId = nullableLongAdapter.fromJson(reader)
        }
        2 -> {
          objectType = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          pinned = nullableBooleanAdapter.fromJson(reader)
        }
        4 -> {
          deleted = nullableBooleanAdapter.fromJson(reader)
        }
        5 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        6 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        7 -> {
          dateCreated = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          dateUpdated = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, nested objects and arrays included, so extra fields
          // don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":1,"url":"u"} reaches here with name still null and throws missingProperty
    // for name.
    return ProductShortcutResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        objectId = objectId,
        objectType = objectType,
        pinned = pinned,
        deleted = deleted,
        url = url ?: throw Util.missingProperty("url", "url", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        dateCreated = dateCreated,
        dateUpdated = dateUpdated
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductShortcutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("objectId")
    nullableLongAdapter.toJson(writer, value_.objectId)
    writer.name("objectType")
    nullableStringAdapter.toJson(writer, value_.objectType)
    writer.name("pinned")
    nullableBooleanAdapter.toJson(writer, value_.pinned)
    writer.name("deleted")
    nullableBooleanAdapter.toJson(writer, value_.deleted)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("dateCreated")
    nullableStringAdapter.toJson(writer, value_.dateCreated)
    writer.name("dateUpdated")
    nullableStringAdapter.toJson(writer, value_.dateUpdated)
    writer.endObject()
  }
}
