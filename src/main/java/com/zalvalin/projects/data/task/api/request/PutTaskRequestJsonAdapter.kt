package com.zalvalin.projects.data.task.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [PutTaskRequest]
 */
internal class PutTaskRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PutTaskRequest>() {

    //region Fields

    @Suppress("UNCHECKED_CAST")
    /* ktlint-disable max-line-length */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
        "todo-item"
    )

    private val taskRequestPayloadAdapter: JsonAdapter<TaskRequestPayload> = moshi.adapter(
        TaskRequestPayload::class.java,
        emptySet(),
        "todoItem"
    )

    //endregion Fields

    //region Functions

    override fun fromJson(reader: JsonReader): PutTaskRequest {
        return reader.run {
            var todoItem: TaskRequestPayload? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> todoItem = taskRequestPayloadAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("todoItem", "todo-item", reader)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Extra keys are skipped with their values instead of failing the read.
                        skipValue()
                    }
                }
            }
            endObject()

            // A null payload here means the key never appeared, so it is reported as missing
            // rather than as an unexpected null.
            PutTaskRequest(
                todoItem = todoItem ?: throw Util.missingProperty("todoItem", "todo-item", reader)
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutTaskRequest?) {
        if (value_ == null) {
            // Callers that need null written out must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()

            name("todo-item")
            taskRequestPayloadAdapter.toJson(writer, value_.todoItem)

            endObject()
        }
    }

    /**
     * 36 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PutTaskRequest").append(')')
    }

    //endregion Functions
}
