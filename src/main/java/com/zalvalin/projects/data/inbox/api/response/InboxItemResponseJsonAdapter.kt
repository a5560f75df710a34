/*
 * Converts one inbox item between a JSON object and an InboxItemResponse, in both directions, as a
 * Moshi JsonAdapter. Reading walks the object's keys once and matches each against a fixed name
 * table. It hands each value to a per-type adapter taken from the Moshi instance and holds the
 * result in a local. Only after the closing brace are the locals checked and the response built.
 * Writing emits the seventeen keys in a fixed order through the same per-type adapters, and the
 * nested entity, company, project and parent objects go through whatever adapters Moshi supplies
 * for those types.
 */
package com.zalvalin.projects.data.inbox.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedResponse
import com.squareup.moshi.internal.Util

class InboxItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InboxItemResponse>() {
  /**
   * The order of this table fixes the indices that selectName returns, so "id" is 0 and "parent"
   * is 16. Each branch number in fromJson must match a name's position here. Inserting or
   * reordering a name without renumbering those branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "userId", "source", "isRead", "isArchived", "isDeleted", "isPrivate", "createdAt",
      "createdBy", "deletedAt", "deletedBy", "updatedAt", "updatedBy", "entity", "company",
      "project", "parent")

  /**
   * Non-null long adapter, reused for userId, createdBy and updatedBy as well as id;
   * Long::class.java is the primitive long class.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isRead")

  /**
   * Same String type as stringAdapter, but typed as nullable so deletedAt is stored without the
   * null check the other strings get.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deletedAt")

  /**
   * Long::class.javaObjectType asks for the boxed java.lang.Long, so this adapter may hand back
   * null; deletedBy is the only long field read through it.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "deletedBy")

  private val entityInfoResponseAdapter: JsonAdapter<InboxItemResponse.EntityInfoResponse> =
      moshi.adapter(InboxItemResponse.EntityInfoResponse::class.java, emptySet(), "entity")

  private val companyInfoResponseAdapter: JsonAdapter<InboxItemResponse.CompanyInfoResponse> =
      moshi.adapter(InboxItemResponse.CompanyInfoResponse::class.java, emptySet(), "company")

  private val projectNameIncludedResponseAdapter: JsonAdapter<ProjectNameIncludedResponse> =
      moshi.adapter(ProjectNameIncludedResponse::class.java, emptySet(), "project")

  private val parentInfoResponseAdapter: JsonAdapter<InboxItemResponse.ParentInfoResponse> =
      moshi.adapter(InboxItemResponse.ParentInfoResponse::class.java, emptySet(), "parent")

  /**
   * Every local starts as null, so after the loop a null means the key never appeared. Keys may
   * come in any order, and a key given twice keeps its later value.
   */
  public override fun fromJson(reader: JsonReader): InboxItemResponse {
    var id: Long? = null
    var userId: Long? = null
    var source: String? = null
    var isRead: Boolean? = null
    var isArchived: Boolean? = null
    var isDeleted: Boolean? = null
    var isPrivate: Boolean? = null
    var createdAt: String? = null
    var createdBy: Long? = null
    var deletedAt: String? = null
    var deletedBy: Long? = null
    var updatedAt: String? = null
    var updatedBy: Long? = null
    var entity: InboxItemResponse.EntityInfoResponse? = null
    var company: InboxItemResponse.CompanyInfoResponse? = null
    var project: ProjectNameIncludedResponse? = null
    var parent: InboxItemResponse.ParentInfoResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here via unexpectedNull, while the object
        // is still being read, rather than at the missing-property check after the loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        2 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        3 -> isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead",
            reader)
        4 -> isArchived = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isArchived",
            "isArchived", reader)
        5 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
            "isDeleted", reader)
        6 -> isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
            "isPrivate", reader)
        7 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        8 -> createdBy = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdBy",
            "createdBy", reader)
        // deletedAt and deletedBy are stored as returned, so an absent key leaves them null and a
        // null from the adapter is kept.
        9 -> deletedAt = nullableStringAdapter.fromJson(reader)
        10 -> deletedBy = nullableLongAdapter.fromJson(reader)
        11 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        12 -> updatedBy = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedBy",
            "updatedBy", reader)
        13 -> entity = entityInfoResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entity",
            "entity", reader)
        14 -> company = companyInfoResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
        15 -> project = projectNameIncludedResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("project", "project", reader)
        16 -> parent = parentInfoResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent",
            "parent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it cannot match, so the name must be skipped before
          // its value. Both calls are needed to leave the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that never appeared now raises missingProperty. For example, an object
    // lacking "company" fails even when every other key is valid, while deletedAt and deletedBy
    // pass through as null.
    return InboxItemResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
        isArchived = isArchived ?: throw Util.missingProperty("isArchived", "isArchived", reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
        isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "isPrivate", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        createdBy = createdBy ?: throw Util.missingProperty("createdBy", "createdBy", reader),
        deletedAt = deletedAt,
        deletedBy = deletedBy,
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        updatedBy = updatedBy ?: throw Util.missingProperty("updatedBy", "updatedBy", reader),
        entity = entity ?: throw Util.missingProperty("entity", "entity", reader),
        company = company ?: throw Util.missingProperty("company", "company", reader),
        project = project ?: throw Util.missingProperty("project", "project", reader),
        parent = parent ?: throw Util.missingProperty("parent", "parent", reader)
    )
  }

  /**
   * Writes keys in the same order as the options table, each through the adapter used to read it.
   * A null value itself is rejected instead of being written.
   */
  public override fun toJson(writer: JsonWriter, value: InboxItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("userId")
    longAdapter.toJson(writer, value.userId)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("isRead")
    booleanAdapter.toJson(writer, value.isRead)
    writer.name("isArchived")
    booleanAdapter.toJson(writer, value.isArchived)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value.isDeleted)
    writer.name("isPrivate")
    booleanAdapter.toJson(writer, value.isPrivate)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("createdBy")
    longAdapter.toJson(writer, value.createdBy)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value.deletedAt)
    writer.name("deletedBy")
    nullableLongAdapter.toJson(writer, value.deletedBy)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("updatedBy")
    longAdapter.toJson(writer, value.updatedBy)
    writer.name("entity")
    entityInfoResponseAdapter.toJson(writer, value.entity)
    writer.name("company")
    companyInfoResponseAdapter.toJson(writer, value.company)
    writer.name("project")
    projectNameIncludedResponseAdapter.toJson(writer, value.project)
    writer.name("parent")
    parentInfoResponseAdapter.toJson(writer, value.parent)
    writer.endObject()
  }

  /**
   * The capacity 39 is exactly the length of the built text: 21 characters of prefix, 17 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("InboxItemResponse").append(')') }
}
