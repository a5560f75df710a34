/*
 * Converts task request payloads to and from JSON objects with Moshi, mapping each of 21 JSON keys
 * to a nullable property; some keys are hyphenated or renamed, such as "tags" for tagNames.
 * Reading walks the object key by key and hands each value to a delegate adapter for its type,
 * built once in the constructor. It also clears one bit of an integer mask for each key it sees.
 * The mask then picks between the plain constructor and a reflectively found Kotlin defaults
 * constructor that fills absent keys from the data class defaults. Writing emits every property in
 * a fixed order through the same delegates.
 */
package com.zalvalin.projects.data.task.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [TaskRequestPayload].
 */
@Suppress("FunctionName")
public class TaskRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<TaskRequestPayload>() {
    /**
     * Key order matters: selectName returns the position of the matched key in this list, and
     * fromJson's when branches and mask bits are numbered by that position, so index 5
     * "start-date" lands in startDate and clears bit 5. Inserting or reordering a key without
     * renumbering both breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("use-defaults",
            "tasklistId",
            "parentTaskId",
            "content",
            "description",
            "start-date",
            "due-date",
            "estimated-minutes",
            "notify",
            "private",
            "priority",
            "progress",
            "grant-access-to",
            "responsible-party-id",
            "tags",
            "changeFollowerIds",
            "commentFollowerIds",
            "attachments",
            "pendingFileAttachments",
            "reminders",
            "columnId")

    /**
     * Delegates are resolved once per adapter instance and shared by all fields of the same type;
     * the label names only one such field, and this Boolean adapter also serves notify and
     * private. Boxed javaObjectType classes are requested so that null values can pass through.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "useDefaults")

    /**
     * Shared by tasklistId, parentTaskId and columnId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(),
            "tasklistId")

    /**
     * Serves all ten String keys, including "tags", whose value becomes tagNames.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Shared by estimatedMinutes and progress.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(),
            "estimatedMinutes")

    /**
     * List<String> is built as an explicit parameterized type because a Kotlin class literal
     * carries no element type; the adapter is shared by attachments and pendingFileAttachments.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "attachments")

    /**
     * Element decoding goes to whatever adapter Moshi resolves for TaskReminderRequestPayload.
     */
    private val nullableListOfTaskReminderRequestPayloadAdapter:
            JsonAdapter<List<TaskReminderRequestPayload>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    TaskReminderRequestPayload::class.java), emptySet(), "reminders")

    @Volatile
    private var constructorRef: Constructor<TaskRequestPayload>? = null

    /**
     * Expects the reader at the start of an object. Every property starts null, so a key given as
     * JSON null and a key left out both hold null here, and only mask0 tells them apart.
     */
    @ExperimentalStdlibApi
    override fun fromJson(reader: JsonReader): TaskRequestPayload {
        // All 32 bits start set, and a set bit among the low 21 means "key not seen, use the
        // default"; for {"content":"x"} only bit 3 is cleared, giving 0xfffffff7.
        var mask0 = -1
        var useDefaults: Boolean? = null
        var tasklistId: Long? = null
        var parentTaskId: Long? = null
        var content: String? = null
        var description: String? = null
        var startDate: String? = null
        var dueDate: String? = null
        var estimatedMinutes: Int? = null
        var notify: Boolean? = null
        var private: Boolean? = null
        var priority: String? = null
        var progress: Int? = null
        var grantAccessTo: String? = null
        var responsiblePartyId: String? = null
        var tagNames: String? = null
        var changeFollowerIds: String? = null
        var commentFollowerIds: String? = null
        var attachments: List<String>? = null
        var pendingFileAttachments: List<String>? = null
        var reminders: List<TaskReminderRequestPayload>? = null
        var columnId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    useDefaults = nullableBooleanAdapter.fromJson(reader)
                    // Clearing the bit marks useDefaults as supplied even when its value was JSON
                    // null, so an explicit null overrides the data class default. A repeated key
                    // overwrites the earlier value and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tasklistId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parentTaskId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    dueDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    estimatedMinutes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    notify = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    private = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    priority = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    progress = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    grantAccessTo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    responsiblePartyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    tagNames = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    changeFollowerIds = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    commentFollowerIds = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    attachments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    pendingFileAttachments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    reminders = nullableListOfTaskReminderRequestPayloadAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    columnId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be consumed so that the next
                    // hasNext/selectName call starts at the following key; unknown keys are
                    // otherwise ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffe00000 is mask0 with exactly the low 21 bits cleared, meaning every key appeared at
        // least once, so no default is needed and the ordinary constructor runs without
        // reflection. Any missing key, as in the 0xfffffff7 case above, takes the else branch.
        return if (mask0 == 0xffe00000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            TaskRequestPayload(
                    useDefaults = useDefaults,
                    tasklistId = tasklistId,
                    parentTaskId = parentTaskId,
                    content = content,
                    description = description,
                    startDate = startDate,
                    dueDate = dueDate,
                    estimatedMinutes = estimatedMinutes,
                    notify = notify,
                    private = private,
                    priority = priority,
                    progress = progress,
                    grantAccessTo = grantAccessTo,
                    responsiblePartyId = responsiblePartyId,
                    tagNames = tagNames,
                    changeFollowerIds = changeFollowerIds,
                    commentFollowerIds = commentFollowerIds,
                    attachments = attachments,
                    pendingFileAttachments = pendingFileAttachments,
                    reminders = reminders,
                    columnId = columnId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TaskRequestPayload> = this.constructorRef ?:
                    TaskRequestPayload::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java, List::class.java,
                    List::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order: the 21 properties, then mask0, whose
            // still-set bits tell the defaults constructor which parameters to replace with their
            // declared defaults, then null for the marker parameter that only distinguishes this
            // overload. The getDeclaredConstructor type list above must match TaskRequestPayload's
            // property types exactly, plus the primitive int and the marker, or the lookup throws
            // NoSuchMethodException.
            localConstructor.newInstance(
                    useDefaults,
                    tasklistId,
                    parentTaskId,
                    content,
                    description,
                    startDate,
                    dueDate,
                    estimatedMinutes,
                    notify,
                    private,
                    priority,
                    progress,
                    grantAccessTo,
                    responsiblePartyId,
                    tagNames,
                    changeFollowerIds,
                    commentFollowerIds,
                    attachments,
                    pendingFileAttachments,
                    reminders,
                    columnId,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes keys in the same order and spelling as options, so output read back by fromJson maps
     * to the same properties.
     */
    @ExperimentalStdlibApi
    override fun toJson(writer: JsonWriter, value_: TaskRequestPayload?) {
        // A null payload is rejected outright; callers that may pass null need the nullSafe()
        // wrapper named in the message.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written even when its property is null; the delegate then writes a JSON
        // null, which Moshi's writer drops together with its name unless serializeNulls is
        // enabled.
        writer.beginObject()
        writer.name("use-defaults")
        nullableBooleanAdapter.toJson(writer, value_.useDefaults)

        writer.name("tasklistId")
        nullableLongAdapter.toJson(writer, value_.tasklistId)

        writer.name("parentTaskId")
        nullableLongAdapter.toJson(writer, value_.parentTaskId)

        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("start-date")
        nullableStringAdapter.toJson(writer, value_.startDate)

        writer.name("due-date")
        nullableStringAdapter.toJson(writer, value_.dueDate)

        writer.name("estimated-minutes")
        nullableIntAdapter.toJson(writer, value_.estimatedMinutes)

        writer.name("notify")
        nullableBooleanAdapter.toJson(writer, value_.notify)

        writer.name("private")
        nullableBooleanAdapter.toJson(writer, value_.private)

        writer.name("priority")
        nullableStringAdapter.toJson(writer, value_.priority)

        writer.name("progress")
        nullableIntAdapter.toJson(writer, value_.progress)

        writer.name("grant-access-to")
        nullableStringAdapter.toJson(writer, value_.grantAccessTo)

        writer.name("responsible-party-id")
        nullableStringAdapter.toJson(writer, value_.responsiblePartyId)

        writer.name("tags")
        nullableStringAdapter.toJson(writer, value_.tagNames)

        writer.name("changeFollowerIds")
        nullableStringAdapter.toJson(writer, value_.changeFollowerIds)

        writer.name("commentFollowerIds")
        nullableStringAdapter.toJson(writer, value_.commentFollowerIds)

        writer.name("attachments")
        nullableListOfStringAdapter.toJson(writer, value_.attachments)

        writer.name("pendingFileAttachments")
        nullableListOfStringAdapter.toJson(writer, value_.pendingFileAttachments)

        writer.name("reminders")
        nullableListOfTaskReminderRequestPayloadAdapter.toJson(writer, value_.reminders)

        writer.name("columnId")
        nullableLongAdapter.toJson(writer, value_.columnId)

        writer.endObject()
    }

    /**
     * Fixed label for logs and debugging; 40 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TaskRequestPayload").append(')')
    }
}
