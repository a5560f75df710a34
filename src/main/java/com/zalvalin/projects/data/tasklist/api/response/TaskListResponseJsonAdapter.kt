/*
 * Converts TaskListResponse to and from JSON with sixteen keys, several of which differ from the
 * Kotlin property names. fromJson gathers each value into a local and rejects JSON nulls for
 * non-null properties. It also tracks in a bit mask which of the two count properties with
 * constructor defaults were present. When both were present it calls the constructor directly;
 * otherwise it calls Kotlin's synthetic defaults constructor by reflection, looked up once and
 * cached in constructorRef. toJson writes each property back under its JSON key with the same
 * per-type adapters.
 */
package com.zalvalin.projects.data.tasklist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskListResponse>() {
    /**
     * Set on first use of the reflective path and reused afterwards. Volatile lets other threads
     * see the cached reference. Concurrent first calls may each look it up, and the last write is
     * kept.
     */
    @Volatile
    private var constructorRef: Constructor<TaskListResponse>? = null

    /**
     * The position of each name is the index handled in fromJson's when. Indices 11 and 12 match
     * the mask bits because this order follows the constructor parameter order. Reordering or
     * inserting names shifts both.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "projectId", "milestone-id", "lockdownId", "name",
            "status", "description", "pinned", "position", "private", "complete", "completed-count",
            "uncompleted-count", "isTemplate", "lastUpdated", "newSolmeNix")

    /**
     * One adapter per type is shared by every property of that type: Long for id and projectId,
     * Int for position and both counts, Boolean for four flags.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "id")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "milestoneId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Used for description and lastUpdated. Unlike stringAdapter, a null it returns is stored as
     * is and not turned into an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "pinned")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "position")

    private val nullableTaskListDefaultsResponseAdapter:
            JsonAdapter<TaskListResponse.TaskListDefaultsResponse?> =
            moshi.adapter(TaskListResponse.TaskListDefaultsResponse::class.java,
            emptySet(), "newSolmeNix")

    /**
     * Each field read overwrites its local, so a repeated key keeps its last value. Required
     * fields are checked only when the object is built.
     */
    override fun fromJson(reader: JsonReader): TaskListResponse {
        var id: Long? = null
        var projectId: Long? = null
        var milestoneId: Long? = null
        var lockdownId: Long? = null
        var name: String? = null
        var status: String? = null
        var description: String? = null
        var pinned: Boolean? = null
        var position: Int? = null
        var isPrivate: Boolean? = null
        var complete: Boolean? = null
        // The counts start at 0 rather than null because the mask, not a null check, decides
        // whether their values are used.
        var completedCount: Int = 0
        var uncompletedCount: Int = 0
        var isTemplate: Boolean? = null
        var lastUpdated: String? = null
        var newSolmeNix: TaskListResponse.TaskListDefaultsResponse? = null
        // A cleared bit marks a defaulted constructor parameter (11, 12) that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once with unexpectedNull. An
                // absent key fails later with missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
                    "projectId", reader)
                // For nullable fields, JSON null and an absent key both leave null.
                2 -> milestoneId = nullableLongAdapter.fromJson(reader)
                3 -> lockdownId = nullableLongAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> pinned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinned",
                    "pinned", reader)
                8 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                    "position", reader)
                9 -> isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
                    "private", reader)
                10 -> complete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("complete",
                    "complete", reader)
                11 -> {
                    completedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedCount",
                        "completed-count", reader)
                    // Clears bit 11 (0x800), recording that completedCount came from the JSON.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    uncompletedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uncompletedCount",
                        "uncompleted-count", reader)
                    // Clears bit 12 (0x1000), recording that uncompletedCount came from the JSON.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> isTemplate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTemplate",
                    "isTemplate", reader)
                14 -> lastUpdated = nullableStringAdapter.fromJson(reader)
                15 -> newSolmeNix = nullableTaskListDefaultsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe7ff has both bits 11 and 12 cleared, meaning both counts were read. Then the
        // ordinary constructor can take every value directly.
        if (mask0 == 0xffffe7ff.toInt()) {
            return TaskListResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
                milestoneId = milestoneId,
                lockdownId = lockdownId,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                description = description,
                pinned = pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "private", reader),
                complete = complete ?: throw Util.missingProperty("complete", "complete", reader),
                completedCount = completedCount,
                uncompletedCount = uncompletedCount,
                isTemplate = isTemplate ?: throw Util.missingProperty("isTemplate", "isTemplate", reader),
                lastUpdated = lastUpdated,
                newSolmeNix = newSolmeNix
            )
        }
        // Some defaulted properties were absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<TaskListResponse> = this.constructorRef
            ?: TaskListResponse::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                TaskListResponse.TaskListDefaultsResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow constructor order, then the mask and a null marker. A set bit makes the
        // constructor ignore the passed value and apply its default. For example, JSON with
        // completed-count but no uncompleted-count gives mask0 = 0xfffff7ff. That mask keeps the
        // read completedCount and replaces the placeholder 0 for uncompletedCount with its
        // default. The first absent required property in parameter order is the one reported.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
            milestoneId,
            lockdownId,
            name ?: throw Util.missingProperty("name", "name", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            description,
            pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
            position ?: throw Util.missingProperty("position", "position", reader),
            isPrivate ?: throw Util.missingProperty("isPrivate", "private", reader),
            complete ?: throw Util.missingProperty("complete", "complete", reader),
            completedCount,
            uncompletedCount,
            isTemplate ?: throw Util.missingProperty("isTemplate", "isTemplate", reader),
            lastUpdated,
            newSolmeNix,
            mask0,
            null
        )
    }

    /**
     * Writes the properties in the same order and under the same JSON names as options, so
     * fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value_: TaskListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)
        writer.name("milestone-id")
        nullableLongAdapter.toJson(writer, value_.milestoneId)
        writer.name("lockdownId")
        nullableLongAdapter.toJson(writer, value_.lockdownId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value_.pinned)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("private")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("complete")
        booleanAdapter.toJson(writer, value_.complete)
        writer.name("completed-count")
        intAdapter.toJson(writer, value_.completedCount)
        writer.name("uncompleted-count")
        intAdapter.toJson(writer, value_.uncompletedCount)
        writer.name("isTemplate")
        booleanAdapter.toJson(writer, value_.isTemplate)
        writer.name("lastUpdated")
        nullableStringAdapter.toJson(writer, value_.lastUpdated)
        writer.name("newSolmeNix")
        nullableTaskListDefaultsResponseAdapter.toJson(writer, value_.newSolmeNix)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the built text, so the builder never grows.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("TaskListResponse").append(')') }
}
