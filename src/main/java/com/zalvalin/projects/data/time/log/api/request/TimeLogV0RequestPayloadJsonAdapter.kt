/*
 * Maps TimeLogV0RequestPayload to and from a JSON object with eight optional members. fromJson
 * reads each known name through a nullable adapter for its type and records in a bit mask which
 * names appeared. If all eight appeared, it calls the constructor directly; otherwise it uses
 * reflection to call the Kotlin constructor that applies declared defaults to the parameters whose
 * bits remain set. toJson writes all eight names in a fixed order. The cached constructor is the
 * only state that changes after construction.
 */
package com.zalvalin.projects.data.time.log.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier", "UseExpressionBody", "unused", "DEPRECATION")
public class TimeLogV0RequestPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeLogV0RequestPayload>() {
  /**
   * Order matters: a name's index here is its case number in fromJson and its bit position in
   * mask0; for example, "date" is index 4 and bit 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("person-id",
      "description", "minutes", "time", "date", "isBillable", "tagIds", "markTaskComplete")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "personId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "minutes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBillable")

  @Volatile
  private var constructorRef: Constructor<TimeLogV0RequestPayload>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TimeLogV0RequestPayload").append(')')
  }

  public override fun fromJson(reader: JsonReader): TimeLogV0RequestPayload {
    var personId: Long? = null
    var description: String? = null
    var minutes: Int? = null
    var time: String? = null
    var date: String? = null
    var isBillable: Boolean? = null
    var tagIds: String? = null
    var markTaskComplete: Boolean? = null
    // Starts with every bit set; reading a known name clears its bit, so set bits in the low eight
    // mark parameters left to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null still clears the bit, so an explicit null is passed as given rather than
          // as a default.
          personId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          minutes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          isBillable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          tagIds = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          markTaskComplete = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x80.inv())
        }
      }
    }
    reader.endObject()
    // With bits 0 to 7 all cleared, -1 becomes 0xFFFFFF00, which is -256.
    if (mask0 == -256) {
      // All parameters with defaults are set, invoke the constructor directly
      return TimeLogV0RequestPayload(
        personId = personId,
        description = description,
        minutes = minutes,
        time = time,
        date = date,
        isBillable = isBillable,
        tagIds = tagIds,
        markTaskComplete = markTaskComplete
      )
    }
    // The looked-up signature is the eight parameters, an int mask and a DefaultConstructorMarker.
    // For example, if only "minutes" and "date" were read, bits 0x4 and 0x10 are cleared, giving
    // -21, so the other six parameters take their defaults.
    val localConstructor: Constructor<TimeLogV0RequestPayload> =
        this.constructorRef ?: TimeLogV0RequestPayload::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
        Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      personId,
      description,
      minutes,
      time,
      date,
      isBillable,
      tagIds,
      markTaskComplete,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Null fields are written too; Moshi's JsonWriter drops a null-valued name unless serializeNulls
   * is on, so which members appear in the output depends on that setting.
   */
  public override fun toJson(writer: JsonWriter, value_: TimeLogV0RequestPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("person-id")
    nullableLongAdapter.toJson(writer, value_.personId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("minutes")
    nullableIntAdapter.toJson(writer, value_.minutes)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("isBillable")
    nullableBooleanAdapter.toJson(writer, value_.isBillable)
    writer.name("tagIds")
    nullableStringAdapter.toJson(writer, value_.tagIds)
    writer.name("markTaskComplete")
    nullableBooleanAdapter.toJson(writer, value_.markTaskComplete)
    writer.endObject()
  }
}
