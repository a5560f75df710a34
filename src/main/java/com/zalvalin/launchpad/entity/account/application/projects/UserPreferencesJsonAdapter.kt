/*
 * Reads and writes UserPreferences as a JSON object with three required keys through Moshi's
 * String and Boolean adapters. fromJson collects keys in any order into nullable locals and
 * ignores unknown ones. It then builds the object only if all three were present. toJson always
 * emits all three in the options order.
 */
package com.zalvalin.launchpad.entity.account.application.projects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<UserPreferences>() {

    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson's when, so the two lists must
     * stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("commentsSortOrder", "repliesSortOrder",
        "showOnlyMyEvents")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "commentsSortOrder")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "showOnlyMyEvents")

    /**
     * 37 is the exact length: 21 prefix characters, 15 for UserPreferences and one parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserPreferences").append(')')
    }

    override fun fromJson(reader: JsonReader): UserPreferences {
        reader.beginObject()
        var commentsSortOrder: String? = null
        var repliesSortOrder: String? = null
        var showOnlyMyEvents: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null for either sort order or the flag fails at once; a duplicated key keeps its
                // last value.
                0 -> commentsSortOrder = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("commentsSortOrder", "commentsSortOrder", reader)
                1 -> repliesSortOrder = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("repliesSortOrder", "repliesSortOrder", reader)
                2 -> showOnlyMyEvents = booleanAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("showOnlyMyEvents", "showOnlyMyEvents", reader)
                -1 -> {
                    // An unrecognized name is consumed along with its value, whatever its shape,
                    // so extra fields don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in argument order, so with several keys missing the error names
        // commentsSortOrder before the others.
        return UserPreferences(
            commentsSortOrder ?: throw Util.missingProperty("commentsSortOrder",
                "commentsSortOrder", reader),
            repliesSortOrder ?: throw Util.missingProperty("repliesSortOrder",
                "repliesSortOrder", reader),
            showOnlyMyEvents ?: throw Util.missingProperty("showOnlyMyEvents",
                "showOnlyMyEvents", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserPreferences?) {
        // Nullable input is rejected here; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commentsSortOrder")
        stringAdapter.toJson(writer, value.commentsSortOrder)
        writer.name("repliesSortOrder")
        stringAdapter.toJson(writer, value.repliesSortOrder)
        writer.name("showOnlyMyEvents")
        booleanAdapter.toJson(writer, value.showOnlyMyEvents)
        writer.endObject()
    }
}
