/*
 * Converts DraftTaskReminder to and from a JSON object with six named fields using Moshi. fromJson
 * matches each name by its index in options and records the fields it finds in a bitmask. When all
 * six are present, it calls the primary constructor directly. Otherwise it calls the reflective
 * default-arguments constructor, which it caches in constructorRef, so the class defaults fill in
 * the missing fields. toJson always writes the same six names in a fixed order.
 */
package com.zalvalin.projects.business.entity.task.reminder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class DraftTaskReminderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DraftTaskReminder>() {
    /**
     * The order of these names sets the indices 0–5 that fromJson's when branches depend on, so
     * the two must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userIds",
        "remindAllAssignees",
        "date",
        "type",
        "note",
        "relativeDaysOffset"
    )

    /**
     * Element type is boxed Long, matching List<Long>.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Long::class.javaObjectType
        ),
        emptySet(),
        "userIds"
    )

    /**
     * Because this adapter is for the primitive type, fromJson treats a JSON null here as an error
     * instead of falling back to the default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "remindAllAssignees"
    )

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "date"
    )

    /**
     * Shared by both the type and note fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "relativeDaysOffset"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others. If two threads race, both
     * just look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DraftTaskReminder>? = null

    override fun fromJson(reader: JsonReader): DraftTaskReminder {
        var userIds: List<Long>? = null
        // This starting value is never used unless the field was read, because bit 1 stays set and
        // the constructor default applies instead.
        var remindAllAssignees: Boolean? = false
        var date: Date? = null
        var type: String? = null
        var note: String? = null
        var relativeDaysOffset: Int? = null

        // Each property read from JSON clears its bit; set bits select the constructor defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userIds",
                            "userIds",
                            reader
                        )
                    // Example: JSON holding only userIds and date turns mask 0xffffffff into
                    // 0xfffffffe, then 0xfffffffa. Bits 1, 3, 4 and 5 stay set, so those four
                    // fields take their defaults.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    remindAllAssignees = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "remindAllAssignees",
                            "remindAllAssignees",
                            reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    // An explicit JSON null is accepted and still clears the bit, so null is
                    // passed as read.
                    date = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    relativeDaysOffset = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // This value means the low six bits are all cleared, so every field was present. The
        // non-null fields were already checked, so the cast and !! cannot fail.
        if(mask == 0xffffffc0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return DraftTaskReminder(
                userIds = userIds as List<Long>,
                remindAllAssignees = remindAllAssignees!!,
                date = date,
                type = type,
                note = note,
                relativeDaysOffset = relativeDaysOffset,
            )
        } else {
            // The looked-up signature is the six properties, then an int mask, then the marker
            // type.
            val localConstructor: Constructor<DraftTaskReminder> = this.constructorRef
                ?: DraftTaskReminder::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    Boolean::class.javaPrimitiveType,
                    Date::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // A missing userIds is passed as null, but its bit is set, so the constructor
            // substitutes emptyList.
            return localConstructor.newInstance(
                userIds,
                remindAllAssignees,
                date,
                type,
                note,
                relativeDaysOffset,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DraftTaskReminder?) {
        // Nullable values must go through a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userIds")
        listOfLongAdapter.toJson(writer, value_.userIds)
        writer.name("remindAllAssignees")
        booleanAdapter.toJson(writer, value_.remindAllAssignees)
        writer.name("date")
        nullableDateAdapter.toJson(writer, value_.date)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("relativeDaysOffset")
        nullableIntAdapter.toJson(writer, value_.relativeDaysOffset)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("DraftTaskReminder").append(')')
        }
}
