/*
 * Converts CustomFieldResponse objects to and from JSON objects with Moshi, handing each property
 * to an adapter taken from the Moshi instance passed in. Reading walks the object key by key and
 * stores each recognised value in a local. It skips unknown keys, then builds the response,
 * failing when a required key is missing or holds null. Writing emits every property in a fixed
 * order under the same key names. The nested options object is handled by whatever adapter Moshi
 * supplies for CustomFieldResponse.CustomFieldOptions.
 */
package com.zalvalin.projects.data.task.api.response.included

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomFieldResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomFieldResponse>() {

    /**
     * Key names in index order; selectName returns the position in this list, so the when branches
     * in fromJson are numbered to match, and any reorder or insertion here means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "projectId",
        "entity",
        "name",
        "description",
        "type",
        "options",
        "isPrivate",
        "required",
        "createdAt",
        "createdByUserId",
        "updatedAt",
        "updatedByUserId",
        "updatedBy",
        "deleted",
        "deletedAt",
        "deletedByUserId",
        "deletedBy",
        "groupId",
        "formula",
        "currencyCode",
    )

    /**
     * There is one adapter per value type, shared by every property of that type; the third
     * argument only names the first such property, here id, while createdByUserId, updatedByUserId
     * and updatedBy go through the same adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * The boxed Long type lets a JSON null be accepted and kept as null; it serves projectId,
     * deletedByUserId, deletedBy and groupId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "projectId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "entity")

    /**
     * Nullable, so a missing or null options value yields a response whose options is null.
     */
    private val nullableCustomFieldOptionsAdapter: JsonAdapter<CustomFieldResponse.CustomFieldOptions?> =
        moshi.adapter(
            CustomFieldResponse.CustomFieldOptions::class.java,
            emptySet(),
            "options"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPrivate")

    /**
     * Serves deletedAt, formula and currencyCode, each of which accepts null as well as an absent
     * key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deletedAt")

    /**
     * Reads one JSON object; keys may come in any order, and a repeated key overwrites the earlier
     * value because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): CustomFieldResponse {
        // Every local starts null, so after the loop a required property still null means its key
        // never appeared; optional ones just stay null when absent.
        var id: Long? = null
        var projectId: Long? = null
        var entity: String? = null
        var name: String? = null
        var description: String? = null
        var type: String? = null
        var options: CustomFieldResponse.CustomFieldOptions? = null
        var isPrivate: Boolean? = null
        var required: Boolean? = null
        var createdAt: String? = null
        var createdByUserId: Long? = null
        var updatedAt: String? = null
        var updatedByUserId: Long? = null
        var updatedBy: Long? = null
        var deleted: Boolean? = null
        var deletedAt: String? = null
        var deletedByUserId: Long? = null
        var deletedBy: Long? = null
        var groupId: Long? = null
        var formula: String? = null
        var currencyCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // this.options is needed because the local options variable shadows the field.
            when (reader.selectName(this.options)) {
                // Required property: a JSON null here fails the read at once, reporting both the
                // property and the JSON key, instead of waiting for the missing check at the end.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                // Optional property: a JSON null and an absent key both leave projectId null.
                1 -> projectId = nullableLongAdapter.fromJson(reader)
                2 -> entity = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("entity", "entity", reader)

                3 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                4 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                5 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                6 -> options = nullableCustomFieldOptionsAdapter.fromJson(reader)
                7 -> isPrivate = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPrivate", "isPrivate", reader)

                8 -> required = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("required", "required", reader)

                9 -> createdAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)

                10 -> createdByUserId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "createdByUserId",
                        "createdByUserId",
                        reader
                    )

                11 -> updatedAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)

                12 -> updatedByUserId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "updatedByUserId",
                        "updatedByUserId",
                        reader
                    )

                13 -> updatedBy = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedBy", "updatedBy", reader)

                14 -> deleted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deleted", "deleted", reader)

                15 -> deletedAt = nullableStringAdapter.fromJson(reader)
                16 -> deletedByUserId = nullableLongAdapter.fromJson(reader)
                17 -> deletedBy = nullableLongAdapter.fromJson(reader)
                18 -> groupId = nullableLongAdapter.fromJson(reader)
                19 -> formula = nullableStringAdapter.fromJson(reader)
                20 -> currencyCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // On -1 selectName has not consumed the name, so both the name and its whole
                    // value, nested objects included, are skipped before the loop moves on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader is left positioned after this object for
        // the caller.
        reader.endObject()

        // Required properties whose key never appeared throw a missing-property error here; for
        // example a payload without "type" fails at this point even if every other key parsed.
        return CustomFieldResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            projectId = projectId,
            entity = entity ?: throw Util.missingProperty("entity", "entity", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty(
                "description", "description", reader
            ),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            options = options,
            isPrivate = isPrivate ?: throw Util.missingProperty(
                "isPrivate", "isPrivate", reader
            ),
            required = required ?: throw Util.missingProperty(
                "required", "required", reader
            ),
            createdAt = createdAt ?: throw Util.missingProperty(
                "createdAt", "createdAt", reader
            ),
            createdByUserId = createdByUserId ?: throw Util.missingProperty(
                "createdByUserId", "createdByUserId", reader
            ),
            updatedAt = updatedAt ?: throw Util.missingProperty(
                "updatedAt", "updatedAt", reader
            ),
            updatedByUserId = updatedByUserId ?: throw Util.missingProperty(
                "updatedByUserId", "updatedByUserId", reader
            ),
            updatedBy = updatedBy ?: throw Util.missingProperty(
                "updatedBy", "updatedBy", reader
            ),
            deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
            deletedAt = deletedAt,
            deletedByUserId = deletedByUserId,
            deletedBy = deletedBy,
            groupId = groupId,
            formula = formula,
            currencyCode = currencyCode,
        )
    }

    /**
     * Writes all 21 properties, nullable ones included; whether null values actually appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CustomFieldResponse?) {
        // A null response is rejected; callers that need null output must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("projectId")
        nullableLongAdapter.toJson(writer, value_.projectId)
        writer.name("entity")
        stringAdapter.toJson(writer, value_.entity)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("options")
        nullableCustomFieldOptionsAdapter.toJson(writer, value_.options)
        writer.name("isPrivate")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("required")
        booleanAdapter.toJson(writer, value_.required)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("createdByUserId")
        longAdapter.toJson(writer, value_.createdByUserId)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("updatedByUserId")
        longAdapter.toJson(writer, value_.updatedByUserId)
        writer.name("updatedBy")
        longAdapter.toJson(writer, value_.updatedBy)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, value_.deletedAt)
        writer.name("deletedByUserId")
        nullableLongAdapter.toJson(writer, value_.deletedByUserId)
        writer.name("deletedBy")
        nullableLongAdapter.toJson(writer, value_.deletedBy)
        writer.name("groupId")
        nullableLongAdapter.toJson(writer, value_.groupId)
        writer.name("formula")
        nullableStringAdapter.toJson(writer, value_.formula)
        writer.name("currencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is the exact length: 21 characters for the prefix, 19 for the class name and
        // 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("CustomFieldResponse").append(')')
        }
    }
}
