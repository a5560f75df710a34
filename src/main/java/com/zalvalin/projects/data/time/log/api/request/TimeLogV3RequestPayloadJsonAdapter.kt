/*
 * Converts TimeLogV3RequestPayload to and from JSON with Moshi. fromJson matches member names
 * against the options table and hands each value to an adapter for its type. It also records in a
 * bit mask which of the nine properties appeared. toJson writes every property back in a fixed
 * order. A reflective constructor that fills in defaults is looked up only when some property is
 * missing, and is then cached.
 */
package com.zalvalin.projects.data.time.log.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class TimeLogV3RequestPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimeLogV3RequestPayload>() {

    /**
     * The order here is binding. selectName returns an index from 0 to 8 that picks the matching
     * when branch in fromJson, and that property's mask bit is 2 raised to the index.
     */
    private val options = JsonReader.Options.of(
        "userId",
        "taskId",
        "projectId",
        "date",
        "time",
        "hours",
        "minutes",
        "description",
        "isBillable",
    )

    /**
     * One adapter per value type is shared by every property of that type. For example, userId,
     * taskId and projectId all read and write through this Long adapter.
     */
    private val nullableLongAdapter =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "userId")
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "date")
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "hours")
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isBillable")

    /**
     * Holds the defaults constructor after its first reflective lookup. It is volatile so that a
     * reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<TimeLogV3RequestPayload>? = null

    override fun fromJson(reader: JsonReader): TimeLogV3RequestPayload {
        // Each bit still set marks a property absent from the JSON, to be filled with its default
        var mask: Int = -1
        var userId: Long? = null
        var taskId: Long? = null
        var projectId: Long? = null
        var date: String? = null
        var time: String? = null
        var hours: Int? = null
        var minutes: Int? = null
        var description: String? = null
        var isBillable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options. That name and its whole value are
            // then skipped, so unknown members never fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = nullableLongAdapter.fromJson(reader)
                    // Clearing the bit marks the property as present even when the JSON value is
                    // null. An explicit null is therefore passed on as given rather than taken
                    // from the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    taskId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    projectId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    hours = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    minutes = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    isBillable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // When all nine low bits are cleared, every property appeared, and the plain constructor
        // is used. Example: -1 with bits 1 through 256 removed equals 0xfffffe00. If only userId
        // and hours were present, just bits 0 and 5 are cleared, and the defaults constructor
        // fills the other seven.
        return if (mask == 0xfffffe00.toInt()) {
            TimeLogV3RequestPayload(
                userId, taskId, projectId, date, time, hours, minutes, description, isBillable,
            )
        } else {
            // Kotlin's defaults constructor takes the nine values, then an Int mask, then a
            // marker-type parameter. The reflective lookup runs only while constructorRef is
            // empty.
            val localConstructor: Constructor<TimeLogV3RequestPayload> = this.constructorRef ?: TimeLogV3RequestPayload::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The mask alone decides which parameters take their declared defaults, here always
            // null. The marker argument is passed as null.
            localConstructor.newInstance(
                userId, taskId, projectId, date, time, hours, minutes, description, isBillable, mask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TimeLogV3RequestPayload?) {
        // Rejects a null payload outright. Nullable values need this adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in declaration order. Whether null-valued properties appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("userId")
        nullableLongAdapter.toJson(writer, value_.userId)
        writer.name("taskId")
        nullableLongAdapter.toJson(writer, value_.taskId)
        writer.name("projectId")
        nullableLongAdapter.toJson(writer, value_.projectId)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.name("hours")
        nullableIntAdapter.toJson(writer, value_.hours)
        writer.name("minutes")
        nullableIntAdapter.toJson(writer, value_.minutes)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("isBillable")
        nullableBooleanAdapter.toJson(writer, value_.isBillable)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TimeLogV3RequestPayload").append(')')
    }
}
