/*
 * Converts MilestoneRequestPayload to and from JSON with Moshi. fromJson matches each name against
 * a fixed option list and passes the value to a shared adapter for its type. It also clears one
 * bit of a mask for every field it reads. After the object closes, it calls the plain constructor
 * if all eleven fields were read. Otherwise it calls the synthetic default-argument constructor,
 * passing the mask, and caches that constructor in a volatile field. toJson writes the eleven
 * names in a fixed order.
 */
package com.zalvalin.projects.data.milestone.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Each nullable property type has one delegate adapter, so every String field shares one instance.
 */
internal class MilestoneRequestPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MilestoneRequestPayload>() {
    /**
     * The order here sets the indices that selectName returns, so the branches in fromJson and the
     * mask bits must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "description",
        "deadline",
        "notify",
        "private",
        "reminder",
        "taskListIds",
        "tagIds",
        "changeFollowerIds",
        "grant-access-to",
        "responsible-party-ids")

    /**
     * The name "title" only labels this delegate; the same adapter reads and writes all eight
     * String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be stored instead of forcing a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notify")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "taskListIds")

    @Volatile
    private var constructorRef: Constructor<MilestoneRequestPayload>? = null

    override fun fromJson(reader: JsonReader): MilestoneRequestPayload? {
        var title: String? = null
        var description: String? = null
        var deadline: String? = null
        var notify: Boolean? = null
        var private: Boolean? = null
        var reminder: Boolean? = null
        var taskListIds: List<String>? = null
        var tagIds: String? = null
        var changeFollowerIds: String? = null
        var grantAccessTo: String? = null
        var responsiblePartyIds: String? = null
        // Starts with all bits set; bit i is cleared when the field at options index i is read.
        // For example, reading only title and notify clears bits 0 and 3, giving 0xfffffff6.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. A field that is present but null still counts as supplied, so
                    // the null is kept rather than the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    deadline = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    notify = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    private = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    reminder = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    taskListIds = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    tagIds = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    changeFollowerIds = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    grantAccessTo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    responsiblePartyIds = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                -1 -> {
                    // A name not in options skips both the name and its value, so unknown keys are
                    // ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has exactly the low eleven bits cleared, which happens only when every field
        // appeared. In that case no default is needed and no reflection runs.
        if (mask == 0xfffff800.toInt()) {
            return MilestoneRequestPayload(
                title = title,
                description = description,
                deadline = deadline,
                notify = notify,
                private = private,
                reminder = reminder,
                taskListIds = taskListIds,
                tagIds = tagIds,
                changeFollowerIds = changeFollowerIds,
                grantAccessTo = grantAccessTo,
                responsiblePartyIds = responsiblePartyIds
            )
        }
        // The synthetic constructor takes the eleven properties, then an Int bitmask, then a
        // DefaultConstructorMarker. A set bit tells it to use that parameter's default value
        // instead of the passed one.
        val localConstructor = constructorRef ?: MilestoneRequestPayload::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                List::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
        // The set bits above bit 10 have no parameter and do not affect the result. The trailing
        // null fills the marker slot.
        return localConstructor.newInstance(title,
            description,
            deadline,
            notify,
            private,
            reminder,
            taskListIds,
            tagIds,
            changeFollowerIds,
            grantAccessTo,
            responsiblePartyIds,
            mask,
            null)
    }

    /**
     * A null payload throws instead of writing JSON null. Callers who need nulls wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MilestoneRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written even when its value is null. The writer's serializeNulls setting
        // decides whether the name and null actually appear.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("deadline")
        nullableStringAdapter.toJson(writer, value_.deadline)

        writer.name("notify")
        nullableBooleanAdapter.toJson(writer, value_.notify)

        writer.name("private")
        nullableBooleanAdapter.toJson(writer, value_.private)

        writer.name("reminder")
        nullableBooleanAdapter.toJson(writer, value_.reminder)

        writer.name("taskListIds")
        nullableListOfStringAdapter.toJson(writer, value_.taskListIds)

        writer.name("tagIds")
        nullableStringAdapter.toJson(writer, value_.tagIds)

        writer.name("changeFollowerIds")
        nullableStringAdapter.toJson(writer, value_.changeFollowerIds)

        // These two hyphenated keys must stay identical to the @Json names and the options
        // entries, or values written here will not read back.
        writer.name("grant-access-to")
        nullableStringAdapter.toJson(writer, value_.grantAccessTo)

        writer.name("responsible-party-ids")
        nullableStringAdapter.toJson(writer, value_.responsiblePartyIds)
        writer.endObject()
    }

    /**
     * 45 is only the builder's starting capacity for the fixed label.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MilestoneRequestPayload").append(')')
    }
}
