/*
 * Reads and writes the side data that comes with an activity: the JSON objects under "users",
 * "projects" and "companies". Each is decoded as a map from a string key to a person, project or
 * company record. All three are optional, so fromJson never rejects a missing or null entry and
 * leaves that map null, and it skips unknown keys. toJson always writes all three names in the
 * same order.
 */
package com.zalvalin.projects.data.activity.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectIncludedResponse

internal class ActivityResponse_IncludedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityResponse.IncludedData>() {
    /**
     * Indices 0, 1 and 2 here match the branches in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("users", "projects", "companies")

    /**
     * The type Map<String, PersonIncludedResponse> makes Moshi read a JSON object whose member
     * names become the map keys and whose values are decoded as PersonIncludedResponse; the other
     * two adapters work the same way for their record types.
     */
    private val usersAdapter: JsonAdapter<Map<String, PersonIncludedResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class
                .java, PersonIncludedResponse::class.java),
            emptySet(),
            "users"
        )

    private val projectsAdapter: JsonAdapter<Map<String,
        ProjectIncludedResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            ProjectIncludedResponse::class.java
        ),
        emptySet(),
        "projects"
    )

    private val companiesAdapter: JsonAdapter<Map<String,
        CompanyIncludedResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            CompanyIncludedResponse::class.java
        ),
        emptySet(),
        "companies"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ActivityResponse.IncludedData" + ')'
    }

    override fun fromJson(
        reader: JsonReader
    ): ActivityResponse.IncludedData {
        reader.beginObject()
        var users: Map<String, PersonIncludedResponse>? = null
        var projects: Map<String, ProjectIncludedResponse>? = null
        var companies: Map<String, CompanyIncludedResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // No null check here: a JSON null or an absent key leaves the map null, and a
                // repeated key replaces the earlier map.
                0 -> users = usersAdapter.fromJson(reader)
                1 -> projects = projectsAdapter.fromJson(reader)
                2 -> companies = companiesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty JSON object yields IncludedData with all three maps null.
        return ActivityResponse.IncludedData(
            users = users,
            projects = projects,
            companies = companies
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ActivityResponse.IncludedData?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null map is passed to its adapter as it is, so how it appears in the output depends on
        // that adapter and on the writer's null settings.
        writer.beginObject()
        writer.name("users")
        usersAdapter.toJson(writer, value.users)
        writer.name("projects")
        projectsAdapter.toJson(writer, value.projects)
        writer.name("companies")
        companiesAdapter.toJson(writer, value.companies)
        writer.endObject()
    }
}
