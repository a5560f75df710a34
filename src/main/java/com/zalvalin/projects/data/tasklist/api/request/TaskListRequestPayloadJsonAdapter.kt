/*
 * Converts TaskListRequestPayload to and from JSON with keys "name", "description", "private" and
 * "pinned". fromJson records which optional keys were present in a bit mask. When all three
 * optional keys are present, it calls the primary constructor. Otherwise it reflectively calls the
 * Kotlin synthetic defaults constructor, passing the mask so that absent parameters take their
 * declared defaults. That constructor is looked up once and cached. toJson writes all four keys in
 * a fixed order.
 */
package com.zalvalin.projects.data.tasklist.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import java.lang.reflect.Constructor

internal class TaskListRequestPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskListRequestPayload>() {
    /**
     * The order here fixes the indices 0 to 3 that selectName returns below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "description", "private", "pinned")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "description")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "private")

    /**
     * Caches the reflective constructor lookup; concurrent first calls may each look it up, and
     * whichever is stored last is reused.
     */
    @Volatile
    private var constructorRef: Constructor<TaskListRequestPayload>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TaskListRequestPayload)"

    override fun fromJson(reader: JsonReader): TaskListRequestPayload {
        var name1: String? = null
        var description1: String? = null
        var private1: Boolean? = null
        var pinned1: Boolean? = null
        // Starts with all bits set; bits 1, 2 and 3 stand for description, private and pinned and
        // are cleared when that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name1 =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                }
                1 -> {
                    description1 = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the JSON value is an explicit null, since null is then a
                    // supplied value rather than a default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    private1 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pinned1 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName() // Unknown name, skip it.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Example: if all three optional keys are read, -1 becomes 0xfffffff1. If only pinned is
        // read, the mask stays at 0xfffffff7, so this branch is skipped.
        if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults were read, so the constructor can be called directly.
            return TaskListRequestPayload(
                name =
                    name1 ?: throw missingProperty(
                        "name",
                        "name",
                        reader,
                    ),
                description = description1,
                `private` = private1,
                pinned = pinned1,
            )
        }

        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<TaskListRequestPayload> =
            this.constructorRef ?: TaskListRequestPayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
                .also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter; name is still checked
        // here because it has no default.
        return localConstructor.newInstance(
            name1 ?: throw missingProperty("name", "name", reader),
            description1,
            private1,
            pinned1,
            mask0,
            null,
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: TaskListRequestPayload?,
    ) {
        // Null input is refused; callers needing nullable values must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields are still named here; whether a null is written or dropped depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("private")
        nullableBooleanAdapter.toJson(writer, value_.`private`)
        writer.name("pinned")
        nullableBooleanAdapter.toJson(writer, value_.pinned)
        writer.endObject()
    }
}
