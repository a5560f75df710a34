/*
 * Converts RecentItemResponse to and from a JSON object with nine known keys. Reading collects
 * each value into a nullable local and builds the object after the closing brace, throwing if any
 * of the five required properties is absent. Writing emits all nine keys in a fixed order. The
 * indexes 0 to 8 in fromJson follow the order of names in options, so the two lists must change
 * together.
 */
package com.zalvalin.projects.data.recent.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecentItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecentItemResponse>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RecentItemResponse").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "entityId", "projectId",
      "entityType", "actionType", "createdAt", "itemLink", "description", "extraDescription")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "entityId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "projectId")

  /**
   * Resolves the same String type as stringAdapter but is typed nullable. It serves the four
   * optional properties that accept JSON null, while required strings go through stringAdapter
   * with an explicit null guard.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actionType")


  public override fun fromJson(reader: JsonReader): RecentItemResponse {
    // Every local starts null, so after the loop a null means the key never appeared, or appeared
    // as null for an optional field. A repeated key overwrites the earlier value.
    var id: String? = null
    var entityId: Long? = null
    var projectId: Long? = null
    var entityType: String? = null
    var actionType: String? = null
    var createdAt: String? = null
    var itemLink: String? = null
    var description: String? = null
    var extraDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"id":"a","entityId":5,"entityType":"t","createdAt":"c","itemLink":"l"} fills
      // indexes 0, 1, 3, 5 and 6 and leaves the four optional fields null. Sending "id":null
      // instead throws unexpectedNull at index 0.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> entityId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId",
            "entityId", reader)
        2 -> projectId = nullableLongAdapter.fromJson(reader)
        3 -> entityType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("entityType", "entityType", reader)
        4 -> actionType = nullableStringAdapter.fromJson(reader)
        5 -> createdAt = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "createdAt", reader)
        6 -> itemLink = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("itemLink", "itemLink", reader)
        7 -> description = nullableStringAdapter.fromJson(reader)
        8 -> extraDescription = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only required properties are checked here. Arguments are evaluated in written order, so an
    // object missing both id and itemLink reports id.
    return RecentItemResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        entityId = entityId ?: throw Util.missingProperty("entityId", "entityId", reader),
        projectId = projectId,
        entityType = entityType ?: throw Util.missingProperty("entityType", "entityType",
            reader),
        actionType = actionType,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        itemLink = itemLink ?: throw Util.missingProperty("itemLink", "itemLink", reader),
        description = description,
        extraDescription = extraDescription
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecentItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Optional values pass through the nullable adapters, so a null is written as JSON null or
    // dropped according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("entityId")
    longAdapter.toJson(writer, value.entityId)
    writer.name("projectId")
    nullableLongAdapter.toJson(writer, value.projectId)
    writer.name("entityType")
    stringAdapter.toJson(writer, value.entityType)
    writer.name("actionType")
    nullableStringAdapter.toJson(writer, value.actionType)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("itemLink")
    stringAdapter.toJson(writer, value.itemLink)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("extraDescription")
    nullableStringAdapter.toJson(writer, value.extraDescription)
    writer.endObject()
  }
}
