/*
 * Converts TimeLogRequestPayload to and from JSON with Moshi's streaming API. Reading matches each
 * key against a fixed options table and decodes its value with one of four nullable adapters,
 * which fields of the same type share. It also records in a bit mask which properties appeared.
 * When all eight appeared, the primary constructor is used; otherwise a reflective constructor
 * lets the absent fields take their Kotlin defaults. Writing calls name and the matching adapter
 * for all eight properties in a fixed order.
 */
package com.zalvalin.projects.data.time.log.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimeLogRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<TimeLogRequestPayload>() {

    /**
     * Option indexes 0 to 7 follow this order and must match the when branches and the bit
     * positions used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "person-id",
        "description",
        "minutes",
        "time",
        "date",
        "isBillable",
        "tagIds",
        "markTaskComplete"
    )
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "personId")
    /**
     * This one adapter is shared by description, time, date and tagIds.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minutes")
    /**
     * Shared by isBillable and markTaskComplete.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBillable")

    /**
     * Caches the defaults constructor after the first lookup; volatile makes a value set by one
     * thread visible to others, and a race at worst repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TimeLogRequestPayload>? = null

    override fun fromJson(reader: JsonReader): TimeLogRequestPayload {
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var personId: Long? = null
        var description: String? = null
        var minutes: Int? = null
        var time: String? = null
        var date: String? = null
        var isBillable: Boolean? = null
        var tagIds: String? = null
        var markTaskComplete: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    personId = nullableLongAdapter.fromJson(reader)
                    // Bit i is cleared for option i even when the value is an explicit null, so a
                    // null counts as present and is passed to the constructor as given.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    minutes = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isBillable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    tagIds = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    markTaskComplete = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the low eight bits can be cleared, so having all eight keys present gives
        // 0xffffff00. For example, missing only minutes leaves bit 0x4 set, so mask is 0xffffff04
        // and the else branch runs.
        return if (mask == 0xffffff00.toInt()) {
            TimeLogRequestPayload(
                personId,
                description,
                minutes,
                time,
                date,
                isBillable,
                tagIds,
                markTaskComplete
            )
        } else {
            // Some properties are missing: use the synthetic defaults constructor
            val localConstructorRef: Constructor<TimeLogRequestPayload> = this.constructorRef
                ?: TimeLogRequestPayload::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The mask tells the defaults constructor which arguments to replace with their
            // declared defaults; the trailing null fills the marker parameter.
            localConstructorRef.newInstance(
                personId,
                description,
                minutes,
                time,
                date,
                isBillable,
                tagIds,
                markTaskComplete,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TimeLogRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Each property is written in options order; how null values appear in the output depends
        // on the writer's null settings.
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

    /**
     * The capacity 43 equals the length of the returned text, so the builder never grows.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TimeLogRequestPayload").append(')')
    }
}
