/*
 * Unwraps the top-level object whose only used key, "searchResult", holds the
 * SearchResultsResponse, and hands that inner object to Moshi's adapter for the class. Any other
 * keys are skipped. The key is required on read, and on write it is the sole key emitted.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchResultsResponse_WrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultsResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("searchResult")

  private val searchResultsResponseAdapter: JsonAdapter<SearchResultsResponse> =
      moshi.adapter(SearchResultsResponse::class.java, emptySet(), "searchResult")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SearchResultsResponse.Wrapper").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchResultsResponse.Wrapper {
    var searchResult: SearchResultsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null under searchResult throws through unexpectedNull instead of yielding an
        // empty result.
        0 -> searchResult = this.searchResultsResponseAdapter.fromJson(reader) ?: throw unexpectedNull("searchResult",
            "searchResult", reader)
        -1 -> {
          reader.skipName()
          // Extra top-level keys are discarded together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object closed without a searchResult key, missingProperty throws here.
    return SearchResultsResponse.Wrapper(
        searchResult = searchResult ?: throw missingProperty("searchResult", "searchResult",
            reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: SearchResultsResponse.Wrapper?) {
    // A null wrapper is rejected; otherwise exactly one key is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchResult")
    this.searchResultsResponseAdapter.toJson(writer, value_.searchResult)
    writer.endObject()
  }
}
