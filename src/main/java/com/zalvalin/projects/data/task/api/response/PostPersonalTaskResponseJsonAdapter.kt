package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for generating JSON serializers and deserializers of the [PostPersonalTaskResponse] class for [Moshi].
 * @param moshi Constructed [Moshi] instance that manages JSON data serialization and deserialization.
 */
internal class PostPersonalTaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostPersonalTaskResponse>() {

    /**
     * id is the only recognised name, so selectName returns 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id"
    )

    // Serializer and de-serializer instances for the task's Long ID data value
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, setOf(), "id")

    /**
     * JSON reads one [PostPersonalTaskResponse] object.
     * @param reader [JsonReader] instance from which any extra JSON object properties are read from.
     * @return [PostPersonalTaskResponse] that was created from reading the JSON [reader] object.
     */
    override fun fromJson(reader: JsonReader): PostPersonalTaskResponse {
        // Represents the states of the primary JSON object properties of the PostPersonalTaskResponse class
        var id: Long? = null
        reader.beginObject()
        // Loop that will consume one JSON object representing a PostPersonalTaskResponse class
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Reads in the Long id JSON object property
                0 -> {
                    // A null result is rejected, so a present id is never null.
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                -1 -> {
                    // Extra keys in the POST response are ignored by skipping both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An absent id is detected only after the object is closed, and it throws missingProperty.
        // No default such as 0 is ever substituted.
        reader.endObject()
        // Check if any of the non-null JSON properties are currently null. If any of them ARE missing,
        // throw an error instead of creating the PostPersonalTaskResponse object
        return PostPersonalTaskResponse(
            id = id ?: throw missingProperty("id", "id", reader)
        )
    }

    /**
     * JSON writes the specified Kotlin object [value_] to the specified [JsonWriter] [writer].
     * @param writer [JsonWriter] instance that tracks the current position within an object or array.
     * @param value_ [PostPersonalTaskResponse] to write to the [JsonWriter] instance.
     */
    override fun toJson(writer: JsonWriter, value_: PostPersonalTaskResponse?) {
        if (value_ == null) {
            // A null response cannot be written directly. Callers must wrap the adapter in
            // nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * String version of the [GeneratedJsonAdapter(PostPersonalTaskResponse)][PostPersonalTaskResponseJsonAdapter] instance.
     * @return Simple string describing the serializable/deserializable JSON adapter object.
     */
    override fun toString(): String {
        // Capacity 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for
        // "PostPersonalTaskResponse" and 1 for ")".
        return StringBuilder(46).append("GeneratedJsonAdapter(")
            .append("PostPersonalTaskResponse")
            .append(')')
            .toString()
    }
}
