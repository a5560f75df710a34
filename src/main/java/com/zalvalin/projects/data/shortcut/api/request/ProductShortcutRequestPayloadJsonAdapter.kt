/*
 * Converts ProductShortcutRequestPayload to and from JSON. One nullable-string adapter is shared
 * by name, url and objectType, with separate Boolean and Long adapters for the other fields.
 * fromJson records which keys appeared in a bit mask. If all five keys were present, it calls the
 * constructor directly; otherwise it calls the reflective defaults constructor, so absent fields
 * take their declared defaults. toJson writes all five keys, including nulls.
 */
package com.zalvalin.projects.data.shortcut.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductShortcutRequestPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductShortcutRequestPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "pinned",
      "objectId", "objectType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPinned")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "parentId")

  @Volatile
  private var constructorRef: Constructor<ProductShortcutRequestPayload>? =
      null

  override fun fromJson(reader: JsonReader): ProductShortcutRequestPayload {
    var name: String? = null
    var url: String? = null
    var isPinned: Boolean? = null
    var parentId: Long? = null
    var parentType: String? = null
    // The mask starts with all bits set, and each key read clears its own bit, from bit 0 for name
    // through bit 4 for objectType. For example, reading only url and pinned gives 0xfffffff9.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted and still clears the bit, so the key counts as present and
          // overrides the default.
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          isPinned = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          parentId = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          parentType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five low bits were cleared, so every key appeared, even if some values
    // were null.
    return if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProductShortcutRequestPayload(
          name = name,
          url = url,
          isPinned = isPinned,
          parentId = parentId,
          parentType = parentType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: ProductShortcutRequestPayload::class.java.
          getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters to replace with defaults, and
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(name, url, isPinned, parentId, parentType, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductShortcutRequestPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("pinned")
    nullableBooleanAdapter.toJson(writer, value_.isPinned)
    writer.name("objectId")
    nullableLongAdapter.toJson(writer, value_.parentId)
    writer.name("objectType")
    nullableStringAdapter.toJson(writer, value_.parentType)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ProductShortcutRequestPayload").append(')') }
}
