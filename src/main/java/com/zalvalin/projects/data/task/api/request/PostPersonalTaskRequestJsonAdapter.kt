/*
 * Converts PostPersonalTaskRequest to and from a JSON object whose only key, "task", holds the
 * nested payload. Both directions hand the nested object to the adapter that the Moshi instance
 * gives for PersonalTaskRequestPayload, so this adapter handles only the wrapper.
 */
package com.zalvalin.projects.data.task.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PostPersonalTaskRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostPersonalTaskRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("task")

    private val personalTaskRequestPayloadAdapter: JsonAdapter<PersonalTaskRequestPayload> = moshi.adapter<PersonalTaskRequestPayload>(
        PersonalTaskRequestPayload::class.java,
        emptySet(), "task"
    )

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("PostPersonalTaskRequest").append(')')
        }


    override fun fromJson(reader: JsonReader): PostPersonalTaskRequest {
        var task: PersonalTaskRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    task = personalTaskRequestPayloadAdapter.fromJson(reader)
                    // An explicit "task": null is rejected here as an unexpected null, which is a
                    // separate error from the key being absent.
                    if (task == null) {
                        throw Util.unexpectedNull("task", "task", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Task is still null here only when no "task" key appeared, as in {} or {"other":1}, and
        // that throws a missing-property error.
        return PostPersonalTaskRequest(
            task = task ?: throw Util.missingProperty("task", "task", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostPersonalTaskRequest?) {
        // Callers that need null handling must wrap this adapter with nullSafe(), because a null
        // value makes this method throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task")
        personalTaskRequestPayloadAdapter.toJson(writer, value_.task)
        writer.endObject()
    }
}
