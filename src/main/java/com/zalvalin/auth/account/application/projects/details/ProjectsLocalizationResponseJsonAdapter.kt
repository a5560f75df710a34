/*
 * Converts ProjectsLocalizationResponse to and from a JSON object with Moshi. Reading matches each
 * key against a fixed name table and decodes its value into a nullable local, using one of four
 * shared primitive adapters. Once the object closes, it checks that all eleven keys were present
 * before building the data class. Writing emits every property under the same key, in a fixed
 * order. The adapters are fetched from Moshi once, in the constructor, and reused on every call.
 */
package com.zalvalin.auth.account.application.projects.details

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProjectsLocalizationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectsLocalizationResponse>() {

    /**
     * A name's position in this table is the index that selectName returns, so the when branches
     * in fromJson depend on this exact order: index 0 is dateFormatId and index 10 is
     * timezoneUTCOffsetMins. Reordering the names without renumbering the branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateFormatId", "dateFormat",
            "startOnSunday", "timeFormatId", "timeFormat", "language", "languageCode",
            "timezoneId", "timezone", "timezoneJavaRefCode", "timezoneUTCOffsetMins")

    /**
     * Shared by the three Long fields; the String adapter below serves six fields, and the Boolean
     * and Int adapters serve one field each.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "dateFormatId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dateFormat")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "startOnSunday")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "timezoneUTCOffsetMins")

    /**
     * Returns a fixed label whose length matches the capacity of 50: 21 characters of prefix, 28
     * of class name and the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("ProjectsLocalizationResponse").append(')')
        }
    }

    /**
     * Reads one JSON object. Key order does not matter and unknown keys are dropped; if a key
     * repeats, the last value wins because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ProjectsLocalizationResponse {
        // Locals start as null so that a key never seen can be told apart from one that was read;
        // explicit JSON nulls are rejected earlier, inside the branches.
        var dateFormatId: Long? = null
        var dateFormat: String? = null
        var startOnSunday: Boolean? = null
        var timeFormatId: Long? = null
        var timeFormat: String? = null
        var language: String? = null
        var languageCode: String? = null
        var timezoneId: Long? = null
        var timezone: String? = null
        var timezoneJavaRefCode: String? = null
        var timezoneUTCOffsetMins: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 because this key is not in options, so both the key
                    // and its whole value, including any nested content, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here at once via unexpectedNull instead of
                    // leaving the field unset, so a null value and a missing key fail with
                    // different errors.
                    dateFormatId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateFormatId",
                            "dateFormatId", reader)
                }
                1 -> {
                    dateFormat = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateFormat",
                            "dateFormat", reader)
                }
                2 -> {
                    startOnSunday = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startOnSunday",
                            "startOnSunday", reader)
                }
                3 -> {
                    timeFormatId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeFormatId",
                            "timeFormatId", reader)
                }
                4 -> {
                    timeFormat = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeFormat",
                            "timeFormat", reader)
                }
                5 -> {
                    language = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("language",
                            "language", reader)
                }
                6 -> {
                    languageCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("languageCode",
                            "languageCode", reader)
                }
                7 -> {
                    timezoneId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timezoneId",
                            "timezoneId", reader)
                }
                8 -> {
                    timezone = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timezone",
                            "timezone", reader)
                }
                9 -> {
                    timezoneJavaRefCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timezoneJavaRefCode", "timezoneJavaRefCode", reader)
                }
                10 -> {
                    timezoneUTCOffsetMins = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timezoneUTCOffsetMins", "timezoneUTCOffsetMins", reader)
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the object is closed, since any key may arrive last. For
        // example, an object holding every key except timezone reads through to here and then
        // throws missingProperty for timezone. When several keys are absent, only the first in
        // this check order is reported.
        dateFormatId = dateFormatId ?: throw Util.missingProperty("dateFormatId",
            "dateFormatId", reader)
        dateFormat = dateFormat ?: throw Util.missingProperty("dateFormat",
            "dateFormat", reader)
        startOnSunday = startOnSunday ?: throw Util.missingProperty("startOnSunday", "startOnSunday", reader)
        timeFormatId = timeFormatId ?: throw Util.missingProperty("timeFormatId",
            "timeFormatId", reader)
        timeFormat = timeFormat ?: throw Util.missingProperty("timeFormat",
            "timeFormat", reader)
        language = language ?: throw Util.missingProperty("language", "language", reader)
        languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader)
        timezoneId = timezoneId ?: throw Util.missingProperty("timezoneId",
            "timezoneId", reader)
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
        timezoneJavaRefCode = timezoneJavaRefCode ?: throw Util.missingProperty("timezoneJavaRefCode",
            "timezoneJavaRefCode", reader)
        timezoneUTCOffsetMins = timezoneUTCOffsetMins ?: throw Util.missingProperty("timezoneUTCOffsetMins", "timezoneUTCOffsetMins", reader)
        // Every local is non-null by now, because each check above either kept a value or threw.
        return ProjectsLocalizationResponse(
            dateFormatId = dateFormatId,
            dateFormat = dateFormat,
            startOnSunday = startOnSunday,
            timeFormatId = timeFormatId,
            timeFormat = timeFormat,
            language = language,
            languageCode = languageCode,
            timezoneId = timezoneId,
            timezone = timezone,
            timezoneJavaRefCode = timezoneJavaRefCode,
            timezoneUTCOffsetMins = timezoneUTCOffsetMins
        )
    }

    override fun toJson(writer: JsonWriter, value: ProjectsLocalizationResponse?) {
        // A null value is refused rather than written as JSON null; callers that need null must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the order of the options table, and each property is written by the same
        // shared adapter that reads it, so this output can be read back by fromJson.
        writer.beginObject()
        writer.name("dateFormatId")
        longAdapter.toJson(writer, value.dateFormatId)
        writer.name("dateFormat")
        stringAdapter.toJson(writer, value.dateFormat)
        writer.name("startOnSunday")
        booleanAdapter.toJson(writer, value.startOnSunday)
        writer.name("timeFormatId")
        longAdapter.toJson(writer, value.timeFormatId)
        writer.name("timeFormat")
        stringAdapter.toJson(writer, value.timeFormat)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("languageCode")
        stringAdapter.toJson(writer, value.languageCode)
        writer.name("timezoneId")
        longAdapter.toJson(writer, value.timezoneId)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("timezoneJavaRefCode")
        stringAdapter.toJson(writer, value.timezoneJavaRefCode)
        writer.name("timezoneUTCOffsetMins")
        intAdapter.toJson(writer, value.timezoneUTCOffsetMins)
        writer.endObject()
    }
}
