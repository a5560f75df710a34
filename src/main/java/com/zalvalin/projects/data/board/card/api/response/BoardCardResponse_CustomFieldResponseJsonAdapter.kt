/*
 * Converts BoardCardResponse.CustomFieldResponse to and from JSON with the keys id, customFieldId,
 * value and urlTextToDisplay. The two ids must be present and non-null. value can hold any JSON
 * type and, like urlTextToDisplay, may be null or missing.
 */
package com.zalvalin.projects.data.board.card.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoardCardResponse_CustomFieldResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardCardResponse.CustomFieldResponse>() {
    /**
     * The when below maps these indexes 0 to 3, and unknown names get -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "customFieldId", "value",
            "urlTextToDisplay")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * Moshi's Any adapter turns objects into a Map, arrays into a List and every number into a
     * Double, so "value":5 arrives as 5.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "urlTextToDisplay")

    override fun fromJson(reader: JsonReader): BoardCardResponse.CustomFieldResponse {
        var id: Long? = null
        var customFieldId: Long? = null
        var value: Any? = null
        var urlTextToDisplay: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> customFieldId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("customFieldId", "customFieldId", reader)
                2 -> value = nullableAnyAdapter.fromJson(reader)
                3 -> urlTextToDisplay = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id and customFieldId are verified; value and urlTextToDisplay pass through as read,
        // null included.
        return BoardCardResponse.CustomFieldResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                customFieldId = customFieldId ?: throw
                        Util.missingProperty("customFieldId", "customFieldId", reader),
                value = value,
                urlTextToDisplay = urlTextToDisplay)
    }

    override fun toJson(writer: JsonWriter, value: BoardCardResponse.CustomFieldResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("customFieldId")
        longAdapter.toJson(writer, value.customFieldId)
        writer.name("value")
        // The Any adapter writes by runtime type, so a Map read in goes back out as a JSON object,
        // and 5.0 is written as 5.0, not 5.
        nullableAnyAdapter.toJson(writer, value.value)
        writer.name("urlTextToDisplay")
        nullableStringAdapter.toJson(writer, value.urlTextToDisplay)
        writer.endObject()
    }

    /**
     * The capacity of 59 matches the label length exactly.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("BoardCardResponse.CustomFieldResponse").append(')') }
}
