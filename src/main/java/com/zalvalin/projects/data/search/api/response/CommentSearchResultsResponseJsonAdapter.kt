/*
 * Converts a comment search response between JSON and CommentSearchResultsResponse, handling the
 * keys "comments", "meta" and "included" and passing each value to an adapter taken from Moshi at
 * construction. fromJson reads the keys in any order into nullable locals and builds the result
 * only after the object closes, so the required fields are checked once at the end. toJson writes
 * all three keys in a fixed order.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.data.api.network.response.PaginatedResponse

internal class CommentSearchResultsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentSearchResultsResponse>() {
  /**
   * selectName in fromJson returns the position of a key in this list, so reordering these strings
   * changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comments", "meta", "included")

  /**
   * Each sub-adapter is built once here and reused for every read and write.
   */
  private val listOfCommentSearchResultResponseAdapter:
      JsonAdapter<List<CommentSearchResultResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommentSearchResultResponse::class.java), emptySet(), "comments")

  private val metaAdapter: JsonAdapter<PaginatedResponse.Meta> =
      moshi.adapter(PaginatedResponse.Meta::class.java, emptySet(), "meta")

  private val includedDataAdapter: JsonAdapter<CommentSearchResultsResponse.IncludedData> =
      moshi.adapter(CommentSearchResultsResponse.IncludedData::class.java, emptySet(), "included")

  /**
   * comments and included are required, while meta may be absent or null.
   */
  public override fun fromJson(reader: JsonReader): CommentSearchResultsResponse {
    var comments: List<CommentSearchResultResponse>? = null
    var meta: PaginatedResponse.Meta? = null
    var included: CommentSearchResultsResponse.IncludedData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, while a missing key is caught
        // later by missingProperty; a repeated key overwrites the earlier value.
        0 -> comments =
             listOfCommentSearchResultResponseAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("comments", "comments", reader)
        1 -> meta = metaAdapter.fromJson(reader)
        2 -> included =
             includedDataAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("included", "included", reader)
        -1 -> {
          // An unknown key, for example "links", is dropped together with its whole nested value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"comments":[]} with no "included" key throws missingProperty for included
    // here.
    return CommentSearchResultsResponse(
        comments = comments ?: throw Util.missingProperty("comments", "comments", reader),
        meta = meta,
        included = included ?: throw Util.missingProperty("included", "included", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommentSearchResultsResponse?): Unit {
    // Only a non-null value can be written; callers wrap the adapter with nullSafe() to allow
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comments")
    listOfCommentSearchResultResponseAdapter.toJson(writer, value_.comments)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("included")
    includedDataAdapter.toJson(writer, value_.included)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CommentSearchResultsResponse").append(')')
  }
}
