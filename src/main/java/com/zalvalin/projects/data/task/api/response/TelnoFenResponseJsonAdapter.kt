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
 * [JsonAdapter] for generating JSON serializers and deserializers of the [TelnoFenResponse] class for [Moshi].
 * @param moshi Constructed [Moshi] instance that manages JSON data serialization and deserialization.
 */
internal class TelnoFenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TelnoFenResponse>() {

    /**
     * The indices are fixed by this order: tasks is 0, taskLists is 1, projects is 2. The when
     * branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tasks",
        "taskLists",
        "projects"
    )

    // Serializer and de-serializer instances for the List<TaskResponse> data class
    private val listOfTaskResponseAdapter: JsonAdapter<List<TaskResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TaskResponse::class.java),
        setOf(),
        "tasks"
    )

    // Serializer and de-serializer instances for the TaskIncludedTaskListResponse data class
    private val nullableListOfTaskIncludedTaskListResponseAdapter:
            JsonAdapter<List<TaskIncludedTaskListResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TaskIncludedTaskListResponse::class.java),
            setOf(),
            "taskLists"
        )

    // Serializer and de-serializer instances for the list of ProjectAndCompanyIncludedResponse data class
    private val nullableListOfProjectAndCompanyIncludedResponseAdapter: JsonAdapter<List<ProjectAndCompanyIncludedResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProjectAndCompanyIncludedResponse::class.java),
            setOf(),
            "projects"
        )

    /**
     * JSON reads one [TelnoFenResponse] object.
     * @param reader [JsonReader] instance from which any extra JSON object properties are read from.
     * @return [TelnoFenResponse] that was created from reading the JSON [reader] object.
     */
    override fun fromJson(reader: JsonReader): TelnoFenResponse {
        // Represents the states of the primary JSON object properties of the TelnoFenResponse class
        var tasks: List<TaskResponse>? = null
        // Unlike tasks, these two stay null when their key is absent or holds JSON null. Neither
        // case raises an error, matching the nullable constructor parameters.
        var taskLists: List<TaskIncludedTaskListResponse>? = null
        var projects: List<ProjectAndCompanyIncludedResponse>? = null
        reader.beginObject()
        // Loop that will consume one JSON object representing the TelnoFenResponse class
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Reads in the tasks array JSON object property
                0 -> {
                    // Only tasks is required. An explicit JSON null fails here, and an absent key
                    // fails after the loop.
                    tasks = listOfTaskResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "tasks",
                        "tasks",
                        reader
                    )
                }
                // Reads in the taskLists JSON object property
                1 -> taskLists = nullableListOfTaskIncludedTaskListResponseAdapter.fromJson(reader)
                // Reads in the projects JSON object property
                2 -> projects = nullableListOfProjectAndCompanyIncludedResponseAdapter.fromJson(reader)
                -1 -> {
                    // The name and the entire value of any unrecognised key are skipped so the
                    // reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After the object is closed, only tasks is checked. Missing taskLists or projects pass
        // through as null.
        reader.endObject()
        // Check if any of the non-null JSON properties are currently null. If any of them ARE missing,
        // throw an error instead of creating the TelnoFenResponse object
        return TelnoFenResponse(
            tasks = tasks ?: throw missingProperty("tasks", "tasks", reader),
            taskLists = taskLists,
            projects = projects
        )
    }

    /**
     * JSON writes the specified Kotlin object [value_] to the specified [JsonWriter] [writer].
     * @param writer [JsonWriter] instance that tracks the current position within an object or array.
     * @param value_ [TelnoFenResponse] to write to the [JsonWriter] instance.
     */
    override fun toJson(writer: JsonWriter, value_: TelnoFenResponse?) {
        if (value_ == null) {
            // A null response cannot be written directly. Callers must wrap the adapter in
            // nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("tasks")
        listOfTaskResponseAdapter.toJson(writer, value_.tasks)
        writer.name("taskLists")
        // taskLists and projects may be null here, unlike tasks, and are passed straight to their
        // nullable adapters.
        nullableListOfTaskIncludedTaskListResponseAdapter.toJson(writer, value_.taskLists)
        writer.name("projects")
        nullableListOfProjectAndCompanyIncludedResponseAdapter.toJson(writer, value_.projects)
        writer.endObject()
    }

    /**
     * String version of the [GeneratedJsonAdapter(TelnoFenResponse)][TelnoFenResponseJsonAdapter] instance.
     * @return Simple string describing the serializable/deserializable JSON adapter object.
     */
    override fun toString(): String {
        // Capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for
        // "TelnoFenResponse" and 1 for ")".
        return StringBuilder(41).append("GeneratedJsonAdapter(")
            .append("TelnoFenResponse")
            .append(')')
            .toString()
    }
}
