/*
 * Converts a Meta object to and from a JSON object whose single required field "changes" holds a
 * Changes object. The nested value is handed to the adapter that moshi supplies for Changes.
 * Reading skips unknown names and fails if "changes" is null or absent. Writing always emits the
 * field.
 */
package com.zalvalin.projects.data.inbox.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateInboxItemsRequestPayload_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateInboxItemsRequestPayload.Meta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("changes")

    /**
     * Nested reading and writing are delegated to whatever adapter moshi returns for Changes.
     */
    private val changesAdapter: JsonAdapter<UpdateInboxItemsRequestPayload.Changes> =
            moshi.adapter(UpdateInboxItemsRequestPayload.Changes::class.java, Util.NO_ANNOTATIONS, "changes")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("UpdateInboxItemsRequestPayload.Meta").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateInboxItemsRequestPayload.Meta {
        var changes: UpdateInboxItemsRequestPayload.Changes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once with an unexpected-null error, separate from
                // the missing-property error raised after the loop.
                0 -> changes = changesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changes", "changes",
                        reader)
            }
        }
        reader.endObject()
        // Meta has no default for changes here, so an object without the field throws instead of
        // being built.
        return UpdateInboxItemsRequestPayload.Meta(
            changes = changes ?: throw Util.missingProperty("changes", "changes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: UpdateInboxItemsRequestPayload.Meta?) {
        if (`value` == null) {
            // Null input is rejected; wrap this adapter with nullSafe to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changes")
        changesAdapter.toJson(writer, `value`.changes)
        writer.endObject()
    }
}
