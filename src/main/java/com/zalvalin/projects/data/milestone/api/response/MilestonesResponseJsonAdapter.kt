/*
 * Converts MilestonesResponse to and from a JSON object holding a list of milestones, optional
 * paging meta and shared included data. Each value goes to an adapter fetched from Moshi once, at
 * construction; the list adapter is built from a parameterized List<MilestoneResponse> type.
 * fromJson makes a single pass over the keys, matches them by index against the options table and
 * skips unknown names. Only "milestones" and "included" are required after the object ends. toJson
 * writes the three keys in a fixed order.
 */
package com.zalvalin.projects.data.milestone.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.data.api.network.response.PaginatedResponse

class MilestonesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MilestonesResponse>() {
    /**
     * These indices are 0 for milestones, 1 for meta and 2 for included, and must stay in step
     * with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("milestones", "meta", "included")

    private val listOfMilestoneResponseAdapter: JsonAdapter<List<MilestoneResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, MilestoneResponse::class.java), emptySet(), "milestones")

    private val nullableMetaAdapter: JsonAdapter<PaginatedResponse.Meta> = moshi.adapter(PaginatedResponse.Meta::class.java, emptySet(), "meta")

    private val includedDataAdapter: JsonAdapter<MilestoneResponse.IncludedData> = moshi.adapter(MilestoneResponse.IncludedData::class.java, emptySet(), "included")

    override fun fromJson(
        reader: JsonReader
    ): MilestonesResponse {
        var milestones: List<MilestoneResponse>? = null
        var meta: PaginatedResponse.Meta? = null
        var included: MilestoneResponse.IncludedData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list is rejected immediately. An empty array is accepted
                    // and gives an empty list.
                    milestones = listOfMilestoneResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("milestones", "milestones", reader)
                }
                1 -> {
                    // meta has no null check, so both {"meta":null} and an absent key leave it
                    // null.
                    meta = nullableMetaAdapter.fromJson(reader)
                }
                2 -> {
                    included = includedDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included", "included", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next key, so
                    // extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // meta is passed as is and may be null, while a missing milestones or included key throws
        // missingProperty here, once the whole object has been read.
        return MilestonesResponse(
            milestones = milestones ?: throw Util.missingProperty("milestones", "milestones", reader),
            meta = meta,
            included = included ?: throw Util.missingProperty("included", "included", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MilestonesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("milestones")
        listOfMilestoneResponseAdapter.toJson(writer, value_.milestones)
        writer.name("meta")
        // A null meta is handed to the nullable adapter rather than rejected, unlike the non-null
        // values around it.
        nullableMetaAdapter.toJson(writer, value_.meta)
        writer.name("included")
        includedDataAdapter.toJson(writer, value_.included)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MilestonesResponse").append(')')
    }
}
