/*
 * Converts CommentSearchResultResponse to and from JSON with Moshi. fromJson reads each known key
 * into a nullable local and skips unknown keys, then builds the response only after the object
 * closes, throwing if any field never appeared. toJson writes all seven fields in declaration
 * order. Both directions share the options table and the two delegate adapters, which are built
 * once in the constructor.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [CommentSearchResultResponse]
 *
 */
class CommentSearchResultResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentSearchResultResponse>() {
  /**
   * Key order fixes the indices that selectName returns, so index 0 is id and 6 is body;
   * reordering these keys requires renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "projectId", "postedByUserId", "objectType", "objectId", "postedDateTime",
      "body")

  /**
   * Shared by id, projectId, postedByUserId and objectId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "objectType")

  override fun fromJson(reader: JsonReader): CommentSearchResultResponse {
    reader.beginObject()
    var id: Long? = null
    var projectId: Long? = null
    var postedByUserId: Long? = null
    var objectType: String? = null
    var objectId: Long? = null
    var postedDateTime: String? = null
    var body: String? = null
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one; an explicit JSON null
      // fails at once with unexpectedNull rather than at the end.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)

        2 -> postedByUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postedByUserId",
            "postedByUserId", reader)

        3 -> objectType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectType",
            "objectType", reader)

        4 -> objectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)

        5 -> postedDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postedDateTime",
            "postedDateTime", reader)

        6 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so skipName must come first; skipValue
          // then discards the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty throws here; for
    // example, a result without body fails even though the other six fields were read.
    return CommentSearchResultResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        postedByUserId = postedByUserId ?: throw Util.missingProperty("postedByUserId", "postedByUserId",
            reader),
        objectType = objectType ?: throw Util.missingProperty("objectType", "objectType", reader),
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        postedDateTime = postedDateTime ?: throw Util.missingProperty("postedDateTime", "postedDateTime",
            reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentSearchResultResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, so reading this output back takes branches 0
    // through 6 in sequence.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("postedByUserId")
    longAdapter.toJson(writer, value_.postedByUserId)
    writer.name("objectType")
    stringAdapter.toJson(writer, value_.objectType)
    writer.name("objectId")
    longAdapter.toJson(writer, value_.objectId)
    writer.name("postedDateTime")
    stringAdapter.toJson(writer, value_.postedDateTime)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  /**
   * Capacity 49 matches the result exactly: "GeneratedJsonAdapter(" is 21 characters, the class
   * name is 27 and the closing parenthesis is 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CommentSearchResultResponse").append(')') 
      }
}
