/*
 * Reads and writes PersonalTaskRequestPayload as a JSON object with a single optional "name"
 * field. fromJson records in a bit mask whether "name" appeared. It then builds the object either
 * through the ordinary constructor or through the Kotlin defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson always emits the "name" key through the same
 * nullable string adapter.
 */
package com.zalvalin.projects.data.task.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class PersonalTaskRequestPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonalTaskRequestPayload>() {
    /**
     * Index 0 from selectName means "name"; any other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "name"
    )

    /**
     * Looked up only on first need; two threads may both look it up, and either stored result
     * works.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalTaskRequestPayload>? = null

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("PersonalTaskRequestPayload").append(')')
        }


    override fun fromJson(reader: JsonReader): PersonalTaskRequestPayload {
        var name: String? = null
        // Bit 0 is cleared once "name" has been read; otherwise the default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // A repeated "name" key overwrites the earlier value, and an explicit null
                    // still counts as present.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"a"} gives mask0 0xFFFFFFFE, so the ordinary constructor runs; {}
        // leaves mask0 at -1 and takes the reflective path with name defaulted.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            PersonalTaskRequestPayload(name)
        } else {
            // The synthetic defaults constructor fills in the fields whose bits are still set
            val localConstructor: Constructor<PersonalTaskRequestPayload> = this.constructorRef ?: PersonalTaskRequestPayload::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(name, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PersonalTaskRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
