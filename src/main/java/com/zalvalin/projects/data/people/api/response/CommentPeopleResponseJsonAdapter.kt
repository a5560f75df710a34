/*
 * Turns a JSON object into CommentPeopleResponse and back, reading keys in any order and writing
 * them in a fixed one. fromJson matches each name against options, reads the value with the shared
 * Long or Boolean adapter and keeps it in a nullable local until the object ends. The constructor
 * call then demands all seven values. toJson writes the seven names in the order options lists
 * them.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CommentPeopleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentPeopleResponse>() {
    /**
     * A name's position in this list is the branch number selectName returns in fromJson, so
     * reordering names here must be matched in the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "isFollowingComments",
            "isInNotifyDefaults", "isResponsible", "isInPrivacy",
            "isInCompanyCommentFollowers", "isInTeamCommentFollowers")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One Boolean adapter serves all six flag fields, for reading and writing alike.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFollowingComments")

    override fun fromJson(reader: JsonReader): CommentPeopleResponse {
        reader.beginObject()
        // Each local starts null, so a null left after the loop means the key never appeared,
        // which raises missingProperty rather than taking a default.
        var id: Long? = null
        var isFollowingComments: Boolean? = null
        var isInNotifyDefaults: Boolean? = null
        var isResponsible: Boolean? = null
        var isInPrivacy: Boolean? = null
        var isInCompanyCommentFollowers: Boolean? = null
        var isInTeamCommentFollowers: Boolean? = null
        while (reader.hasNext()) {
            // Returns the name's index in options, or -1 for an unknown name; a repeated key
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded, so extra fields in the JSON do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // Any null from the adapter throws unexpectedNull here, so a present key never
                // leaves id null; only an absent key does.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)

                1 -> isFollowingComments = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isFollowingComments",
                        "isFollowingComments", reader)

                2 -> isInNotifyDefaults = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isInNotifyDefaults",
                        "isInNotifyDefaults", reader)

                3 -> isResponsible = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isResponsible", "isResponsible",
                        reader)

                4 -> isInPrivacy = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isInPrivacy", "isInPrivacy",
                        reader)

                5 -> isInCompanyCommentFollowers = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isInCompanyCommentFollowers",
                        "isInCompanyCommentFollowers", reader)

                6 -> isInTeamCommentFollowers = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isInTeamCommentFollowers",
                        "isInTeamCommentFollowers", reader)
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so with several keys absent the error names the
        // first one, id before any flag.
        return CommentPeopleResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            isFollowingComments = isFollowingComments ?: throw missingProperty("isFollowingComments",
                "isFollowingComments", reader),
            isInNotifyDefaults = isInNotifyDefaults ?: throw missingProperty("isInNotifyDefaults",
                "isInNotifyDefaults", reader),
            isResponsible = isResponsible ?: throw missingProperty("isResponsible",
                "isResponsible", reader),
            isInPrivacy = isInPrivacy ?: throw missingProperty("isInPrivacy", "isInPrivacy",
                reader),
            isInCompanyCommentFollowers = isInCompanyCommentFollowers
                ?: throw missingProperty("isInCompanyCommentFollowers",
                    "isInCompanyCommentFollowers", reader),
            isInTeamCommentFollowers = isInTeamCommentFollowers
                ?: throw missingProperty("isInTeamCommentFollowers",
                    "isInTeamCommentFollowers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentPeopleResponse?) {
        // A null cannot be written as this type.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are always written, in options order, since no field can be null.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("isFollowingComments")
        booleanAdapter.toJson(writer, value_.isFollowingComments)
        writer.name("isInNotifyDefaults")
        booleanAdapter.toJson(writer, value_.isInNotifyDefaults)
        writer.name("isResponsible")
        booleanAdapter.toJson(writer, value_.isResponsible)
        writer.name("isInPrivacy")
        booleanAdapter.toJson(writer, value_.isInPrivacy)
        writer.name("isInCompanyCommentFollowers")
        booleanAdapter.toJson(writer, value_.isInCompanyCommentFollowers)
        writer.name("isInTeamCommentFollowers")
        booleanAdapter.toJson(writer, value_.isInTeamCommentFollowers)
        writer.endObject()
    }

    /**
     * 43 is only the builder's initial capacity; the resulting text does not depend on it.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CommentPeopleResponse")
        append(')')
    }
}
