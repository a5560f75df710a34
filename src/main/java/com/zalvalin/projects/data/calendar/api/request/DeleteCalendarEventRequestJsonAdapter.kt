/*
 * Converts DeleteCalendarEventRequest to and from a JSON object whose only recognized key is
 * deleteRecurring. Reading walks the object once and records in a bitmask whether the key
 * appeared. It then picks either the plain constructor or a reflective constructor that fills in
 * defaults. Writing always emits the key, even when its value is null. The reflective constructor
 * is looked up once and kept in a volatile field that all later calls share.
 */
package com.zalvalin.projects.data.calendar.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeleteCalendarEventRequestJsonAdapter(
        moshi: Moshi
): JsonAdapter<DeleteCalendarEventRequest>() {
    /**
     * Selecting against these options returns 0 for deleteRecurring and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deleteRecurring")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deleteRecurringOption")

    @Volatile
    private var constructorRef: Constructor<DeleteCalendarEventRequest>? = null

    override fun fromJson(reader: JsonReader): DeleteCalendarEventRequest {
        reader.beginObject()
        var deleteRecurringOption: String? = null
        // A set bit means the matching parameter takes its default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // deleteRecurringOption
                    deleteRecurringOption = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 so the field counts as supplied, even when the JSON value
                    // itself was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -2 only when the key was read. For example, {"deleteRecurring":"x"}
        // gives -2 and takes this branch, while {} leaves the mask at -1 and goes to the
        // reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            DeleteCalendarEventRequest(
                    deleteRecurringOption = deleteRecurringOption
            )
        } else {
            val localConstructor: Constructor<DeleteCalendarEventRequest> =
                    this.constructorRef ?:
                    DeleteCalendarEventRequest::class.java.getDeclaredConstructor(String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing the mask lets the default-argument constructor use the declared default for
            // every set bit, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    deleteRecurringOption,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteCalendarEventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("deleteRecurring")
        nullableStringAdapter.toJson(writer, value_.deleteRecurringOption)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteCalendarEventRequest)"
}
