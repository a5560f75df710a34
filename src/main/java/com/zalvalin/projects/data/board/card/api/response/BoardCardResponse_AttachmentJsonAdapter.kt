/*
 * Converts BoardCardResponse.Attachment to and from a JSON object with ten keys. Names are matched
 * through a prebuilt options table, and each value is decoded with one of three adapters taken
 * from Moshi. Eight fields are required and non-null, while categoryName and thumbnail may be null
 * or absent. A read first collects values into local nullable variables and builds the object only
 * after the closing brace, so missing keys are checked once at the end.
 */
package com.zalvalin.projects.data.board.card.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoardCardResponse_AttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardCardResponse.Attachment>() {
    /**
     * Index order here matches the when branches, from 0 for "id" to 9 for "uploadedDate"; adding
     * a key means adding a branch at the same position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "filename",
            "size", "version", "fileVersionId", "categoryId", "categoryName", "thumbnail",
            "uploadedDate")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * Both string adapters resolve the same String type; reads through this one are followed by a
     * null check that throws, while the nullable one lets JSON null through.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "categoryName")

    override fun fromJson(reader: JsonReader): BoardCardResponse.Attachment {
        var id: Long? = null
        var name: String? = null
        var filename: String? = null
        var size: String? = null
        var version: String? = null
        var fileVersionId: Long? = null
        var categoryId: Long? = null
        var categoryName: String? = null
        var thumbnail: String? = null
        var uploadedDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Moshi's long reading also parses a quoted number, so "id":"42" reads as 42.
                0 -> id = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                2 -> filename = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("filename", "filename", reader)
                // size is read as text; JsonReader.nextString also accepts a number, so
                // "size":2048 becomes "2048" and is written back quoted.
                3 -> size = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("size", "size", reader)
                4 -> version = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("version", "version", reader)
                5 -> fileVersionId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fileVersionId", "fileVersionId", reader)
                6 -> categoryId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("categoryId", "categoryId", reader)
                // There is no null check here, so a JSON null and an absent key both leave
                // categoryName as null.
                7 -> categoryName = nullableStringAdapter.fromJson(reader)
                8 -> thumbnail = nullableStringAdapter.fromJson(reader)
                9 -> uploadedDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uploadedDate", "uploadedDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key never seen throws missingProperty naming it; arguments are evaluated in
        // order, so the first missing one from id onward is reported.
        return BoardCardResponse.Attachment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
                size = size ?: throw Util.missingProperty("size", "size", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                fileVersionId = fileVersionId ?: throw
                        Util.missingProperty("fileVersionId", "fileVersionId", reader),
                categoryId = categoryId ?: throw
                        Util.missingProperty("categoryId", "categoryId", reader),
                categoryName = categoryName,
                thumbnail = thumbnail,
                uploadedDate = uploadedDate ?: throw
                        Util.missingProperty("uploadedDate", "uploadedDate", reader))
    }

    override fun toJson(writer: JsonWriter, value: BoardCardResponse.Attachment?) {
        // A null Attachment cannot be written directly; the message directs callers to wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("size")
        stringAdapter.toJson(writer, value.size)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("fileVersionId")
        longAdapter.toJson(writer, value.fileVersionId)
        writer.name("categoryId")
        longAdapter.toJson(writer, value.categoryId)
        // A null categoryName or thumbnail is written as JSON null only when the writer serializes
        // nulls; otherwise Moshi drops the key entirely.
        writer.name("categoryName")
        nullableStringAdapter.toJson(writer, value.categoryName)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.name("uploadedDate")
        stringAdapter.toJson(writer, value.uploadedDate)
        writer.endObject()
    }

    /**
     * The capacity of 50 equals the length of the resulting label.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BoardCardResponse.Attachment").append(')') }
}
