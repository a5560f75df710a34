/*
 * Converts ProjectsAccountResponseData.Preferences to and from a JSON object with Moshi. The two
 * sort strings are optional and may be null, while showOnlyMyEvents is a required boolean.
 * fromJson reads the keys into locals and checks only the boolean after endObject. toJson writes
 * all three keys in a fixed order.
 */
package com.zalvalin.auth.account.application.projects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectsAccountResponseData_PreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectsAccountResponseData.Preferences>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("itemCommentsSortOrder", "messageThreadSort", "showOnlyMyEvents")

    /**
     * Accepts a JSON null, and because the locals start as null, an absent key also yields null;
     * both string properties share this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "itemCommentsSortOrder")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showOnlyMyEvents")

    override fun fromJson(reader: JsonReader): ProjectsAccountResponseData.Preferences {
        reader.beginObject()
        var itemCommentsSortOrder: String? = null
        var messageThreadSort: String? = null
        var showOnlyMyEvents: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that selectName does not match is skipped, name and value together.
                    reader.skipName()
                    reader.skipValue()
                }
                // The strings get no null or presence check, so {"showOnlyMyEvents":false} gives
                // Preferences(null, null, false).
                0 -> itemCommentsSortOrder = nullableStringAdapter.fromJson(reader)
                1 -> messageThreadSort = nullableStringAdapter.fromJson(reader)
                2 -> {
                    showOnlyMyEvents = booleanAdapter.fromJson(reader)
                    // A JSON null for the boolean is rejected at once, with an exception naming
                    // the key and the reader's path.
                    if (showOnlyMyEvents == null) {
                        throw Util.unexpectedNull("showOnlyMyEvents", "showOnlyMyEvents", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Only the boolean is required; without it the whole object is rejected even if both
        // strings were read.
        if (showOnlyMyEvents == null) {
            throw Util.missingProperty("showOnlyMyEvents", "showOnlyMyEvents", reader)
        }

        return ProjectsAccountResponseData.Preferences(
                itemCommentsSortOrder = itemCommentsSortOrder,
                messageThreadSort = messageThreadSort,
                showOnlyMyEvents = showOnlyMyEvents
        )
    }

    override fun toJson(writer: JsonWriter, value: ProjectsAccountResponseData.Preferences?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemCommentsSortOrder")
        // A null string goes to the nullable adapter as a JSON null; whether that name and null
        // appear in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.itemCommentsSortOrder)
        writer.name("messageThreadSort")
        nullableStringAdapter.toJson(writer, value.messageThreadSort)
        writer.name("showOnlyMyEvents")
        booleanAdapter.toJson(writer, value.showOnlyMyEvents)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(61).append("GeneratedJsonAdapter(")
        return sb.append("ProjectsAccountResponseData.Preferences").append(')').toString()
    }
}
