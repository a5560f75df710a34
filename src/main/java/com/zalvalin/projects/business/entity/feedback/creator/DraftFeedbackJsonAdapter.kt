/*
 * Reads and writes DraftFeedback as JSON with a single body key, skipping unknown keys on read.
 * fromJson records whether body appeared and then picks either the primary constructor or a
 * reflective default-argument constructor; toJson always writes body, even when null.
 */
package com.zalvalin.projects.business.entity.feedback.creator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftFeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<DraftFeedback>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "body")

  @Volatile
  private var constructorRef: Constructor<DraftFeedback>? = null

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("DraftFeedback").append(')')
  }

  override fun fromJson(reader: JsonReader): DraftFeedback {
    var body: String? = null
    // Starts with all bits set; a set bit 0 means body was absent and its default must be applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          body = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks body as present, so -1 becomes 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When body was seen, every parameter is known and the primary constructor runs directly.
    return if (mask0 == 0xfffffffe.toInt()) {
      DraftFeedback(
          body = body,
      )
    } else {
      // Otherwise the synthetic constructor taking the mask and marker is looked up once and
      // cached, letting Kotlin fill in body's default.
      val localConstructor: Constructor<DraftFeedback> = this.constructorRef ?:
          DraftFeedback::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          body,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DraftFeedback?) {
    // Null values are rejected here; callers that need them must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
