/*
 * Reads and writes UpdateInboxItemRequestPayload as a JSON object with one required item field,
 * handing the nested object to the Item adapter obtained from the Moshi instance. fromJson scans
 * names, skipping unknown ones, and fails if item is absent or null; toJson always writes item.
 */
package com.zalvalin.projects.data.inbox.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalvalin.projects.data.inbox.api.request.UpdateInboxItemRequestPayload.Item
import com.squareup.moshi.internal.Util

class UpdateInboxItemRequestPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateInboxItemRequestPayload>() {
    /**
     * selectName returns 0 for item and -1 for any other name, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val itemAdapter: JsonAdapter<Item> =
        moshi.adapter<Item>(Item::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): UpdateInboxItemRequestPayload {
        var item: Item? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    item =
                        itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "item", "item", reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Raised only after endObject, so a body such as {"other":1} is fully consumed before
        // failing on the missing item.
        return UpdateInboxItemRequestPayload(item = item ?: throw Util.missingProperty("item", "item", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateInboxItemRequestPayload?) {
        // A null payload is rejected; wrapping this adapter with nullSafe() is the way to write
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UpdateInboxItemRequestPayload").append(')')
    }
}
