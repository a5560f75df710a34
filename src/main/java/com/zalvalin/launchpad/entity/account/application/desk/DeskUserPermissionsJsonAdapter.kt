/*
 * Reads and writes DeskUserPermissions as a JSON object of seven required boolean flags, using the
 * Moshi streaming reader and writer. fromJson matches each key against a fixed option table and
 * passes every matched value through one shared Boolean adapter into a nullable local. It builds
 * the object only after endObject, once all seven locals are set. toJson writes the same seven
 * keys in a fixed order. Neither direction accepts null: a null JSON value, an absent key or a
 * null object argument ends in an exception rather than a default.
 */
package com.zalvalin.launchpad.entity.account.application.desk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeskUserPermissionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeskUserPermissions>() {

    /**
     * Positions in this list are the indexes that selectName returns and that the when branches
     * below depend on, so adding or reordering a name means changing the matching branch with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isAdmin", "isAppOwner",
        "isMemberOfOwnerCompany", "isPartTime", "isDeskAdmin", "canAddProjects", "canManagePeople")

    /**
     * One Boolean adapter is reused for all seven fields, in both reading and writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        Util.NO_ANNOTATIONS, "isAdmin")

    /**
     * Capacity 41 is exactly the length of the built text: 21 characters for the prefix, 19 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeskUserPermissions").append(')')
    }

    override fun fromJson(reader: JsonReader): DeskUserPermissions {
        var isAdmin: Boolean? = null
        var isAppOwner: Boolean? = null
        var isMemberOfOwnerCompany: Boolean? = null
        var isPartTime: Boolean? = null
        var isDeskAdmin: Boolean? = null
        var canAddProjects: Boolean? = null
        var canManagePeople: Boolean? = null
        reader.beginObject()
        // Keys may arrive in any order, and a key seen twice keeps its last value, so isAdmin
        // false followed by isAdmin true gives true.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not one of the seven, so its name and its whole value,
                    // nested objects included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once instead of leaving the local unset, and
                // every branch below follows the same rule.
                0 -> isAdmin =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdmin", "isAdmin",
                                                                            reader)
                1 -> isAppOwner =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAppOwner",
                                                                            "isAppOwner", reader)
                2 -> isMemberOfOwnerCompany = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMemberOfOwnerCompany", "isMemberOfOwnerCompany",
                                            reader)
                3 -> isPartTime =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPartTime",
                                                                            "isPartTime", reader)
                4 -> isDeskAdmin =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeskAdmin",
                                                                            "isDeskAdmin", reader)
                5 -> canAddProjects =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canAddProjects",
                                                                            "canAddProjects",
                                                                            reader)
                6 -> canManagePeople =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canManagePeople",
                                                                            "canManagePeople",
                                                                            reader)
                else -> {}
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared; for example {"isAdmin":true}
        // alone throws the missing-property error for isAppOwner, the first unset field checked in
        // argument order.
        return DeskUserPermissions(isAdmin = isAdmin ?: throw Util.missingProperty("isAdmin", "isAdmin",
                                                                              reader),
                                   isAppOwner = isAppOwner ?: throw Util.missingProperty("isAppOwner",
                                                                                    "isAppOwner",
                                                                                    reader),
                                   isMemberOfOwnerCompany = isMemberOfOwnerCompany
            ?: throw Util.missingProperty("isMemberOfOwnerCompany", "isMemberOfOwnerCompany", reader),
                                   isPartTime = isPartTime ?: throw Util.missingProperty("isPartTime",
                                       "isPartTime", reader),
                                   isDeskAdmin = isDeskAdmin ?: throw Util.missingProperty("isDeskAdmin",
                                       "isDeskAdmin", reader),
                                   canAddProjects = canAddProjects
                                       ?: throw Util.missingProperty("canAddProjects", "canAddProjects",
                                                                reader),
                                   canManagePeople = canManagePeople
                                       ?: throw Util.missingProperty("canManagePeople", "canManagePeople",
                                                                reader))
    }

    override fun toJson(writer: JsonWriter, value_: DeskUserPermissions?) {
        // Null is refused rather than written, so callers that need null output must go through
        // the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAdmin")
        booleanAdapter.toJson(writer, value_.isAdmin)
        writer.name("isAppOwner")
        booleanAdapter.toJson(writer, value_.isAppOwner)
        writer.name("isMemberOfOwnerCompany")
        booleanAdapter.toJson(writer, value_.isMemberOfOwnerCompany)
        writer.name("isPartTime")
        booleanAdapter.toJson(writer, value_.isPartTime)
        writer.name("isDeskAdmin")
        booleanAdapter.toJson(writer, value_.isDeskAdmin)
        writer.name("canAddProjects")
        booleanAdapter.toJson(writer, value_.canAddProjects)
        writer.name("canManagePeople")
        booleanAdapter.toJson(writer, value_.canManagePeople)
        writer.endObject()
    }
}
