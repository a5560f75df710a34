/*
 * Converts the nested default tasklist object, which has two required properties, name and id,
 * between JSON and BoardColumnResponse.DefaultTasklist. It follows the same scheme as the column
 * adapter: delegate adapters obtained from Moshi, one pass over the keys into nullable slots, then
 * checks for missing keys before the object is built.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoardColumnResponse_DefaultTasklistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardColumnResponse.DefaultTasklist>() {

    /**
     * Index 0 is name and index 1 is id; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        java.lang.Long.TYPE,
        emptySet(),
        "id"
    )

    override fun toString(): String {
        // The capacity equals the result length: 21 characters, plus 35 for the qualified class
        // name, plus 1, which makes 57.
        val sb = StringBuilder(57)
        sb.append("GeneratedJsonAdapter(").append("BoardColumnResponse.DefaultTasklist")
            .append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): BoardColumnResponse.DefaultTasklist {
        reader.beginObject()
        var name: String? = null
        var id: Long? = null
        while (reader.hasNext()) {
            // Keys outside options give -1 and are skipped together with their values, while a
            // null for name or id fails at once.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Because of these checks, an empty object {} fails on name before id is ever checked.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return BoardColumnResponse.DefaultTasklist(
            name,
            id
        )
    }

    override fun toJson(writer: JsonWriter, value_: BoardColumnResponse.DefaultTasklist?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes name first and then id, whatever order they were read in.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
