/*
 * Converts DraftQuickAddTasks to and from a JSON object with the keys projectId, taskListId and
 * taskTitles. Reading matches each key to an index in options and records which keys were present
 * in a bit mask. When all three keys appear, it calls the constructor directly; otherwise it uses
 * Kotlin's default-arguments constructor so that absent fields take their declared defaults.
 * Writing always emits all three keys in a fixed order.
 */
package com.zalvalin.projects.business.entity.task.creator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftQuickAddTasksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DraftQuickAddTasks>() {
    /**
     * Indexes 0, 1 and 2 here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("projectId",
            "taskListId", "taskTitles")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "projectId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "taskTitles")

    /**
     * Cached after the first reflective lookup and volatile so other threads see the stored
     * reference; if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<DraftQuickAddTasks>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DraftQuickAddTasks").append(')')
    }

    override fun fromJson(reader: JsonReader): DraftQuickAddTasks {
        // Placeholders for absent keys, which the mask tells the defaults constructor to replace.
        var projectId = 0L
        var taskListId = 0L
        var taskTitles: List<String>? = null

        // Each bit cleared marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "projectId", reader)

                    // Clears bit 0; the next two branches clear bits 1 and 2 in the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    taskListId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskListId", "taskListId", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    taskTitles = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskTitles", "taskTitles", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }

        reader.endObject()

        // With all three keys present, bits 0 to 2 are cleared, so -1 (0xffffffff) becomes
        // 0xfffffff8. If only taskTitles is missing, the mask is 0xfffffffc and taskTitles is
        // still null.
        return if (mask0 == 0xfffffff8.toInt()) {
            DraftQuickAddTasks(
                projectId = projectId,
                taskListId = taskListId,
                taskTitles = taskTitles as List<String>
            )
        } else {
            // The parameter types are the two longs, the list, the int mask and the marker,
            // matching Kotlin's default-arguments constructor.
            val localConstructor: Constructor<DraftQuickAddTasks> = constructorRef ?:
                    DraftQuickAddTasks::class.java.getDeclaredConstructor(
                        java.lang.Long.TYPE, java.lang.Long.TYPE,
                        List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                            constructorRef = this
                        }
            // Each set bit in mask0 makes that argument take its declared default, so a missing
            // taskTitles becomes an empty list. The trailing null fills the marker slot.
            localConstructor.newInstance(
                projectId,
                taskListId,
                taskTitles,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DraftQuickAddTasks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)

        writer.name("taskListId")
        longAdapter.toJson(writer, value_.taskListId)

        writer.name("taskTitles")
        listOfStringAdapter.toJson(writer, value_.taskTitles)

        writer.endObject()
    }
}
