/*
 * Converts CustomFieldResponse.CustomFieldOptions to and from a JSON object with one required key,
 * choices, which holds an array of choice objects. The list is read and written by an adapter
 * Moshi builds for a List of CustomFieldChoice. That adapter in turn uses the adapter Moshi
 * resolves for each element. Unknown keys are skipped while reading.
 */
package com.zalvalin.projects.data.task.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomFieldResponse_CustomFieldOptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomFieldResponse.CustomFieldOptions>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "choices"
    )

    /**
     * The parameterized List type makes Moshi resolve a collection adapter for this element type.
     */
    private val listOfCustomFieldChoiceAdapter: JsonAdapter<List<CustomFieldResponse.CustomFieldChoice>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CustomFieldResponse.CustomFieldChoice::class.java
            ),
            emptySet(),
            "choices"
        )

    override fun fromJson(reader: JsonReader): CustomFieldResponse.CustomFieldOptions {
        var choices: List<CustomFieldResponse.CustomFieldChoice>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null choices value fails the read; an empty array gives an empty list and
                    // passes.
                    choices = listOfCustomFieldChoiceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("choices", "choices", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no choices key at all throws a missing-property error here.
        return CustomFieldResponse.CustomFieldOptions(
            choices = choices ?: throw Util.missingProperty("choices", "choices", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomFieldResponse.CustomFieldOptions?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("choices")
        listOfCustomFieldChoiceAdapter.toJson(writer, value_.choices)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 60 is exact: 21 for the prefix, 38 for the class name and 1 for the
        // parenthesis.
        return buildString(60) {
            append("GeneratedJsonAdapter(")
            append("CustomFieldResponse.CustomFieldOptions").append(')')
        }
    }
}
