/*
 * Converts ProjectSearchResultResponse to and from a JSON object with five keys, handing each
 * value to a shared Moshi adapter for Long, String or Boolean. fromJson gathers values into
 * nullable locals as keys arrive in any order, and builds the object only after the object closes.
 * toJson always writes the five keys in one fixed order.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProjectSearchResultResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectSearchResultResponse>() {

  /**
   * selectName returns each name's position in this list (companyId is 0, isStarred is 4), so the
   * when branches in fromJson depend on this order.
   */
  private val options = JsonReader.Options.of(
    "companyId",
    "companyName",
    "id",
    "name",
    "isStarred"
  )

  /**
   * The same adapter reads and writes both companyId and id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "companyId")

  /**
   * The same adapter reads and writes both companyName and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "companyName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isStarred")

  override fun fromJson(reader: JsonReader): ProjectSearchResultResponse {
    var companyId: Long? = null
    var id: Long? = null
    var isStarred: Boolean? = null
    var companyName: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key fails here at once, rather than leaving the local
        // unset.
        0 -> companyId = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companyId", "companyId", reader)
        1 -> companyName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companyName", "companyName", reader)
        2 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> isStarred = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isStarred", "isStarred", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field not seen in the object fails here with its name, so an object lacking only
    // isStarred is rejected even though the other four parsed.
    return ProjectSearchResultResponse(
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        companyName = companyName ?: throw Util.missingProperty("companyName", "companyName",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        isStarred = isStarred ?: throw Util.missingProperty("isStarred", "isStarred", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectSearchResultResponse?) {
    // A null value is rejected here; writing a null needs the nullSafe wrapper named in the
    // message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("isStarred")
    booleanAdapter.toJson(writer, value_.isStarred)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProjectSearchResultResponse").append(')') }
}
