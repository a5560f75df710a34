/*
 * Converts the Workflow object nested in a board column info response to and from JSON, using only
 * its id key. fromJson walks the object once and reads id through a Long adapter taken from Moshi
 * at construction. It skips every other key and builds the Workflow only after the closing brace.
 * toJson writes that single key back.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BoardColumnInfoResponse_WorkflowJsonAdapter(moshi: Moshi) :
    JsonAdapter<BoardColumnInfoResponse.Workflow>() {

    /**
     * selectName returns 0 for "id" and -1 for any other key, which the when below matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): BoardColumnInfoResponse.Workflow {
        var id: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id fails here, while an explicit JSON null already failed inside the loop; if
        // id appears twice, the last value wins.
        return BoardColumnInfoResponse.Workflow(id
            ?: throw Util.missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BoardColumnInfoResponse.Workflow?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("BoardColumnInfoResponse.Workflow").append(')')
    }
}
