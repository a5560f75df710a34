/*
 * Converts ProjectResponse.IncludedData to and from a JSON object of up to five optional lookup
 * tables, each a string-keyed map of companies, tags, project categories, project updates or
 * users. Each table gets its own map adapter, built once in the constructor from the Moshi
 * instance and then reused, and decoding each entry's value is left to whatever adapter that Moshi
 * instance supplies for the value type. fromJson fills five local variables in whatever order the
 * names arrive and builds the object after endObject, and toJson writes the same five names in a
 * fixed order.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.tag.api.response.TagResponse

class ProjectResponse_IncludedDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectResponse.IncludedData>() {
  /**
   * selectName returns the index of a name in this list, so the order here must match the 0 to 4
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("companies", "tags",
      "projectCategories", "projectUpdates", "users")

  private val nullableMapOfStringCompanyIncludedResponseAdapter: JsonAdapter<Map<String,
      CompanyIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, CompanyIncludedResponse::class.java), emptySet(), "companies")

  private val nullableMapOfStringTagResponseAdapter: JsonAdapter<Map<String, TagResponse>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TagResponse::class.java), emptySet(), "tags")

  private val nullableMapOfStringProjectCategoryAdapter: JsonAdapter<Map<String,
      ProjectResponse.ProjectCategory>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, ProjectResponse.ProjectCategory::class.java), emptySet(),
      "projectCategories")

  private val nullableMapOfStringProjectUpdateAdapter: JsonAdapter<Map<String,
      ProjectResponse.ProjectUpdate>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, ProjectResponse.ProjectUpdate::class.java), emptySet(), "projectUpdates")

  private val nullableMapOfStringPersonIncludedResponseAdapter: JsonAdapter<Map<String,
      PersonIncludedResponse>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, PersonIncludedResponse::class.java), emptySet(), "users")

  /**
   * 50 = 21 for the prefix + 28 for ProjectResponse.IncludedData + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ProjectResponse.IncludedData").append(')')
    }

  override fun fromJson(reader: JsonReader): ProjectResponse.IncludedData {
    var companies: Map<String, CompanyIncludedResponse>? = null
    var tags: Map<String, TagResponse>? = null
    var projectCategories: Map<String, ProjectResponse.ProjectCategory>? = null
    var projectUpdates: Map<String, ProjectResponse.ProjectUpdate>? = null
    var users: Map<String, PersonIncludedResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Every table is nullable: a key that is absent, or present with JSON null, leaves its
      // variable null, and a repeated key keeps only the last value read.
      when (reader.selectName(options)) {
        0 -> companies = nullableMapOfStringCompanyIncludedResponseAdapter.fromJson(reader)
        1 -> tags = nullableMapOfStringTagResponseAdapter.fromJson(reader)
        2 -> projectCategories =
            nullableMapOfStringProjectCategoryAdapter.fromJson(reader)
        3 -> projectUpdates = nullableMapOfStringProjectUpdateAdapter.fromJson(reader)
        4 -> users = nullableMapOfStringPersonIncludedResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no required-property checks here, so an empty object {} yields IncludedData with
    // all five tables null.
    return ProjectResponse.IncludedData(
        companies = companies,
        tags = tags,
        projectCategories = projectCategories,
        projectUpdates = projectUpdates,
        users = users
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectResponse.IncludedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All five names are written even when a map is null, and whether that null reaches the output
    // is left to the writer's serializeNulls setting.
    writer.name("companies")
    nullableMapOfStringCompanyIncludedResponseAdapter.toJson(writer, value_.companies)
    writer.name("tags")
    nullableMapOfStringTagResponseAdapter.toJson(writer, value_.tags)
    writer.name("projectCategories")
    nullableMapOfStringProjectCategoryAdapter.toJson(writer, value_.projectCategories)
    writer.name("projectUpdates")
    nullableMapOfStringProjectUpdateAdapter.toJson(writer, value_.projectUpdates)
    writer.name("users")
    nullableMapOfStringPersonIncludedResponseAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
