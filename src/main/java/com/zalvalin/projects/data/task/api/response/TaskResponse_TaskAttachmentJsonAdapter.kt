/*
 * Maps a ten-key attachment JSON object to TaskResponse.TaskAttachment and back through Moshi.
 * Three delegate adapters, each resolved once in the constructor, cover all ten fields: one for
 * longs, one for required strings and one for optional strings. fromJson fills one local per key
 * as keys arrive in any order. After endObject it builds the object and fails on any required
 * field still unset. toJson emits all ten keys in the order of options. Only categoryName and
 * thumbnail may be null or absent.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A Moshi JSON adapter for [TaskResponse.TaskAttachment].
 */
public class TaskResponse_TaskAttachmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaskResponse.TaskAttachment>() {
  /**
   * selectName returns a position from 0 to 9 in this list, and the when branches in fromJson
   * depend on it, so adding a key means adding a branch with the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "filename", "size",
      "version", "fileVersionId", "categoryId", "categoryName", "thumbnail", "uploadedDate")

  /**
   * This one instance serves id, fileVersionId and categoryId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Every required string field shares this adapter, so size, version and uploadedDate are all
   * read and written as strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "categoryName")

  public override fun fromJson(reader: JsonReader): TaskResponse.TaskAttachment {
    reader.beginObject()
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

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails here, naming the key, instead of at construction.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> filename = stringAdapter.fromJson(reader) ?: throw unexpectedNull("filename",
            "filename", reader)
        3 -> size = stringAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)
        4 -> version = stringAdapter.fromJson(reader) ?: throw unexpectedNull("version", "version",
            reader)
        5 -> fileVersionId = longAdapter.fromJson(reader) ?: throw unexpectedNull("fileVersionId",
            "fileVersionId", reader)
        6 -> categoryId = longAdapter.fromJson(reader) ?: throw unexpectedNull("categoryId",
            "categoryId", reader)
        // categoryName and thumbnail stay null when their key is missing or its value is null.
        7 -> categoryName = nullableStringAdapter.fromJson(reader)
        8 -> thumbnail = nullableStringAdapter.fromJson(reader)
        9 -> uploadedDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uploadedDate",
            "uploadedDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A key outside options is skipped together with its whole value, even a nested object
          // or array, so the loop stays positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked left to right after the object is fully read. For example, an object
    // lacking both name and uploadedDate fails with the error for name.
    return TaskResponse.TaskAttachment(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        filename = filename ?: throw missingProperty("filename", "filename", reader),
        size = size ?: throw missingProperty("size", "size", reader),
        version = version ?: throw missingProperty("version", "version", reader),
        fileVersionId = fileVersionId ?: throw missingProperty("fileVersionId", "fileVersionId",
            reader),
        categoryId = categoryId ?: throw missingProperty("categoryId", "categoryId", reader),
        categoryName = categoryName,
        thumbnail = thumbnail,
        uploadedDate = uploadedDate ?: throw missingProperty("uploadedDate", "uploadedDate", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TaskResponse.TaskAttachment?): Unit {
    // Null input is rejected outright, and nullSafe() must handle it before this point.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.name("size")
    stringAdapter.toJson(writer, value_.size)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("fileVersionId")
    longAdapter.toJson(writer, value_.fileVersionId)
    writer.name("categoryId")
    longAdapter.toJson(writer, value_.categoryId)
    writer.name("categoryName")
    // A null categoryName or thumbnail goes to the writer as a JSON null, and the writer may drop
    // the key unless it is set to serialize nulls.
    nullableStringAdapter.toJson(writer, value_.categoryName)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("uploadedDate")
    stringAdapter.toJson(writer, value_.uploadedDate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TaskResponse.TaskAttachment").append(')') }
}
