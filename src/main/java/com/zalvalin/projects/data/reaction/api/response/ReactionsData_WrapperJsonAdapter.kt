/*
 * Converts between JSON objects and ReactionsData.Wrapper, the outer layer that holds a single
 * reactions key. The nested object is passed to the ReactionsData adapter, which in turn calls the
 * Counts adapter. So {"reactions":{"counts":{...},"mine":[...]}} passes through all three adapters
 * in that order. Unknown sibling keys are skipped, and a null or missing reactions value throws.
 */
package com.zalvalin.projects.data.reaction.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReactionsData_WrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionsData.Wrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reactions")
    private val reactionsDataAdapter: JsonAdapter<ReactionsData> =
        moshi.adapter<ReactionsData>(ReactionsData::class.java, emptySet(), "reactions")

    override fun fromJson(reader: JsonReader): ReactionsData.Wrapper {
        var reactions: ReactionsData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Failures inside the nested adapters propagate from here, so a bad count surfaces
                // while this key is being read.
                0 ->
                    reactions = reactionsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reactions",
                        "reactions",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A Wrapper is built only if reactions was read. Otherwise missingProperty throws after
        // the whole object has been consumed.
        return ReactionsData.Wrapper(
            reactions = reactions ?: throw Util.missingProperty("reactions", "reactions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReactionsData.Wrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reactions")
        reactionsDataAdapter.toJson(writer, value_.reactions)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ReactionsData.Wrapper").append(')')
    }
}
