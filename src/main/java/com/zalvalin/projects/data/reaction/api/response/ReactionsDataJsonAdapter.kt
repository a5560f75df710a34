/*
 * Converts between JSON objects and ReactionsData using the two keys counts and mine. The counts
 * object goes to the Counts adapter and the list goes to a List<String> adapter; both are taken
 * from Moshi once, at construction. fromJson accepts the keys in any order, skips unknown keys,
 * and fails on a null or absent field. toJson always writes counts first, then mine.
 */
package com.zalvalin.projects.data.reaction.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReactionsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionsData>() {
    /**
     * The order of the keys here fixes the indices that selectName returns: 0 for counts, 1 for
     * mine, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("counts", "mine")
    private val countsAdapter: JsonAdapter<ReactionsData.Counts> =
        moshi.adapter<ReactionsData.Counts>(ReactionsData.Counts::class.java, emptySet(), "counts")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "mine")

    override fun fromJson(reader: JsonReader): ReactionsData {
        var counts: ReactionsData.Counts? = null
        var mine: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once. A key that never appears is reported only after the
                // whole object has been read.
                0 ->
                    counts = countsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("counts", "counts", reader)
                1 ->
                    mine =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mine", "mine", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"mine":["joy"]} has no counts key, so it throws for counts before mine is
        // checked.
        return ReactionsData(
            counts = counts ?: throw Util.missingProperty("counts", "counts", reader),
            mine = mine ?: throw Util.missingProperty("mine", "mine", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReactionsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("counts")
        countsAdapter.toJson(writer, value_.counts)
        writer.name("mine")
        listOfStringAdapter.toJson(writer, value_.mine)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ReactionsData").append(')')
    }
}
