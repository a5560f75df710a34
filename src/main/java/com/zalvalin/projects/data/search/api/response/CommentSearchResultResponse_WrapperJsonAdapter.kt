/*
 * Reads and writes the Wrapper object that pairs one comment search result with its IncludedData,
 * handing each part to the adapter Moshi supplies for that type. Unlike the fields inside
 * IncludedData, both properties are required. fromJson throws when either value is an explicit
 * JSON null or when either key is missing. Unknown keys are skipped. toJson always writes
 * "comment" first and "included" second.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CommentSearchResultResponse_WrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentSearchResultResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "included")

  private val commentSearchResultResponseAdapter: JsonAdapter<CommentSearchResultResponse> =
      moshi.adapter(CommentSearchResultResponse::class.java, emptySet(), "comment")

  private val includedDataAdapter: JsonAdapter<CommentSearchResultResponse.IncludedData> =
      moshi.adapter(CommentSearchResultResponse.IncludedData::class.java, emptySet(), "included")

  override fun fromJson(reader: JsonReader): CommentSearchResultResponse.Wrapper {
    var comment: CommentSearchResultResponse? = null
    var included: CommentSearchResultResponse.IncludedData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails immediately through unexpectedNull, while the key is still being
        // read, instead of waiting until the end of the object.
        0 -> comment = commentSearchResultResponseAdapter.fromJson(reader) ?: throw
            unexpectedNull("comment", "comment", reader)
        1 -> included = includedDataAdapter.fromJson(reader) ?: throw
            unexpectedNull("included", "included", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only after the whole object has been consumed. For example,
    // {"comment":{...}} with no "included" key is read fully and then throws missingProperty for
    // "included".
    return CommentSearchResultResponse.Wrapper(
        comment = comment ?: throw missingProperty("comment", "comment", reader),
        included = included ?: throw missingProperty("included", "included", reader)
    )
  }

  /**
   * The null check covers only the wrapper itself; the two properties are passed straight to their
   * own adapters.
   */
  override fun toJson(writer: JsonWriter, value_: CommentSearchResultResponse.Wrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    commentSearchResultResponseAdapter.toJson(writer, value_.comment)
    writer.name("included")
    includedDataAdapter.toJson(writer, value_.included)
    writer.endObject()
  }

  /**
   * The capacity 57 equals the final string length: 21 characters for the prefix, 35 for
   * "CommentSearchResultResponse.Wrapper" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CommentSearchResultResponse.Wrapper").append(')')
    }
}
