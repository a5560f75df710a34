/*
 * Reads and writes the top-level JSON object whose one required key, person, holds a
 * ProjectsAccountResponseData. The adapter that the Moshi instance supplies for that type reads
 * and writes the nested object. This class only checks that person is present and not null.
 */
package com.zalvalin.auth.account.application.projects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectsAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectsAccountResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("person")

    /**
     * Obtained once at construction and used both to read and to write person.
     */
    private val projectsAccountResponseDataAdapter: JsonAdapter<ProjectsAccountResponseData> = moshi.adapter(ProjectsAccountResponseData::class.java, emptySet(), "person")

    override fun fromJson(reader: JsonReader): ProjectsAccountResponse {
        reader.beginObject()
        var person: ProjectsAccountResponseData? = null
        while (reader.hasNext()) {
            // Every key other than person is skipped; {"person":{...},"meta":1} keeps only person.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    person = projectsAccountResponseDataAdapter.fromJson(reader)
                    // A JSON null for person is rejected here, with an exception naming the key
                    // and the reader's path.
                    if (person == null) {
                        throw Util.unexpectedNull("person", "person", reader)
                    }
                }
            }
        }
        reader.endObject()
        // {} or any object without person is rejected here, after it has been fully read.
        if (person == null) {
            throw Util.missingProperty("person", "person", reader)
        }
        return ProjectsAccountResponse(
                person = person
        )
    }

    override fun toJson(writer: JsonWriter, value: ProjectsAccountResponse?) {
        // A null response cannot be written; wrap this adapter with nullSafe() to emit a JSON
        // null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("person")
        // The nested object is written by the data adapter, inside the single person key.
        projectsAccountResponseDataAdapter.toJson(writer, value.person)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(45).append("GeneratedJsonAdapter(")
        return sb.append("ProjectsAccountResponse").append(')').toString()
    }
}
