/*
 * Converts ProjectUpdate objects to and from a JSON object with eleven known keys. Each value is
 * handed to a per-type adapter taken from the Moshi instance at construction. fromJson stores each
 * value in a nullable local and builds the object only after the closing brace, so keys may arrive
 * in any order. toJson writes all eleven keys in a fixed order. Ten keys are required and must not
 * be null; isActive is the only one that may be null or missing.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectResponse_ProjectUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectResponse.ProjectUpdate>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * these strings means reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "projectId", "createdBy", "text",
            "health", "healthLabel", "color", "createdAt", "updatedAt", "isActive", "deleted")

    /**
     * One Long adapter is shared by id, projectId and createdBy; likewise stringAdapter serves
     * text, healthLabel, color, createdAt and updatedAt.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "health")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean type, so this adapter can return
     * null for isActive; booleanAdapter below uses the primitive type for deleted.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "deleted")

    override fun toString(): String = "GeneratedJsonAdapter(${"ProjectResponse.ProjectUpdate"})"

    override fun fromJson(reader: JsonReader): ProjectResponse.ProjectUpdate {
        // Every local starts null, so a null after the loop means the key never appeared, because
        // an explicit JSON null for a required key is already rejected inside the loop.
        var id: Long? = null
        var projectId: Long? = null
        var createdBy: Long? = null
        var text: String? = null
        var health: Int? = null
        var healthLabel: String? = null
        var color: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var isActive: Boolean? = null
        var deleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options; if a key appears twice, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                // For {"id":null}, the Long adapter yields null and unexpectedNull throws at once,
                // before the remaining keys are read.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "projectId",
                        reader)
                2 -> createdBy = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdBy", "createdBy", reader)
                3 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                4 -> health = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("health", "health", reader)
                5 -> healthLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("healthLabel", "healthLabel",
                        reader)
                6 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                7 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt",
                        reader)
                8 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt",
                        reader)
                // Nothing is thrown here, so {"isActive":null} and an absent isActive both end as
                // null in the result.
                9 -> isActive = nullableBooleanAdapter.fromJson(reader)
                10 -> deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                -1 -> {
                    // An unknown key and its whole value, even a nested object, are skipped, so
                    // {"id":1,"extra":{"a":2}} reads as if extra were absent.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The named arguments are evaluated in order, so with several keys missing, the error
        // names the first missing one in this list, starting with id.
        return ProjectResponse.ProjectUpdate(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
                createdBy = createdBy ?: throw Util.missingProperty("createdBy", "createdBy", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                health = health ?: throw Util.missingProperty("health", "health", reader),
                healthLabel = healthLabel ?: throw Util.missingProperty("healthLabel", "healthLabel", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
                isActive = isActive,
                deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProjectResponse.ProjectUpdate?) {
        if (value_ == null) {
            // A null value is rejected outright rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)
        writer.name("createdBy")
        longAdapter.toJson(writer, value_.createdBy)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("health")
        intAdapter.toJson(writer, value_.health)
        writer.name("healthLabel")
        stringAdapter.toJson(writer, value_.healthLabel)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("isActive")
        // isActive is passed to the nullable adapter, which accepts a null value here.
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.endObject()
    }
}
