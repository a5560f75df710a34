/*
 * Moshi adapter that maps PutCommentRequest to and from a JSON object with objectId, objectType
 * and comment keys. The nested comment goes through a CommentRequestPayload adapter looked up from
 * the same Moshi instance, so that adapter decides its shape. fromJson accepts the keys in any
 * order and throws if one is null or missing. toJson always emits all three keys.
 */
package com.zalvalin.projects.data.comment.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PutCommentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutCommentRequest>() {
  /**
   * Indices 0 to 2 here must match the when branches in fromJson; any other key yields -1 and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "objectId",
      "objectType",
      "comment"
  )

   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "objectId")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectType")

   private val commentRequestPayloadAdapter: JsonAdapter<CommentRequestPayload> =
      moshi.adapter(CommentRequestPayload::class.java, emptySet(), "comment")

  public override fun fromJson(reader: JsonReader): PutCommentRequest {
    var objectId: Long? = null
    var objectType: String? = null
    var comment: CommentRequestPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> objectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)

        1 -> objectType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectType",
            "objectType", reader)

        // A null returned by the payload adapter is rejected the same way as a null primitive.
        2 -> comment = commentRequestPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "comment", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are absent the error names objectId
    // first.
    return PutCommentRequest(
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        objectType = objectType ?: throw Util.missingProperty("objectType", "objectType", reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PutCommentRequest?): Unit {
    // Null is refused rather than written as JSON null; wrapping the adapter with nullSafe handles
    // null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    longAdapter.toJson(writer, value_.objectId)
    writer.name("objectType")
    stringAdapter.toJson(writer, value_.objectType)
    writer.name("comment")
    commentRequestPayloadAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PutCommentRequest").append(')') }
}
