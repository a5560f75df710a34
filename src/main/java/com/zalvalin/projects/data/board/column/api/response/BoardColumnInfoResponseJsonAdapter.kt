/*
 * Converts BoardColumnInfoResponse to and from a JSON object with the keys id, name and color.
 * When reading, each key is matched by its index in options, its value goes into a nullable local,
 * and unknown keys are skipped. The object is built only after endObject. When writing, the three
 * fields are emitted in a fixed order.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BoardColumnInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardColumnInfoResponse>() {
    /**
     * The index order here sets the 0, 1 and 2 branches in fromJson, so reordering these names
     * would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * One string adapter serves both name and color.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("BoardColumnInfoResponse").append(')') }

    override fun fromJson(reader: JsonReader): BoardColumnInfoResponse {
        var id: Long? = null
        var name: String? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here instead of counting as absent.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                2 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color",
                        "color", reader)
                -1 -> { reader.skipName() ; reader.skipValue() }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so {"id":1,"name":"x"} throws for
        // color.
        return BoardColumnInfoResponse(id ?: throw missingProperty("id", "id", reader),
                name ?: throw missingProperty("name", "name", reader), color ?:
                throw missingProperty("color", "color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BoardColumnInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }
}
