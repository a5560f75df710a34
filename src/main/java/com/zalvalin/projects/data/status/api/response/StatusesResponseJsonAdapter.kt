/*
 * Reads and writes StatusesResponse as a JSON object with the single key userStatuses. The array
 * under that key goes to a list adapter that Moshi resolves for List<StatusResponse>. That list
 * adapter reads each element with whatever adapter Moshi supplies for StatusResponse, so each
 * element must meet that adapter's rules. Unknown keys are skipped, and a missing or null
 * userStatuses throws.
 */
package com.zalvalin.projects.data.status.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class StatusesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatusesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("userStatuses")

    /**
     * Types.newParameterizedType keeps StatusResponse as the element type, which List::class.java
     * alone would lose to erasure.
     */
    private val listOfStatusResponseAdapter: JsonAdapter<List<StatusResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StatusResponse::class.java), kotlin.collections.emptySet(),
        "userStatuses"
    )

    override fun fromJson(reader: JsonReader): StatusesResponse {
        var userStatuses: List<StatusResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here throws at once, while an empty array yields an empty list.
                0 -> userStatuses = this.listOfStatusResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userStatuses", "userStatuses", reader)

                -1 -> {
                    // The name is skipped before its value so that unrelated keys beside
                    // userStatuses are passed over whatever their shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If userStatuses never appeared, the local is still null and missingProperty is thrown.
        return StatusesResponse(
            userStatuses = userStatuses ?: throw Util.missingProperty("userStatuses", "userStatuses", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StatusesResponse?) {
        // A null value is rejected before beginObject, so nothing reaches the writer.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userStatuses")
        this.listOfStatusResponseAdapter.toJson(writer, value!!.userStatuses)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 characters for the prefix, 16 for StatusesResponse and 1 for the
        // closing parenthesis, 38 in all.
        val builder = StringBuilder(38)
        builder.append("GeneratedJsonAdapter(").append("StatusesResponse").append(')')
        return builder.toString()
    }

}
