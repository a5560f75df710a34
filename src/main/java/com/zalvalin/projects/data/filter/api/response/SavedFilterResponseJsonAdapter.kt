/*
 * Converts between JSON objects and SavedFilterResponse values through Moshi, using eighteen named
 * keys. The constructor asks the given Moshi for one delegate adapter per value type: string,
 * boolean, long, and a string-keyed map. Each key is read or written by the delegate for its type.
 * fromJson matches incoming keys against a prebuilt options table, fills one local per key, and
 * skips keys it does not know; it builds the object only after the closing brace, so every key
 * must be present and non-null. toJson writes all eighteen keys in one fixed order.
 */
package com.zalvalin.projects.data.filter.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to look up delegate adapters when it is built; after that it keeps
 * no state between calls except those adapters.
 */
public class SavedFilterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SavedFilterResponse>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * that exact order; for example "id" is entry 7 and "userId" is entry 17. Inserting a key shifts
   * every later index, so the list and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "dateCreated",
      "dateDeleted", "dateUpdated", "deleted", "description", "displayOrder", "id",
      "includesSort", "isDefault", "isProjectSpecific", "isTemporary", "parameters", "projectId",
      "section", "shareLink", "title", "userId")

  /**
   * This one String adapter serves all nine string keys; the trailing "color" only names the
   * property that Moshi reports if the lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "color")

  /**
   * Shared by the five boolean keys: deleted, includesSort, isDefault, isProjectSpecific and
   * isTemporary.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "deleted")

  /**
   * Shared by the three long keys: id, projectId and userId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  /**
   * The values are typed Any, so their shape is left to whatever adapter Moshi supplies for Any.
   * The keys must be strings.
   */
  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, Any::class.java), emptySet(), "parameters")

  /**
   * The capacity of 41 equals the length of the assembled label: 21 for the prefix, 19 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SavedFilterResponse").append(')') }

  /**
   * Reads exactly one JSON object. If a key appears twice, the later value overwrites the earlier
   * one. An explicit JSON null for a known key fails at once through unexpectedNull, while an
   * absent key fails only after the object closes, through missingProperty.
   */
  public override fun fromJson(reader: JsonReader): SavedFilterResponse {
    var color: String? = null
    var dateCreated: String? = null
    var dateDeleted: String? = null
    var dateUpdated: String? = null
    var deleted: Boolean? = null
    var description: String? = null
    var displayOrder: String? = null
    var id: Long? = null
    var includesSort: Boolean? = null
    var isDefault: Boolean? = null
    var isProjectSpecific: Boolean? = null
    var isTemporary: Boolean? = null
    var parameters: Map<String, Any?>? = null
    var projectId: Long? = null
    var section: String? = null
    var shareLink: String? = null
    var title: String? = null
    var userId: Long? = null
    // Throws if the next token does not start an object, for example a top-level array or null.
    reader.beginObject()
    while (reader.hasNext()) {
      // The result is the index of the name in options, or -1 for a name not listed. For example
      // "color" gives 0 and "section" gives 14.
      when (reader.selectName(options)) {
        0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
            "color", reader)
        1 -> dateCreated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateCreated",
            "dateCreated", reader)
        2 -> dateDeleted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateDeleted",
            "dateDeleted", reader)
        3 -> dateUpdated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateUpdated",
            "dateUpdated", reader)
        4 -> deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
            "deleted", reader)
        5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        6 -> displayOrder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayOrder",
            "displayOrder", reader)
        7 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        8 -> includesSort = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("includesSort",
            "includesSort", reader)
        9 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefault", reader)
        10 -> isProjectSpecific = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isProjectSpecific",
            "isProjectSpecific", reader)
        11 -> isTemporary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTemporary",
            "isTemporary", reader)
        // parameters must be a JSON object. A null for the whole key throws here, even though
        // values inside the map may be null.
        12 -> parameters = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameters",
            "parameters", reader)
        13 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        14 -> section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
            "section", reader)
        15 -> shareLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareLink",
            "shareLink", reader)
        16 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        17 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, including any nested objects or arrays, so the loop resumes
          // at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the caller's reader is left just past this object before the
    // required-key checks run.
    reader.endObject()
    // Every argument is required. The first one still null, in the order listed here, raises
    // missingProperty; for example a body lacking only "shareLink" fails naming shareLink.
    return SavedFilterResponse(
        color = color ?: throw Util.missingProperty("color", "color", reader),
        dateCreated = dateCreated ?: throw Util.missingProperty("dateCreated",
            "dateCreated", reader),
        dateDeleted = dateDeleted ?: throw Util.missingProperty("dateDeleted",
            "dateDeleted", reader),
        dateUpdated = dateUpdated ?: throw Util.missingProperty("dateUpdated",
            "dateUpdated", reader),
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
        description = description ?: throw Util.missingProperty("description",
            "description", reader),
        displayOrder = displayOrder ?: throw Util.missingProperty("displayOrder",
            "displayOrder", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        includesSort = includesSort ?: throw Util.missingProperty("includesSort",
            "includesSort", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault",
            reader),
        isProjectSpecific = isProjectSpecific ?: throw Util.missingProperty("isProjectSpecific",
            "isProjectSpecific", reader),
        isTemporary = isTemporary ?: throw Util.missingProperty("isTemporary",
            "isTemporary", reader),
        parameters = parameters ?: throw Util.missingProperty("parameters",
            "parameters", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId",
            reader),
        section = section ?: throw Util.missingProperty("section", "section", reader),
        shareLink = shareLink ?: throw Util.missingProperty("shareLink", "shareLink",
            reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  /**
   * Writes the keys in the order below, whatever order they were read in. A null value is refused
   * rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: SavedFilterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("dateCreated")
    stringAdapter.toJson(writer, value_.dateCreated)
    writer.name("dateDeleted")
    stringAdapter.toJson(writer, value_.dateDeleted)
    writer.name("dateUpdated")
    stringAdapter.toJson(writer, value_.dateUpdated)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("displayOrder")
    stringAdapter.toJson(writer, value_.displayOrder)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("includesSort")
    booleanAdapter.toJson(writer, value_.includesSort)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.name("isProjectSpecific")
    booleanAdapter.toJson(writer, value_.isProjectSpecific)
    writer.name("isTemporary")
    booleanAdapter.toJson(writer, value_.isTemporary)
    writer.name("parameters")
    mapOfStringAnyAdapter.toJson(writer, value_.parameters)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("section")
    stringAdapter.toJson(writer, value_.section)
    writer.name("shareLink")
    stringAdapter.toJson(writer, value_.shareLink)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    // Closes the object opened by beginObject. Each name call above must be followed by exactly
    // one value write, or the writer throws.
    writer.endObject()
  }
}
