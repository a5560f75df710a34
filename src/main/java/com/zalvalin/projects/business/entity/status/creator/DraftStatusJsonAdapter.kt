/*
 * Reads and writes DraftStatus as JSON with statusText and notifyIds. fromJson records in a
 * bitmask which fields appeared. When both appeared it calls the primary constructor directly.
 * Otherwise it calls the default-argument constructor by reflection so that absent fields take
 * their Kotlin defaults, and it caches that constructor. toJson always writes both fields,
 * including a null statusText.
 */
package com.zalvalin.projects.business.entity.status.creator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftStatusJsonAdapter(moshi: Moshi) : JsonAdapter<DraftStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statusText", "notifyIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "statusText")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
          emptySet(), "notifyIds")

  @Volatile
  private var constructorRef: Constructor<DraftStatus>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DraftStatus").append(')')
  }

  override fun fromJson(reader: JsonReader): DraftStatus {
    var statusText: String? = null
    var notifyIds: List<Long>? = null
    // Starts with all bits set. Bit 0 is cleared when statusText is read and bit 1 when notifyIds
    // is read, even if statusText was JSON null.
    var i = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          statusText = nullableStringAdapter.fromJson(reader)
          i = i and 0xfffffffe.toInt()
        }
        1 -> {
          notifyIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyIds",
              "notifyIds", reader)
          i = i and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both fields were present. For {"statusText":"hi"} only bit 0 is
    // cleared, so i stays 0xfffffffe, and the set bit 1 makes the constructor use the default
    // empty list for notifyIds.
    if (i == 0xfffffffc.toInt()) {
      return DraftStatus(statusText, notifyIds as List<Long>)
    }

    val localConstructor: Constructor<DraftStatus> = this.constructorRef ?:
        DraftStatus::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@DraftStatusJsonAdapter.constructorRef = this
        }
    return localConstructor.newInstance(statusText, notifyIds, i, null)
  }

  override fun toJson(writer: JsonWriter, value_: DraftStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusText")
    nullableStringAdapter.toJson(writer, value_.statusText)
    writer.name("notifyIds")
    listOfLongAdapter.toJson(writer, value_.notifyIds)
    writer.endObject()
  }
}
