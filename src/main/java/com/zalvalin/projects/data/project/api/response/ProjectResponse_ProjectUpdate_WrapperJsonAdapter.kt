/*
 * Reads and writes the Wrapper object, which pairs an update with its included data. The update
 * key goes to the ProjectUpdate adapter and included to the IncludedData adapter, both taken from
 * Moshi, so each nested object is checked by its own adapter's rules. Both keys are required and
 * may not be JSON null. Unknown keys are skipped.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectResponse_ProjectUpdate_WrapperJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProjectResponse.ProjectUpdate.Wrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("update", "included")

    /**
     * Both nested adapters are looked up once, when this adapter is built, and reused on every
     * call.
     */
    private val projectUpdateAdapter: JsonAdapter<ProjectResponse.ProjectUpdate> = moshi.adapter(ProjectResponse.ProjectUpdate::class.java, emptySet(),
            "update")

    private val includedDataAdapter: JsonAdapter<ProjectResponse.ProjectUpdate.IncludedData> = moshi.adapter(ProjectResponse.ProjectUpdate.IncludedData::class.java, emptySet(),
            "included")

    override fun toString(): String = "GeneratedJsonAdapter(${"ProjectResponse.ProjectUpdate.Wrapper"})"

    override fun fromJson(reader: JsonReader): ProjectResponse.ProjectUpdate.Wrapper {
        var update: ProjectResponse.ProjectUpdate? = null
        var included: ProjectResponse.ProjectUpdate.IncludedData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "update":null throws here; an error raised while parsing the nested
                // object propagates out of this method unchanged.
                0 -> update = projectUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("update", "update", reader)
                // {} is accepted as included and gives IncludedData with users null, so the
                // included data can be present but empty.
                1 -> included = includedDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included", "included",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, missingProperty throws, so a Wrapper is never built with a
        // null update or included.
        return ProjectResponse.ProjectUpdate.Wrapper(
                update = update ?: throw Util.missingProperty("update", "update", reader),
                included = included ?: throw Util.missingProperty("included", "included", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProjectResponse.ProjectUpdate.Wrapper?) {
        if (value_ == null) {
            // Null input is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nested adapters write update first and included second, inside a single enclosing
        // object.
        writer.beginObject()
        writer.name("update")
        projectUpdateAdapter.toJson(writer, value_.update)
        writer.name("included")
        includedDataAdapter.toJson(writer, value_.included)
        writer.endObject()
    }
}
