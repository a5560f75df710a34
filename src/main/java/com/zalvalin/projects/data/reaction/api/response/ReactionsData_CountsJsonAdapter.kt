/*
 * Converts between JSON objects and ReactionsData.Counts, whose five keys like, dislike, heart,
 * joy and frown each hold an integer. One Int adapter from Moshi reads and writes every field.
 * fromJson fills nullable locals in whatever order the keys arrive, skips unknown keys, and then
 * requires all five. toJson writes them in the same fixed order as the options list.
 */
package com.zalvalin.projects.data.reaction.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReactionsData_CountsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionsData.Counts>() {
    /**
     * selectName maps these names to indices 0 to 4 in this order, so the when branches below must
     * keep the same numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("like", "dislike", "heart", "joy", "frown")
    /**
     * The same adapter reads all five fields, because each one is a plain Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "like")

    override fun fromJson(reader: JsonReader): ReactionsData.Counts {
        var like: Int? = null
        var dislike: Int? = null
        var heart: Int? = null
        var joy: Int? = null
        var frown: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so {"like":1,"like":3} gives like =
                // 3. An explicit null throws instead.
                0 -> like = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "like", reader)
                1 -> dislike = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislike", "dislike", reader)
                2 -> heart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heart", "heart", reader)
                3 -> joy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joy", "joy", reader)
                4 -> frown = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frown", "frown", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that is still null here was absent. For example, an object with only like and
        // heart fails on dislike, the first missing key checked.
        return ReactionsData.Counts(
            like = like ?: throw Util.missingProperty("like", "like", reader),
            dislike = dislike ?: throw Util.missingProperty("dislike", "dislike", reader),
            heart = heart ?: throw Util.missingProperty("heart", "heart", reader),
            joy = joy ?: throw Util.missingProperty("joy", "joy", reader),
            frown = frown ?: throw Util.missingProperty("frown", "frown", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReactionsData.Counts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("like")
        intAdapter.toJson(writer, value_.like)
        writer.name("dislike")
        intAdapter.toJson(writer, value_.dislike)
        writer.name("heart")
        intAdapter.toJson(writer, value_.heart)
        writer.name("joy")
        intAdapter.toJson(writer, value_.joy)
        writer.name("frown")
        intAdapter.toJson(writer, value_.frown)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ReactionsData.Counts").append(')')
    }
}
