/*
 * Converts the Preferences part of the account info response to and from a JSON object with three
 * optional health label strings. Reading walks the object's names, matches each against a fixed
 * option table and passes the value to one shared nullable string adapter. Writing emits the same
 * three names in a fixed order through that adapter. Neither direction requires any field to be
 * present or non-null.
 */
package com.zalvalin.projects.data.me.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "UNCHECKED_CAST")
public class ProjectsAccountInfoResponse_PreferencesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProjectsAccountInfoResponse.Preferences>() {
    /**
     * Index order here is the case order in fromJson: 0 green, 1 amber, 2 red. Reordering one
     * without the other would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("projectHealthGreenLabel",
            "projectHealthAmberLabel", "projectHealthRedLabel")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "projectHealthGreenLabel")

    public override fun fromJson(reader: JsonReader): ProjectsAccountInfoResponse.Preferences {
      var projectHealthGreenLabel: String? = null
      var projectHealthAmberLabel: String? = null
      var projectHealthRedLabel: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName gives -1 for any name outside options and leaves that name unread, so the -1
        // branch must skip both the name and its value. A repeated key overwrites the earlier
        // value, and an absent key leaves its label null.
        when (reader.selectName(options)) {
          0 -> projectHealthGreenLabel = nullableStringAdapter.fromJson(reader)
          1 -> projectHealthAmberLabel = nullableStringAdapter.fromJson(reader)
          2 -> projectHealthRedLabel = nullableStringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return ProjectsAccountInfoResponse.Preferences(
          projectHealthGreenLabel = projectHealthGreenLabel,
          projectHealthAmberLabel = projectHealthAmberLabel,
          projectHealthRedLabel = projectHealthRedLabel
      )
    }

    public override fun toJson(writer: JsonWriter, value: ProjectsAccountInfoResponse.Preferences?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("projectHealthGreenLabel")
      nullableStringAdapter.toJson(writer, value.projectHealthGreenLabel)
      writer.name("projectHealthAmberLabel")
      nullableStringAdapter.toJson(writer, value.projectHealthAmberLabel)
      writer.name("projectHealthRedLabel")
      nullableStringAdapter.toJson(writer, value.projectHealthRedLabel)
      writer.endObject()
    }

    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ProjectsAccountInfoResponse.Preferences")
            .append(')') }
}
