/*
 * Converts ProjectsAccountData to and from JSON objects through Moshi. The constructor fetches one
 * delegate adapter per field type, with one nullable-string adapter shared by the three optional
 * date strings. fromJson collects values into locals by key index and builds the object at the
 * end, while toJson writes every field in declaration order.
 */
package com.zalvalin.launchpad.entity.account.application.projects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ProjectsAccountDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectsAccountData>() {
  /**
   * List order sets the indices that selectName returns, so createdAt is 0 and preferences is 6;
   * reordering requires matching when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "createdAt",
      "lastLogin",
      "lastChangedOn",
      "invitedDate",
      "localizationSettings",
      "permissions",
      "preferences",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "createdAt",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "lastLogin",
  )

  private val nullableProjectsLocalizationSettingsAdapter:
      JsonAdapter<ProjectsLocalizationSettings?> =
      moshi.adapter(ProjectsLocalizationSettings::class.java, emptySet(),
      "localizationSettings")

  private val userPermissionsAdapter: JsonAdapter<UserPermissions> = moshi.adapter(
      UserPermissions::class.java,
      emptySet(),
      "permissions",
  )

  private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
      moshi.adapter(UserPreferences::class.java, emptySet(), "preferences")

  /**
   * Each local starts null, so an absent key leaves an optional field null; required fields are
   * checked only after the whole object is read.
   */
  public override fun fromJson(reader: JsonReader): ProjectsAccountData {
    var createdAt: String? = null
    var lastLogin: String? = null
    var lastChangedOn: String? = null
    var invitedDate: String? = null
    var localizationSettings: ProjectsLocalizationSettings? = null
    var permissions: UserPermissions? = null
    var preferences: UserPreferences? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unlisted key; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit null for createdAt fails here with unexpectedNull, while an absent key fails
        // later with missingProperty.
        0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        1 -> lastLogin = nullableStringAdapter.fromJson(reader)
        2 -> lastChangedOn = nullableStringAdapter.fromJson(reader)
        3 -> invitedDate = nullableStringAdapter.fromJson(reader)
        4 -> localizationSettings = nullableProjectsLocalizationSettingsAdapter.fromJson(reader)
        5 -> permissions = userPermissionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("permissions", "permissions", reader)
        6 -> preferences = nullableUserPreferencesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both name and value must be consumed so the reader lands on the next key; nested
          // objects or arrays are skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"createdAt":"x"} reads through endObject, then throws missingProperty for
    // permissions here, with all optional fields left null.
    return ProjectsAccountData(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        lastLogin = lastLogin,
        lastChangedOn = lastChangedOn,
        invitedDate = invitedDate,
        localizationSettings = localizationSettings,
        permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
        preferences = preferences,
    )
  }

  /**
   * Null is rejected; callers needing nulls use the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value: ProjectsAccountData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven names are written even for null values; Moshi's JsonWriter drops those null
    // entries unless serializeNulls is on.
    writer.beginObject()
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("lastLogin")
    nullableStringAdapter.toJson(writer, value.lastLogin)
    writer.name("lastChangedOn")
    nullableStringAdapter.toJson(writer, value.lastChangedOn)
    writer.name("invitedDate")
    nullableStringAdapter.toJson(writer, value.invitedDate)
    writer.name("localizationSettings")
    nullableProjectsLocalizationSettingsAdapter.toJson(writer, value.localizationSettings)
    writer.name("permissions")
    userPermissionsAdapter.toJson(writer, value.permissions)
    writer.name("preferences")
    nullableUserPreferencesAdapter.toJson(writer, value.preferences)
    writer.endObject()
  }

  /**
   * Capacity 41 matches the output: 21 prefix characters, 19 of the class name, one parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProjectsAccountData").append(')')
  }
}
