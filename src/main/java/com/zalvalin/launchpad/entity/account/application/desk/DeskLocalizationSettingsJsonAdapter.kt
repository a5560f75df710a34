/*
 * Converts DeskLocalizationSettings to and from a JSON object with Moshi. fromJson matches keys
 * through a fixed Options list, reads both ids with one Int adapter and both strings with one
 * String adapter, and builds the object only once the object is closed. All four fields are
 * required: a JSON null fails at its key, and an absent key fails after the loop. toJson writes
 * the four keys back in the same order.
 */
package com.zalvalin.launchpad.entity.account.application.desk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DeskLocalizationSettingsJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeskLocalizationSettings>() {
    /**
     * Positions 0 to 3 are what selectName returns and what the when branches in fromJson expect,
     * so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "dateFormatId",
            "timeFormatId",
            "timeZoneReference",
            "language")

    /**
     * Shared by both id fields, so any change to how ints are read affects both.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "dateFormatId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "timeZoneReference")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DeskLocalizationSettings")
            .append(')')
    }

    /**
     * Nullable locals tell an absent key from a present one; a repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): DeskLocalizationSettings {
        var dateFormatId: Int? = null
        var timeFormatId: Int? = null
        var timeZoneReference: String? = null
        var language: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null on any of the four keys throws unexpectedNull right away, naming the
                // field and the reader's path.
                0 -> dateFormatId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("dateFormatId", "dateFormatId", reader)
                1 -> timeFormatId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("timeFormatId", "timeFormatId", reader)

                2 -> timeZoneReference = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("timeZoneReference", "timeZoneReference", reader)
                3 -> language = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("language", "language", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is caught here in argument order; for example, input {"dateFormatId":1}
        // passes the loop, then fails on timeFormatId with missingProperty.
        return DeskLocalizationSettings(
                dateFormatId = dateFormatId ?: throw missingProperty("dateFormatId",
                        "dateFormatId", reader),
                timeFormatId = timeFormatId ?: throw missingProperty("timeFormatId",
                        "timeFormatId", reader),
                timeZoneReference = timeZoneReference ?: throw missingProperty("timeZoneReference",
                        "timeZoneReference", reader),
                language = language ?: throw missingProperty("language", "language", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null; otherwise the four keys go out in
     * options order.
     */
    override fun toJson(writer: JsonWriter, value_: DeskLocalizationSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("dateFormatId")
        intAdapter.toJson(writer, value_.dateFormatId)
        writer.name("timeFormatId")
        intAdapter.toJson(writer, value_.timeFormatId)
        writer.name("timeZoneReference")
        stringAdapter.toJson(writer, value_.timeZoneReference)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }
}
