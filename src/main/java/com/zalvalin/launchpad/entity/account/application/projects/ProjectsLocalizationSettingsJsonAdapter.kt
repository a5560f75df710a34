/*
 * Converts ProjectsLocalizationSettings to and from a JSON object with eleven fixed keys, using
 * Moshi adapters for the Long, String, Boolean and Int values. fromJson collects each known key
 * into a nullable local and skips unknown keys. Only after the whole object is read does it check
 * that every property arrived, so keys may come in any order. toJson writes all eleven keys in the
 * same order as the options table. The delegate adapters are built once from the given Moshi and
 * shared by both directions.
 */
package com.zalvalin.launchpad.entity.account.application.projects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProjectsLocalizationSettingsJsonAdapter
(moshi: Moshi) : JsonAdapter<ProjectsLocalizationSettings>() {

    // Each index here is a case number in fromJson's when: dateFormatId is 0 and
    // timezoneUtcMinutesOffset is 10. Reordering or inserting a name here shifts every branch.
    private val options: JsonReader.Options = JsonReader.Options.of("dateFormatId", "dateFormatName",
        "timeFormatId", "timeFormatName", "weekStartsOnSunday", "languageName", "languageCode",
        "timezoneId", "timezoneName", "timezoneJavaId", "timezoneUtcMinutesOffset")

    // One adapter serves dateFormatId, timeFormatId and timezoneId; the name given is only the
    // first of these properties.
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java,
        emptySet(), "dateFormatId")

    // Reused for all six String properties, not only dateFormatName.
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "dateFormatName")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "weekStartsOnSunday")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java,
        emptySet(), "timezoneUtcMinutesOffset")

    // Capacity 50 fits the result exactly: 21 characters of prefix, 28 of type name and the
    // closing parenthesis.
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ProjectsLocalizationSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): ProjectsLocalizationSettings {
        reader.beginObject()
        var dateFormatId: Long? = null
        var dateFormatName: String? = null
        var timeFormatId: Long? = null
        var timeFormatName: String? = null
        var weekStartsOnSunday: Boolean? = null
        var languageName: String? = null
        var languageCode: String? = null
        var timezoneId: Long? = null
        var timezoneName: String? = null
        var timezoneJavaId: String? = null
        var timezoneUtcMinutesOffset: Int? = null
        // A repeated key overwrites the earlier value, since each branch simply assigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key fails the parse at once rather than leaving the
                // local unset, so an explicit null is reported apart from an absent key.
                0 -> dateFormatId = longAdapter.fromJson(reader) ?: throw unexpectedNull("dateFormatId", "dateFormatId",
                    reader)
                1 -> dateFormatName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateFormatName",
                    "dateFormatName", reader)
                2 -> timeFormatId = longAdapter.fromJson(reader) ?: throw unexpectedNull("timeFormatId",
                    "timeFormatId", reader)
                3 -> timeFormatName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timeFormatName",
                    "timeFormatName", reader)
                4 -> weekStartsOnSunday = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("weekStartsOnSunday",
                    "weekStartsOnSunday", reader)
                5 -> languageName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("languageName",
                    "languageName", reader)
                6 -> languageCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("languageCode",
                    "languageCode", reader)
                7 -> timezoneId = longAdapter.fromJson(reader) ?: throw unexpectedNull("timezoneId",
                    "timezoneId", reader)
                8 -> timezoneName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timezoneName",
                    "timezoneName", reader)
                9 -> timezoneJavaId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timezoneJavaId",
                    "timezoneJavaId", reader)
                10 -> timezoneUtcMinutesOffset = intAdapter.fromJson(reader) ?: throw unexpectedNull("timezoneUtcMinutesOffset",
                    "timezoneUtcMinutesOffset", reader)
                -1 -> {
                    // selectName returned -1 for a name not in options; skipName and skipValue
                    // drop that pair so extra fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property is required: the first one still null after the loop throws
        // missingProperty naming that key, and no object is built.
        return ProjectsLocalizationSettings(
            dateFormatId ?: throw missingProperty("dateFormatId", "dateFormatId", reader),
            dateFormatName ?: throw missingProperty("dateFormatName", "dateFormatName", reader),
            timeFormatId ?: throw missingProperty("timeFormatId", "timeFormatId", reader),
            timeFormatName ?: throw missingProperty("timeFormatName", "timeFormatName", reader),
            weekStartsOnSunday ?: throw missingProperty("weekStartsOnSunday", "weekStartsOnSunday", reader),
            languageName ?: throw missingProperty("languageName", "languageName", reader),
            languageCode ?: throw missingProperty("languageCode", "languageCode", reader),
            timezoneId ?: throw missingProperty("timezoneId", "timezoneId", reader),
            timezoneName ?: throw missingProperty("timezoneName", "timezoneName", reader),
            timezoneJavaId ?: throw missingProperty("timezoneJavaId", "timezoneJavaId", reader),
            timezoneUtcMinutesOffset ?: throw missingProperty("timezoneUtcMinutesOffset", "timezoneUtcMinutesOffset", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProjectsLocalizationSettings?) {
        // This adapter refuses null; callers that may hold null must use the nullSafe() wrapper
        // the message names.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The value is non-null here, and each property is written under the same key fromJson
        // reads, so output parses back into an equal object.
        writer.beginObject()
        writer.name("dateFormatId")
        longAdapter.toJson(writer, value.dateFormatId)
        writer.name("dateFormatName")
        stringAdapter.toJson(writer, value.dateFormatName)
        writer.name("timeFormatId")
        longAdapter.toJson(writer, value.timeFormatId)
        writer.name("timeFormatName")
        stringAdapter.toJson(writer, value.timeFormatName)
        writer.name("weekStartsOnSunday")
        booleanAdapter.toJson(writer, value.weekStartsOnSunday)
        writer.name("languageName")
        stringAdapter.toJson(writer, value.languageName)
        writer.name("languageCode")
        stringAdapter.toJson(writer, value.languageCode)
        writer.name("timezoneId")
        longAdapter.toJson(writer, value.timezoneId)
        writer.name("timezoneName")
        stringAdapter.toJson(writer, value.timezoneName)
        writer.name("timezoneJavaId")
        stringAdapter.toJson(writer, value.timezoneJavaId)
        writer.name("timezoneUtcMinutesOffset")
        intAdapter.toJson(writer, value.timezoneUtcMinutesOffset)
        writer.endObject()
    }
}
