/*
 * Reads and writes the JSON object that holds notebook side data as three optional string-keyed
 * maps: tags, users and notebook categories. Each map goes through its own adapter, obtained from
 * the Moshi instance once at construction. fromJson fills local variables as names appear, in any
 * order, and builds the result once the object ends. toJson writes all three names every time,
 * passing each map, null or not, to its adapter.
 */
package com.zalvalin.projects.data.notebook.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.category.api.response.included.CategoryIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.tag.api.response.TagResponse

class NotebookResponse_IncludedDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<NotebookResponse.IncludedData>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, and the when branches in fromJson
   * depend on that order. Reordering these names without changing the branches would send values
   * into the wrong maps.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tags", "users", "notebookCategories")

  private val nullableMapOfStringTagResponseAdapter:
      JsonAdapter<Map<String, TagResponse>?> = moshi.
      adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TagResponse::class.java), emptySet(), "tags")

  private val nullableMapOfStringPersonIncludedResponseAdapter:
      JsonAdapter<Map<String, PersonIncludedResponse>?> = moshi.
      adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      PersonIncludedResponse::class.java), emptySet(), "users")

  private val nullableMapOfStringCategoryIncludedResponseAdapter:
      JsonAdapter<Map<String, CategoryIncludedResponse>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CategoryIncludedResponse::class.java), emptySet(), "notebookCategories")

  /**
   * The capacity is only a size hint, and it fits the text exactly: 21 characters for the prefix,
   * 29 for NotebookResponse.IncludedData and 1 for the parenthesis make 51.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NotebookResponse.IncludedData").append(')')
  }

  override fun fromJson(reader: JsonReader): NotebookResponse.IncludedData {
    // All three start null, so a field absent from the JSON stays null in the result. None of
    // these fields is required.
    var tags: Map<String, TagResponse>? = null
    var users: Map<String, PersonIncludedResponse>? = null
    var notebookCategories: Map<String, CategoryIncludedResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> tags = nullableMapOfStringTagResponseAdapter.fromJson(reader)

        1 -> users = nullableMapOfStringPersonIncludedResponseAdapter.fromJson(reader)
        2 -> notebookCategories =
            nullableMapOfStringCategoryIncludedResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, whether object, array or scalar, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotebookResponse.IncludedData(
        tags = tags,
        users = users,
        notebookCategories = notebookCategories
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotebookResponse.IncludedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three names are written even when a map is null, so the output always has the same keys.
    writer.name("tags")
    nullableMapOfStringTagResponseAdapter.toJson(writer, value_.tags)
    writer.name("users")
    nullableMapOfStringPersonIncludedResponseAdapter.toJson(writer, value_.users)
    writer.name("notebookCategories")
    nullableMapOfStringCategoryIncludedResponseAdapter.toJson(writer, value_.notebookCategories)
    writer.endObject()
  }
}
