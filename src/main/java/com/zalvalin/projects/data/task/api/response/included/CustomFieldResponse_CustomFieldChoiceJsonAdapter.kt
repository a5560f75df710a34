/*
 * Converts CustomFieldResponse.CustomFieldChoice to and from a JSON object with two required
 * string keys, value and color. Reading fails if either key is missing or null and skips any other
 * key. Writing always emits both keys in that order.
 */
package com.zalvalin.projects.data.task.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomFieldResponse_CustomFieldChoiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomFieldResponse.CustomFieldChoice>() {

    /**
     * selectName returns 0 for value and 1 for color, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value",
        "color"
    )

    /**
     * A single String adapter serves both keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): CustomFieldResponse.CustomFieldChoice {
        var value: String? = null
        var color: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                }

                1 -> {
                    color = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                }

                -1 -> {
                    // On -1 the name is still unread, so it and its value are skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws a missing-property error
        // here; for example an object holding only value fails for color.
        return CustomFieldResponse.CustomFieldChoice(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomFieldResponse.CustomFieldChoice?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 59 is exact: 21 for the prefix, 37 for the class name and 1 for the
        // parenthesis.
        return buildString(59) {
            append("GeneratedJsonAdapter(")
            append("CustomFieldResponse.CustomFieldChoice").append(')')
        }
    }
}
