/*
 * Reads and writes the outer JSON object that pairs one activity with its included data, under the
 * keys "activity" and "included". Each value is handed to the adapter Moshi supplies for
 * ActivityResponse or ActivityResponse.IncludedData. This adapter itself only checks that both
 * keys are present and not null. Unknown keys are skipped, and toJson writes the two keys in a
 * fixed order.
 */
package com.zalvalin.projects.data.activity.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActivityResponse_WrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityResponse.Wrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activity", "included")

    /**
     * Looked up once at construction and reused for every read and write.
     */
    private val activityResponseAdapter: JsonAdapter<ActivityResponse> = moshi.adapter(
        ActivityResponse::class.java,
        emptySet(),
        "activity"
    )

    private val includedDataAdapter: JsonAdapter<ActivityResponse.IncludedData> = moshi.adapter(
        ActivityResponse.IncludedData::class
            .java,
        emptySet(),
        "included"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ActivityResponse.Wrapper" + ')'
    }

    override fun fromJson(
        reader: JsonReader
    ): ActivityResponse.Wrapper {
        reader.beginObject()
        var activity: ActivityResponse? = null
        var included: ActivityResponse.IncludedData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The delegate consumes the whole nested object; any error inside it, such as
                    // a missing required field, propagates out unchanged.
                    activity = activityResponseAdapter.fromJson(reader)
                    if (activity == null) {
                        throw Util.unexpectedNull("activity", "activity", reader)
                    }
                }

                1 -> {
                    // Unlike the maps inside it, the included block itself is required, so a null
                    // result here is rejected.
                    included = includedDataAdapter.fromJson(reader)
                    if (included == null) {
                        throw Util.unexpectedNull(
                            "included",
                            "included",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // After the object closes, a key that never appeared fails here; activity is checked
        // first, so an object with neither key reports only activity.
        if (activity == null) {
            throw Util.missingProperty("activity", "activity", reader)
        }
        if (included == null) {
            throw Util.missingProperty("included", "included", reader)
        }
        return ActivityResponse.Wrapper(
            activity = activity,
            included = included
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ActivityResponse.Wrapper?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activity")
        activityResponseAdapter.toJson(writer, value.activity)
        writer.name("included")
        includedDataAdapter.toJson(writer, value.included)
        writer.endObject()
    }
}
