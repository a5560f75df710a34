/*
 * Converts DeskAccountData to and from a JSON object with Moshi. fromJson matches each key against
 * a fixed Options list and hands the value to a per-type adapter fetched once from Moshi at
 * construction. It builds the object only after the whole JSON object is consumed. createdAt,
 * localizationSettings and permissions must be present and non-null, while the other three may be
 * absent or null. toJson writes all six keys in a fixed order.
 */
package com.zalvalin.launchpad.entity.account.application.desk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * The child adapters are resolved once, in the constructor, and reused on every read and write.
 */
class DeskAccountDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeskAccountData>() {
    /**
     * Index order matters: selectName returns the position of a matched key, and the when in
     * fromJson maps 0 to 5 onto fields, so reordering these names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "createdAt",
            "lastLogin",
            "lastChangedOn",
            "localizationSettings",
            "permissions",
            "preferences")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "createdAt")

    /**
     * Same Moshi lookup as stringAdapter; only the declared Kotlin type differs, so a null read
     * through it is stored instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lastLogin")

    private val deskLocalizationSettingsAdapter: JsonAdapter<DeskLocalizationSettings> =
            moshi.adapter(DeskLocalizationSettings::class.java, emptySet(), "localizationSettings")

    private val deskUserPermissionsAdapter: JsonAdapter<DeskUserPermissions> = moshi.adapter(
            DeskUserPermissions::class.java, emptySet(), "permissions")

    private val nullableDeskUserPreferencesAdapter: JsonAdapter<DeskUserPreferences?> =
            moshi.adapter(DeskUserPreferences::class.java, emptySet(), "preferences")

    /**
     * 37 is exactly the length of the text built here: 21 for the prefix, 15 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DeskAccountData").append(')')
    }

    /**
     * Locals start null so that an unseen key can be told apart after the loop; a repeated key
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): DeskAccountData {
        var createdAt: String? = null
        var lastLogin: String? = null
        var lastChangedOn: String? = null
        var localizationSettings: DeskLocalizationSettings? = null
        var permissions: DeskUserPermissions? = null
        var preferences: DeskUserPreferences? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, with the reader's path, while a
                // missing key is caught after the loop by missingProperty.
                0 -> createdAt = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("createdAt", "createdAt", reader)
                1 -> lastLogin = nullableStringAdapter.fromJson(reader)
                2 -> lastChangedOn = nullableStringAdapter.fromJson(reader)
                3 -> localizationSettings = deskLocalizationSettingsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("localizationSettings", "localizationSettings",
                                reader)
                4 -> permissions = deskUserPermissionsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("permissions", "permissions", reader)

                5 -> preferences = nullableDeskUserPreferencesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nullable fields pass through as read, so an absent lastLogin and an explicit null both
        // end up null.
        return DeskAccountData(
                createdAt = createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
                lastLogin = lastLogin,
                lastChangedOn = lastChangedOn,
                localizationSettings = localizationSettings
                        ?: throw missingProperty("localizationSettings", "localizationSettings",
                                reader),
                permissions = permissions
                        ?: throw missingProperty("permissions", "permissions", reader),
                preferences = preferences
        )
    }

    /**
     * Keys are written in the same order as options, including the three nullable ones; nested
     * objects are written by their own adapters.
     */
    override fun toJson(writer: JsonWriter, value_: DeskAccountData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("lastLogin")
        nullableStringAdapter.toJson(writer, value_.lastLogin)
        writer.name("lastChangedOn")
        nullableStringAdapter.toJson(writer, value_.lastChangedOn)
        writer.name("localizationSettings")
        deskLocalizationSettingsAdapter.toJson(writer, value_.localizationSettings)
        writer.name("permissions")
        deskUserPermissionsAdapter.toJson(writer, value_.permissions)
        writer.name("preferences")
        nullableDeskUserPreferencesAdapter.toJson(writer, value_.preferences)
        writer.endObject()
    }
}
