/*
 * Moshi adapter for PutTaskResponse, in which every field is optional. fromJson fills whichever of
 * the two keys appear and skips the rest. It never throws for a missing or null value, so an empty
 * object {} gives a response with both fields null. toJson writes both keys in a fixed order.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PutTaskResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutTaskResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("affectedTaskIds",
        "relativeRemindersMoved")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "affectedTaskIds")

    /**
     * javaObjectType asks for the boxed Boolean, which matches the nullable Boolean? field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "relativeRemindersMoved")

    override fun fromJson(reader: JsonReader): PutTaskResponse {
        var affectedTaskIds: String? = null
        var relativeRemindersMoved: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    affectedTaskIds = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    relativeRemindersMoved = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no missingProperty checks here, unlike the other adapters, so absent keys
        // simply stay null.
        return PutTaskResponse(
                affectedTaskIds = affectedTaskIds,
                relativeRemindersMoved = relativeRemindersMoved
        )
    }

    /**
     * Null objects are refused; wrap the adapter with nullSafe() to allow them.
     */
    override fun toJson(writer: JsonWriter, value_: PutTaskResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("affectedTaskIds")
        nullableStringAdapter.toJson(writer, value_.affectedTaskIds)
        writer.name("relativeRemindersMoved")
        nullableBooleanAdapter.toJson(writer, value_.relativeRemindersMoved)
        writer.endObject()
    }

    /**
     * 37 = 21 + 15 for "PutTaskResponse" + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PutTaskResponse").append(')')
    }
}
