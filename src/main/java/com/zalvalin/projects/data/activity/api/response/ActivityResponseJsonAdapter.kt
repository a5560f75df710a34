/*
 * Converts one activity record between a JSON object and ActivityResponse with Moshi, mapping
 * eighteen JSON keys onto the constructor's properties. fromJson matches each key against the
 * options table and hands its value to one of five shared per-type adapters. It holds each value
 * in a local variable and, only once the object has closed, checks that the ten required values
 * arrived before it builds the result. toJson writes the same eighteen keys in a fixed order
 * through the same adapters. The JSON key "type" is stored in the property itemType; every other
 * key has the same name as its property.
 */
package com.zalvalin.projects.data.activity.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActivityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityResponse>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this order; inserting a name here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "id",
            "userId",
            "projectId",
            "companyId",
            "forUserId",
            "lockdownId",
            "activityType",
            "latestActivityType",
            "itemId",
            "itemLink",
            "type",
            "link",
            "description",
            "extraDescription",
            "dateTime",
            "dueDate",
            "isPrivate",
            "publicInfo"
        )

    /**
     * One adapter serves every non-null Long field (id, userId, projectId, companyId, itemId); the
     * "id" label only names the field in lookup errors. Because it is for the primitive type, a
     * JSON null makes it fail rather than return null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    /**
     * Boxed Long type, so a JSON null reads as null instead of failing; used by forUserId and
     * lockdownId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "forUserId"
    )

    /**
     * Shared by the required strings activityType, type, link and dateTime. A JSON null comes back
     * as null here, and the checks after each read turn that into an error naming both the
     * property and the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "activityType"
    )

    /**
     * Same String type as stringAdapter, but its callers accept null: latestActivityType,
     * itemLink, description, extraDescription, dueDate and publicInfo.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "latestActivityType"
    )

    /**
     * isPrivate is carried as an Int, so the value must be a whole JSON number within Int range,
     * for example 1; a fraction such as 1.5 or a JSON boolean fails to read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "isPrivate"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ActivityResponse" + ')'
    }

    override fun fromJson(
        reader: JsonReader
    ): ActivityResponse {
        reader.beginObject()
        // Every property starts as null. After the loop, a null required value means its key never
        // appeared, and a null optional value means the key was absent or held JSON null.
        var id: Long? = null
        var userId: Long? = null
        var projectId: Long? = null
        var companyId: Long? = null
        var forUserId: Long? = null
        var lockdownId: Long? = null
        var activityType: String? = null
        var latestActivityType: String? = null
        var itemId: Long? = null
        var itemLink: String? = null
        var itemType: String? = null
        var link: String? = null
        var description: String? = null
        var extraDescription: String? = null
        var dateTime: String? = null
        var dueDate: String? = null
        var isPrivate: Int? = null
        var publicInfo: String? = null
        // Keys are taken in whatever order the JSON has them. A repeated key overwrites the
        // earlier value, and for an optional field a later JSON null resets it to null.
        while (reader.hasNext()) {
            // selectName compares the next name against the options list and returns its index, or
            // -1 for any name that is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped: skipName consumes the name and skipValue consumes
                    // the whole value, nested objects included, so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    userId = longAdapter.fromJson(
                        reader
                    )
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }

                2 -> {
                    projectId = longAdapter.fromJson(
                        reader
                    )
                    if (projectId == null) {
                        throw Util.unexpectedNull("projectId", "projectId", reader)
                    }
                }

                3 -> {
                    companyId = longAdapter.fromJson(
                        reader
                    )
                    if (companyId == null) {
                        throw Util.unexpectedNull("companyId", "companyId", reader)
                    }
                }

                // Optional fields have no null check, so an absent key and a JSON null both end up
                // as null in the result.
                4 -> forUserId = nullableLongAdapter.fromJson(reader)
                5 -> lockdownId = nullableLongAdapter.fromJson(reader)
                6 -> {
                    activityType = stringAdapter.fromJson(
                        reader
                    )
                    if (activityType == null) {
                        throw Util.unexpectedNull("activityType", "activityType", reader)
                    }
                }

                7 -> latestActivityType = nullableStringAdapter.fromJson(
                    reader
                )

                8 -> {
                    itemId = longAdapter.fromJson(reader)
                    if (itemId == null) {
                        throw Util.unexpectedNull("itemId", "itemId", reader)
                    }
                }

                9 -> itemLink = nullableStringAdapter.fromJson(
                    reader
                )

                10 -> {
                    itemType = stringAdapter.fromJson(
                        reader
                    )
                    // Here the property and the key differ: the message names itemType, but the
                    // JSON carries "type".
                    if (itemType == null) {
                        throw Util.unexpectedNull("itemType", "type", reader)
                    }
                }

                11 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }

                12 -> description = nullableStringAdapter.fromJson(
                    reader
                )

                13 -> extraDescription = nullableStringAdapter.fromJson(
                    reader
                )
                14 -> {
                    dateTime = stringAdapter.fromJson(reader)
                    if (dateTime == null) {
                        throw Util.unexpectedNull("dateTime", "dateTime", reader)
                    }
                }
                15 -> dueDate = nullableStringAdapter.fromJson(
                    reader
                )
                16 -> {
                    isPrivate = intAdapter.fromJson(reader)
                    if (isPrivate == null) {
                        throw Util.unexpectedNull("isPrivate", "isPrivate", reader)
                    }
                }
                17 -> publicInfo = nullableStringAdapter.fromJson(
                    reader
                )
                else -> {}
            }
        }
        // Required fields are checked only after the whole object has been read, so a missing key
        // is caught wherever in the object it would have appeared.
        reader.endObject()
        // The checks run in a fixed order and stop at the first failure; an object that lacks both
        // id and link reports only id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }
        if (projectId == null) {
            throw Util.missingProperty("projectId", "projectId", reader)
        }
        if (companyId == null) {
            throw Util.missingProperty("companyId", "companyId", reader)
        }
        if (activityType == null) {
            throw Util.missingProperty("activityType", "activityType", reader)
        }
        if (itemId == null) {
            throw Util.missingProperty("itemId", "itemId", reader)
        }
        if (itemType == null) {
            throw Util.missingProperty("itemType", "type", reader)
        }
        if (link == null) {
            throw Util.missingProperty("link", "link", reader)
        }
        if (dateTime == null) {
            throw Util.missingProperty("dateTime", "dateTime", reader)
        }
        if (isPrivate == null) {
            throw Util.missingProperty("isPrivate", "isPrivate", reader)
        }
        // Past the checks, every required local is smart-cast to non-null, so it can go to the
        // non-null constructor parameters; optional ones pass through as null when absent.
        return ActivityResponse(
            id = id,
            userId = userId,
            projectId = projectId,
            companyId = companyId,
            forUserId = forUserId,
            lockdownId = lockdownId,
            activityType = activityType,
            latestActivityType = latestActivityType,
            itemId = itemId,
            itemLink = itemLink,
            itemType = itemType,
            link = link,
            description = description,
            extraDescription = extraDescription,
            dateTime = dateTime,
            dueDate = dueDate,
            isPrivate = isPrivate,
            publicInfo = publicInfo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ActivityResponse?
    ) {
        // toJson refuses a null value itself; to write a nullable ActivityResponse the adapter has
        // to be wrapped with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time in a fixed order, which need not match the order fromJson
        // met them in. Optional nulls go through the nullable adapters, so whether they show up as
        // explicit nulls depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("userId")
        longAdapter.toJson(
            writer,
            value.userId
        )
        writer.name("projectId")
        longAdapter.toJson(
            writer,
            value.projectId
        )
        writer.name("companyId")
        longAdapter.toJson(
            writer,
            value.companyId
        )
        writer.name("forUserId")
        nullableLongAdapter.toJson(
            writer,
            value.forUserId
        )
        writer.name("lockdownId")
        nullableLongAdapter.toJson(
            writer,
            value.lockdownId
        )
        writer.name("activityType")
        stringAdapter.toJson(
            writer,
            value.activityType
        )
        writer.name("latestActivityType")
        nullableStringAdapter.toJson(
            writer,
            value.latestActivityType
        )
        writer.name("itemId")
        longAdapter.toJson(writer, value.itemId)
        writer.name("itemLink")
        nullableStringAdapter.toJson(
            writer,
            value.itemLink
        )
        // Written under "type" so that fromJson reads it back into itemType.
        writer.name("type")
        stringAdapter.toJson(writer, value.itemType)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("description")
        nullableStringAdapter
            .toJson(writer, value.description)
        writer.name("extraDescription")
        nullableStringAdapter.toJson(
            writer,
            value.extraDescription
        )
        writer.name("dateTime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("dueDate")
        nullableStringAdapter.toJson(writer, value.dueDate)
        writer.name("isPrivate")
        intAdapter.toJson(
            writer,
            value.isPrivate
        )
        writer.name("publicInfo")
        nullableStringAdapter.toJson(
            writer,
            value.publicInfo
        )
        writer.endObject()
    }
}
