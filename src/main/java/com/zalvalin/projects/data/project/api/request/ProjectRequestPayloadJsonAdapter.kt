/*
 * Converts ProjectRequestPayload to and from JSON where all four keys are optional. fromJson
 * tracks which keys appeared in a bitmask. If all four did, it calls the normal constructor;
 * otherwise it reflectively calls the Kotlin synthetic defaults constructor with that mask and
 * caches the lookup. toJson hands every property to the nullable adapters in a fixed order.
 */
package com.zalvalin.projects.data.project.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProjectRequestPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectRequestPayload>() {
    @Volatile
    private var constructorRef: Constructor<ProjectRequestPayload>? = null

    /**
     * Index order here matches the bit each branch clears: index n clears bit n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "description", "people", "private")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * The boxed Boolean type is requested so Moshi returns a null-tolerant adapter for the
     * nullable property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "private")

    override fun fromJson(reader: JsonReader): ProjectRequestPayload {
        // Each property read from JSON clears its bit; set bits mark properties left at their default
        var mask0 = -1
        var name: String? = null
        var description: String? = null
        var people: String? = null
        var `private`: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is stored and still counts as supplied.
                    name = nullableStringAdapter.fromJson(reader)
                    // Example: with only "name" present, mask0 goes from -1 (0xffffffff) to
                    // 0xfffffffe, leaving bits 1 to 3 set for the three absent keys.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    people = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    `private` = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared, so every key was seen and no defaults are
        // needed.
        if (mask0 == 0xfffffff0L.toInt()) {
            return ProjectRequestPayload(
                name = name,
                description = description,
                people = people,
                `private` = `private`
            )
        }
        // Some properties are missing: let the synthetic defaults constructor fill them in
        val localConstructor: Constructor<ProjectRequestPayload> = this.constructorRef
            ?: ProjectRequestPayload::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // mask0 tells the synthetic constructor which arguments to replace with their defaults;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(name, description, people, `private`, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ProjectRequestPayload?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("people")
        nullableStringAdapter.toJson(writer, value_.people)
        writer.name("private")
        nullableBooleanAdapter.toJson(writer, value_.`private`)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ProjectRequestPayload").append(')')
    }
}
