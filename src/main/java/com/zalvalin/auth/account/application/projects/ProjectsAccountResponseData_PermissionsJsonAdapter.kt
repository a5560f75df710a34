/*
 * Converts the JSON object for ProjectsAccountResponseData.Permissions to and from that type with
 * Moshi, where each of the six keys must hold a boolean. fromJson reads the object once into
 * nullable locals. After endObject it rejects any key that never appeared, and only then builds
 * Permissions. toJson writes the six keys back in a fixed order. One boolean adapter, taken from
 * the Moshi instance at construction, serves both directions and all six properties.
 */
package com.zalvalin.auth.account.application.projects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectsAccountResponseData_PermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectsAccountResponseData.Permissions>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches 0 to 5
     * in fromJson must keep the same order; adding a key means adding both an entry here and a
     * branch there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("canAddProjects", "canManagePortfolio", "canAccessTemplates", "canManagePeople", "canAccessPortfolio", "canAccessCalendar")

    /**
     * Looked up once under the first key's name, yet shared by all six properties in both fromJson
     * and toJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "canAddProjects")

    override fun fromJson(reader: JsonReader): ProjectsAccountResponseData.Permissions {
        reader.beginObject()
        // Locals start as null so that after the loop null means the key never appeared; false is
        // still a present value.
        var canAddProjects: Boolean? = null
        var canManagePortfolio: Boolean? = null
        var canAccessTemplates: Boolean? = null
        var canManagePeople: Boolean? = null
        var canAccessPortfolio: Boolean? = null
        var canAccessCalendar: Boolean? = null

        while (reader.hasNext()) {
            // Keys may arrive in any order; if a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming a name that is not in options, so
                    // the name and then its value are skipped; {"extra":1} is ignored rather than
                    // failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    canAddProjects = booleanAdapter.fromJson(reader)
                    // A JSON null for a required boolean stops parsing here, before the rest of
                    // the object is read, with an exception naming the key and the reader's path.
                    if (canAddProjects == null) {
                        throw Util.unexpectedNull("canAddProjects", "canAddProjects", reader)
                    }
                }
                1 -> {
                    canManagePortfolio = booleanAdapter.fromJson(reader)
                    if (canManagePortfolio == null) {
                        throw Util.unexpectedNull("canManagePortfolio", "canManagePortfolio", reader)
                    }
                }
                2 -> {
                    canAccessTemplates = booleanAdapter.fromJson(reader)
                    if (canAccessTemplates == null) {
                        throw Util.unexpectedNull("canAccessTemplates", "canAccessTemplates", reader)
                    }
                }
                3 -> {
                    canManagePeople = booleanAdapter.fromJson(reader)
                    if (canManagePeople == null) {
                        throw Util.unexpectedNull("canManagePeople", "canManagePeople", reader)
                    }
                }
                4 -> {
                    canAccessPortfolio = booleanAdapter.fromJson(reader)
                    if (canAccessPortfolio == null) {
                        throw Util.unexpectedNull("canAccessPortfolio", "canAccessPortfolio", reader)
                    }
                }
                5 -> {
                    canAccessCalendar = booleanAdapter.fromJson(reader)
                    if (canAccessCalendar == null) {
                        throw Util.unexpectedNull("canAccessCalendar", "canAccessCalendar", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after the whole object is consumed;
        // {"canAddProjects":true} passes the loop but fails here on canManagePortfolio, the first
        // absent key in this check order.
        if (canAddProjects == null) {
            throw Util.missingProperty("canAddProjects", "canAddProjects", reader)
        }
        if (canManagePortfolio == null) {
            throw Util.missingProperty("canManagePortfolio", "canManagePortfolio", reader)
        }
        if (canAccessTemplates == null) {
            throw Util.missingProperty("canAccessTemplates", "canAccessTemplates", reader)
        }
        if (canManagePeople == null) {
            throw Util.missingProperty("canManagePeople", "canManagePeople", reader)
        }
        if (canAccessPortfolio == null) {
            throw Util.missingProperty("canAccessPortfolio", "canAccessPortfolio", reader)
        }
        if (canAccessCalendar == null) {
            throw Util.missingProperty("canAccessCalendar", "canAccessCalendar", reader)
        }

        // The checks above smart-cast every local to non-null, so each property gets the value
        // read from JSON and no default is used.
        return ProjectsAccountResponseData.Permissions(
                canAddProjects = canAddProjects,
                canManagePortfolio = canManagePortfolio,
                canAccessTemplates = canAccessTemplates,
                canManagePeople = canManagePeople,
                canAccessPortfolio = canAccessPortfolio,
                canAccessCalendar = canAccessCalendar
        )
    }

    override fun toJson(writer: JsonWriter, value: ProjectsAccountResponseData.Permissions?) {
        // This adapter cannot write a null Permissions; wrapping it with nullSafe() makes the
        // wrapper emit a JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All six keys are written every time, in this order, so the output can be read back
        // through fromJson.
        writer.name("canAddProjects")
        booleanAdapter.toJson(writer, value.canAddProjects)
        writer.name("canManagePortfolio")
        booleanAdapter.toJson(writer, value.canManagePortfolio)
        writer.name("canAccessTemplates")
        booleanAdapter.toJson(writer, value.canAccessTemplates)
        writer.name("canManagePeople")
        booleanAdapter.toJson(writer, value.canManagePeople)
        writer.name("canAccessPortfolio")
        booleanAdapter.toJson(writer, value.canAccessPortfolio)
        writer.name("canAccessCalendar")
        booleanAdapter.toJson(writer, value.canAccessCalendar)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns the fixed text GeneratedJsonAdapter(ProjectsAccountResponseData.Permissions);
        // the builder's argument only sets its starting capacity.
        val sb = StringBuilder(61).append("GeneratedJsonAdapter(")
        return sb.append("ProjectsAccountResponseData.Permissions").append(')').toString()
    }
}
