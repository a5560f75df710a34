/*
 * Reads and writes PersonResponse.Permissions, a JSON object of four required boolean flags.
 * fromJson scans keys in any order and keeps each flag in a nullable local. It builds the object
 * only once all four have been seen. toJson writes the four flags in a fixed order, and one
 * boolean adapter serves every flag.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PersonResponse_PermissionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PersonResponse.Permissions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("canManagePeople",
      "canAddProjects", "canAccessTemplates", "canAccessCalendar")

  /**
   * The adapter is looked up for the primitive boolean type, so it yields only true or false, and
   * a JSON null is rejected rather than turned into a default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "canManagePeople")

  public override fun fromJson(reader: JsonReader): PersonResponse.Permissions {
    // The locals start as null so that "never seen" can be told apart from false, and a missing
    // flag is not defaulted to false.
    var canManagePeople: Boolean? = null
    var canAddProjects: Boolean? = null
    var canAccessTemplates: Boolean? = null
    var canAccessCalendar: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A flag sent as null throws at once, naming the property that failed.
        0 -> canManagePeople = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canManagePeople", "canManagePeople", reader)
        1 -> canAddProjects = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canAddProjects", "canAddProjects", reader)
        2 -> canAccessTemplates = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canAccessTemplates", "canAccessTemplates", reader)
        3 -> canAccessCalendar = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canAccessCalendar", "canAccessCalendar", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"canManagePeople":true,"canAddProjects":false,"canAccessTemplates":true}
    // leaves canAccessCalendar null, so missingProperty throws instead of an object being
    // returned.
    return PersonResponse.Permissions(
        canManagePeople = canManagePeople ?: throw Util.missingProperty("canManagePeople",
            "canManagePeople", reader), 
        canAddProjects = canAddProjects ?: throw Util.missingProperty("canAddProjects",
            "canAddProjects", reader), 
        canAccessTemplates = canAccessTemplates ?: throw
            Util.missingProperty("canAccessTemplates", "canAccessTemplates", reader), 
        canAccessCalendar = canAccessCalendar ?: throw Util.missingProperty("canAccessCalendar",
            "canAccessCalendar", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PersonResponse.Permissions?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canManagePeople")
    booleanAdapter.toJson(writer, value_.canManagePeople)

    writer.name("canAddProjects")
    booleanAdapter.toJson(writer, value_.canAddProjects)

    writer.name("canAccessTemplates")
    booleanAdapter.toJson(writer, value_.canAccessTemplates)

    writer.name("canAccessCalendar")
    booleanAdapter.toJson(writer, value_.canAccessCalendar)

    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PersonResponse.Permissions").append(')') }
}
