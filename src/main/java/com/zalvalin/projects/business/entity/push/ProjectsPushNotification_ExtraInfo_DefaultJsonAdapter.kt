/*
 * Reads and writes the Default extra-info variant as a JSON object whose only recognised key is
 * link. Other keys are skipped, and a missing or null link produces Default with a null link.
 */
package com.zalvalin.projects.business.entity.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProjectsPushNotification_ExtraInfo_DefaultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectsPushNotification.ExtraInfo.Default>() {

    private val options: JsonReader.Options = JsonReader.Options.of("link")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "link"
    )

    override fun fromJson(reader: JsonReader): ProjectsPushNotification.ExtraInfo.Default {
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is link, the sole entry in options; -1 covers every other name.
            when (reader.selectName(options)) {
                0 -> link = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProjectsPushNotification.ExtraInfo.Default(
            link = link
        )
    }

    /**
     * Null input throws; a non-null value always writes the link name and passes even a null link
     * to the String adapter.
     */
    override fun toJson(writer: JsonWriter, value: ProjectsPushNotification.ExtraInfo.Default?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("ProjectsPushNotification.ExtraInfo.Default")
        append(')')
    }
}
