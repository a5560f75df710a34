/*
 * Converts `DraftTimeLog` to and from a JSON object through Moshi. Each field goes through a
 * per-type delegate adapter. Reading records in a bitmask which constructor fields appeared. When
 * all seven are present the primary constructor is called directly; otherwise a reflective
 * default-arguments constructor fills the missing ones with the class defaults. `testNowDate` is
 * not a constructor parameter, so it is assigned afterwards, and only if it appeared in the JSON.
 * Writing always emits all eight names.
 */
package com.zalvalin.projects.business.entity.time.log.editor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.Volatile

class DraftTimeLogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DraftTimeLog>() {
  /**
   * The position of each name here is the index `selectName` returns, so it must match the
   * branches in `fromJson`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("personId", "description", "isBillable",
      "startTime", "endTime", "tagIds", "markTaskComplete", "testNowDate")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "personId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Shared by `isBillable` and `markTaskComplete`.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isBillable")

  /**
   * Shared by both times and `testNowDate`. The supplied Moshi must provide a `Date` adapter, or
   * this lookup throws when the adapter is built.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "startTime")

  /**
   * Uses the boxed `java.lang.Long` as the element type, because list elements cannot be
   * primitives.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Long::class.javaObjectType), emptySet(), "tagIds")

  @Volatile
  private var constructorRef: Constructor<DraftTimeLog>? = null

  override fun fromJson(reader: JsonReader): DraftTimeLog {
    // These starting values only matter when a field is present; for an absent field the mask
    // makes the constructor use the class default instead.
    var personId: Long? = 0
    var description: String? = null
    var isBillable: Boolean? = false
    var startTime: Date? = null
    var endTime: Date? = null
    var tagIds: List<Long>? = null
    var markTaskComplete: Boolean? = false
    var testNowDate: Date? = null
    var testNowDateSet = false
    // All bits start set. Reading field i clears bit i (personId = bit 0 through markTaskComplete
    // = bit 6), so a bit still set means the default should be used.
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
          // An explicit JSON null for a non-null field throws a `JsonDataException` naming the
          // field and the reader path.
          personId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personId",
              "personId", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A null here still clears the bit, so an explicit null is kept rather than defaulted.
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          isBillable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBillable",
              "isBillable", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          startTime = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          endTime = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          tagIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds",
              "tagIds", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          markTaskComplete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "markTaskComplete", "markTaskComplete", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // A separate flag, not a mask bit, tells an absent key apart from an explicit null.
          testNowDate = nullableDateAdapter.fromJson(reader)
          testNowDateSet = true
        }
      }
    }
    reader.endObject()
    // This holds only when the low seven bits are all cleared. For example, JSON holding only
    // personId and tagIds leaves mask0 = 0x21.inv(), so control takes the else branch.
    return if (mask0 == 0x7f.inv()) {
      DraftTimeLog(
          personId = personId!!,
          description = description,
          isBillable = isBillable!!,
          startTime = startTime,
          endTime = endTime,
          tagIds = tagIds as List<Long>,
          markTaskComplete = markTaskComplete!!
      ).apply {
        // If the key was absent, the value the instance already has is kept.
        this.testNowDate = if (testNowDateSet) testNowDate else this.testNowDate
      }
    } else {
      var localConstructor: Constructor<DraftTimeLog>? = constructorRef
      if (localConstructor == null) {
        // Kotlin's constructor for default arguments takes the seven fields, then the int mask,
        // then a marker argument.
        localConstructor = DraftTimeLog::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, // personId
            String::class.java, //description
            Boolean::class.javaPrimitiveType, // isBillable
            Date::class.java, //startTime
            Date::class.java, //endTime
            List::class.java, //tagIds
            Boolean::class.javaPrimitiveType, //markTaskComplete
            Int::class.javaPrimitiveType, //default-value mask
            Util.DEFAULT_CONSTRUCTOR_MARKER //DefaultConstructorMarker
        )
        this.constructorRef = localConstructor
      }
      // Set bits select defaults, so JSON without personId yields -1 even though the local holds
      // 0.
      localConstructor!!.newInstance(
          personId, //0
          description, //1
          isBillable, //2
          startTime, //3
          endTime, // 4
          tagIds, // 5
          markTaskComplete, // 6
          mask0, // 7 default-value mask
          null // 8 DefaultConstructorMarker
      ).apply {
        this.testNowDate = if (testNowDateSet) testNowDate else this.testNowDate
      }
    }
  }

  /**
   * Null is rejected; callers must wrap the adapter with `nullSafe()`.
   */
  override fun toJson(writer: JsonWriter, value_: DraftTimeLog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personId")
    longAdapter.toJson(writer, value_.personId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("isBillable")
    booleanAdapter.toJson(writer, value_.isBillable)
    writer.name("startTime")
    nullableDateAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    nullableDateAdapter.toJson(writer, value_.endTime)
    writer.name("tagIds")
    listOfLongAdapter.toJson(writer, value_.tagIds)
    writer.name("markTaskComplete")
    booleanAdapter.toJson(writer, value_.markTaskComplete)
    // Written as well so a round trip keeps the test date.
    writer.name("testNowDate")
    nullableDateAdapter.toJson(writer, value_.testNowDate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"DraftTimeLog"})"
}
