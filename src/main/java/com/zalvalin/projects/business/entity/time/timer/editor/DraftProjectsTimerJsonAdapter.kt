/*
 * Reads and writes DraftProjectsTimer as a JSON object with the keys description and isBillable.
 * fromJson records in a bit mask which keys it met. When both keys appear, it calls the primary
 * constructor directly. Otherwise it calls the default-argument constructor through reflection and
 * passes the mask, so missing fields take their Kotlin defaults. That constructor is looked up
 * once and kept in a volatile field shared by all calls.
 */
package com.zalvalin.projects.business.entity.time.timer.editor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftProjectsTimerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DraftProjectsTimer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "isBillable")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isBillable")

  @Volatile
  private var constructorRef: Constructor<DraftProjectsTimer>? = null

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("DraftProjectsTimer").append(')')
  }

  override fun fromJson(reader: JsonReader): DraftProjectsTimer {
    reader.beginObject()

    var description: String? = null
    var isBillable: Boolean? = false
    // All bits start set; bit 0 is cleared once description is read and bit 1 once isBillable is
    // read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for isBillable throws instead of falling back to false.
          isBillable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBillable",
              "isBillable", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown keys are skipped with their values, so extra fields never fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both keys were present, e.g.
    // {"description":"x","isBillable":true} gives -4 here.
    if (mask0 == 0xfffffffc.toInt()) {
      return DraftProjectsTimer(
        description = description,
        isBillable = isBillable!!
      )
    }
    // Two threads racing here both store the same constructor, so the race costs only a repeated
    // lookup.
    val localConstructor: Constructor<DraftProjectsTimer> = constructorRef ?:
        DraftProjectsTimer::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
    // The mask marks which arguments to replace with defaults; the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        description,
        isBillable,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DraftProjectsTimer?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("isBillable")
    booleanAdapter.toJson(writer, value_.isBillable)
    writer.endObject()
  }
}
