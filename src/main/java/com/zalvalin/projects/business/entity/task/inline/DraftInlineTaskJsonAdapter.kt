/*
 * Converts DraftInlineTask to and from a JSON object with the keys id, text and creationTimestamp,
 * passing each value to a Moshi adapter obtained once at construction. Reading collects the fields
 * in any order into nullable locals and builds the task only after the whole object is consumed.
 * Writing emits all three keys in a fixed order.
 */
package com.zalvalin.projects.business.entity.task.inline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DraftInlineTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DraftInlineTask>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text",
            "creationTimestamp")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "id")

    private val nullableCharSequenceAdapter: JsonAdapter<CharSequence?> =
            moshi.adapter(CharSequence::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): DraftInlineTask {
        var id: Long? = null
        var text: CharSequence? = null
        var creationTimestamp: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched key in options, so the branch numbers
            // must follow the order the names were listed in; -1 means an unrecognised key.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // Text may be null or absent, while an explicit null for either long field throws
                // at once.
                1 -> text = nullableCharSequenceAdapter.fromJson(reader)
                2 -> creationTimestamp = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("creationTimestamp", "creationTimestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared leaves its local null and throws missingProperty, and
        // extra keys were already skipped.
        return DraftInlineTask(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                text = text,
                creationTimestamp = creationTimestamp ?: throw Util.missingProperty("creationTimestamp", "creationTimestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DraftInlineTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("text")
        nullableCharSequenceAdapter.toJson(writer, value_.text)
        writer.name("creationTimestamp")
        longAdapter.toJson(writer, value_.creationTimestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DraftInlineTask)"
    }
}
