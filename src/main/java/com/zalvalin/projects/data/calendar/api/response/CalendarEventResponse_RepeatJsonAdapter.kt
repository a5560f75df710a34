/*
 * Maps the repeat settings of a calendar event to and from JSON. Every field is nullable and none
 * is checked, so an empty object {} decodes to a Repeat with all four values null, and decoding
 * never fails on a missing key. One String adapter serves frequency, endDate and
 * selected-days-list, and a boxed Boolean adapter serves ends.
 */
package com.zalvalin.projects.data.calendar.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CalendarEventResponse_RepeatJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarEventResponse.Repeat>() {
    /**
     * The keys mix styles: "endDate" is camel case while "selected-days-list" is dashed. Each must
     * match the JSON exactly, because selectName compares whole names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("frequency", "ends", "endDate", "selected-days-list")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "frequency")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ends")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CalendarEventResponse.Repeat)"
    }

    override fun fromJson(reader: JsonReader): CalendarEventResponse.Repeat {
        var frequency: String? = null
        var ends: Boolean? = null
        var endDate: String? = null
        var selectedDaysList: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys are skipped. A repeated key keeps its last value; for example, two
            // "frequency" entries leave the second.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    frequency = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    ends = nullableBooleanAdapter.fromJson(reader)
                }

                2 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    selectedDaysList = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CalendarEventResponse.Repeat(
            frequency = frequency,
            ends = ends,
            endDate = endDate,
            selectedDaysList = selectedDaysList
        )
    }

    override fun toJson(writer: JsonWriter, value_: CalendarEventResponse.Repeat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frequency")
        // All four keys are written in this order. Null values pass through the nullable adapters,
        // and whether they appear depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.frequency)
        writer.name("ends")
        nullableBooleanAdapter.toJson(writer, value_.ends)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("selected-days-list")
        nullableStringAdapter.toJson(writer, value_.selectedDaysList)
        writer.endObject()
    }
}
