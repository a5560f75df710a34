package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvalin.projects.data.project.api.response.included.ProjectAndCompanyIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedTaskListResponse

/**
 * [JsonAdapter] for generating JSON serializers and deserializers of the [GlobalTaskResponse] class for [Moshi].
 * @param moshi Constructed [Moshi] instance that manages JSON data serialization and deserialization.
 */
internal class GlobalTaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalTaskResponse>() {

    /**
     * The position of each name sets the index selectName returns: task is 0, taskLists is 1,
     * projects is 2. Reordering this list without changing the when branches would read values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "task",
        "taskLists",
        "projects"
    )

    // Serializer and de-serializer instances for the TaskResponse task data class
    private val taskResponseAdapter: JsonAdapter<TaskResponse> =
        moshi.adapter(TaskResponse::class.java, setOf(), "task")

    // Serializer and de-serializer instances for the TaskIncludedTaskListResponse data class
    private val listOfTaskIncludedTaskListResponseAdapter: JsonAdapter<List<TaskIncludedTaskListResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TaskIncludedTaskListResponse::class.java
            ),
            setOf(),
            "taskLists"
        )

    // Serializer and de-serializer instances for the ProjectAndCompanyIncludedResponse data class
    private val listOfProjectAndCompanyIncludedResponseAdapter:
            JsonAdapter<List<ProjectAndCompanyIncludedResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProjectAndCompanyIncludedResponse::class.java
            ),
            setOf(),
            "projects"
        )

    /**
     * JSON reads one [GlobalTaskResponse] object.
     * @param reader [JsonReader] instance from which any extra JSON object properties are read from.
     * @return [GlobalTaskResponse] that was created from reading the JSON [reader] object.
     */
    override fun fromJson(reader: JsonReader): GlobalTaskResponse {
        // Represents the states of the primary JSON object properties of the GlobalTaskResponse class
        var task: TaskResponse? = null
        var taskLists: List<TaskIncludedTaskListResponse>? = null
        var projects: List<ProjectAndCompanyIncludedResponse>? = null
        reader.beginObject()
        // Loop that will consume one JSON object representing the GlobalTaskResponse class
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Reads in the task JSON object property
                0 -> {
                    // A key that is present but holds JSON null is rejected here with
                    // unexpectedNull. A key that is absent is caught after the loop with
                    // missingProperty instead.
                    task = taskResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "task",
                        "task",
                        reader
                    )
                }
                // Reads in the taskLists JSON object property
                1 -> {
                    taskLists = listOfTaskIncludedTaskListResponseAdapter.fromJson(
                        reader
                    ) ?: throw unexpectedNull("taskLists", "taskLists", reader)
                }
                // Reads in the projects JSON object property
                2 -> {
                    projects =
                        listOfProjectAndCompanyIncludedResponseAdapter
                            .fromJson(reader) ?: throw unexpectedNull(
                            "projects",
                            "projects",
                            reader
                        )
                }
                -1 -> {
                    // Unknown keys return -1. Both the name and its whole value must be skipped,
                    // or the next hasNext call would land mid-value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed, so key order in the
        // JSON does not matter. A repeated key overwrites the earlier value.
        reader.endObject()
        // Check if any of the non-null JSON properties are currently null. If any of them ARE missing,
        // throw an error instead of creating the GlobalTaskResponse object
        return GlobalTaskResponse(
            task = task ?: throw missingProperty("task", "task", reader),
            taskLists = taskLists ?: throw missingProperty("taskLists", "taskLists", reader),
            projects = projects ?: throw missingProperty("projects", "projects", reader)
        )
    }

    /**
     * JSON writes the specified Kotlin object [value_] to the specified [JsonWriter] [writer].
     * @param writer [JsonWriter] instance that tracks the current position within an object or array.
     * @param value_ [GlobalTaskResponse] to write to the [JsonWriter] instance.
     */
    override fun toJson(writer: JsonWriter, value_: GlobalTaskResponse?) {
        if (value_ == null) {
            // The adapter only accepts non-null values. A nullable field needs a nullSafe()
            // wrapper.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("task")
        taskResponseAdapter.toJson(writer, value_.task)
        writer.name("taskLists")
        listOfTaskIncludedTaskListResponseAdapter.toJson(writer, value_.taskLists)
        writer.name("projects")
        listOfProjectAndCompanyIncludedResponseAdapter.toJson(writer, value_.projects)
        writer.endObject()
    }

    /**
     * String version of the [GeneratedJsonAdapter(GlobalTaskResponse)][GlobalTaskResponseJsonAdapter] instance.
     * @return Simple string describing the serializable/deserializable JSON adapter object.
     */
    override fun toString(): String {
        // Capacity 40 is the exact result length: 21 for "GeneratedJsonAdapter(", 18 for
        // "GlobalTaskResponse" and 1 for ")".
        return StringBuilder(40).append("GeneratedJsonAdapter(")
            .append("GlobalTaskResponse")
            .append(')')
            .toString()
    }
}
