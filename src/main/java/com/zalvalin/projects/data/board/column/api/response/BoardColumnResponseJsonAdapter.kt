/*
 * Converts a board column between its JSON object form and a BoardColumnResponse, reading and
 * writing thirteen named properties. The constructor asks Moshi for one delegate adapter per value
 * type, and both fromJson and toJson route each property through the delegate for its type.
 * fromJson collects values into local nullable slots while scanning the object and builds the
 * response only after the object is closed and every required slot is filled. defaultTasklist is
 * the only property allowed to be null or absent, and toJson writes all thirteen keys in a fixed
 * order.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoardColumnResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardColumnResponse>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; inserting or reordering a name without renumbering the
     * branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "displayOrder", "sortOrder", "dateUpdated", "defaultTasklist",
        "projectId", "sort", "canEdit", "id", "color", "deleted", "canAddCards", "stats"
    )

    /**
     * One String delegate serves name, sortOrder, dateUpdated, sort and color; the "name" label is
     * only the field name passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Looked up by the primitive int type, because displayOrder is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE,
        emptySet(),
        "displayOrder"
    )

    /**
     * Both fromJson and toJson use this delegate with no null check of their own, so a JSON null
     * or a null property passes straight through it.
     */
    private val nullableDefaultTasklistAdapter: JsonAdapter<BoardColumnResponse.DefaultTasklist?> =
        moshi.adapter(
            BoardColumnResponse.DefaultTasklist::class.java,
            emptySet(),
            "defaultTasklist"
        )

    /**
     * Shared by projectId and id, which are both non-null Long values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        java.lang.Long.TYPE,
        emptySet(),
        "projectId"
    )

    /**
     * Shared by canEdit, deleted and canAddCards.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        java.lang.Boolean.TYPE,
        emptySet(),
        "canEdit"
    )

    private val statsAdapter: JsonAdapter<BoardColumnResponse.Stats> = moshi.adapter(
        BoardColumnResponse.Stats::class.java,
        emptySet(),
        "stats"
    )

    override fun toString(): String {
        // The capacity is the exact result length: 21 characters for "GeneratedJsonAdapter(", 19
        // for the class name and 1 for the closing parenthesis, which makes 41.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("BoardColumnResponse").append(')')
        return sb.toString()
    }

    /**
     * Reads one object in a single pass, so keys may come in any order; if a key appears twice,
     * the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BoardColumnResponse {
        reader.beginObject()
        // Null in these slots means the key has not been read yet; the checks after endObject rely
        // on this.
        var name: String? = null
        var displayOrder: Int? = null
        var sortOrder: String? = null
        var dateUpdated: String? = null
        var defaultTasklist: BoardColumnResponse.DefaultTasklist? = null
        var projectId: Long? = null
        var sort: String? = null
        var canEdit: Boolean? = null
        var id: Long? = null
        var color: String? = null
        var deleted: Boolean? = null
        var canAddCards: Boolean? = null
        var stats: BoardColumnResponse.Stats? = null
        while (reader.hasNext()) {
            // Returns the index of a matching name in options, or -1 for any key that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, including nested
                    // objects or arrays, so extra server fields do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A key that is present but holds null fails right away with the reader's
                    // current path, before any later keys are read; for example "color": null
                    // stops parsing at that key.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    displayOrder = intAdapter.fromJson(reader)
                    if (displayOrder == null) {
                        throw Util.unexpectedNull("displayOrder", "displayOrder", reader)
                    }
                }
                2 -> {
                    sortOrder = stringAdapter.fromJson(reader)
                    if (sortOrder == null) {
                        throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
                    }
                }
                3 -> {
                    dateUpdated = stringAdapter.fromJson(reader)
                    if (dateUpdated == null) {
                        throw Util.unexpectedNull("dateUpdated", "dateUpdated", reader)
                    }
                }
                4 -> {
                    // Left unchecked, so "defaultTasklist": null and a missing key both give a
                    // null defaultTasklist.
                    defaultTasklist = nullableDefaultTasklistAdapter.fromJson(reader)
                }
                5 -> {
                    projectId = longAdapter.fromJson(reader)
                    if (projectId == null) {
                        throw Util.unexpectedNull("projectId", "projectId", reader)
                    }
                }
                6 -> {
                    sort = stringAdapter.fromJson(reader)
                    if (sort == null) {
                        throw Util.unexpectedNull("sort", "sort", reader)
                    }
                }
                7 -> {
                    canEdit = booleanAdapter.fromJson(reader)
                    if (canEdit == null) {
                        throw Util.unexpectedNull("canEdit", "canEdit", reader)
                    }
                }
                8 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                9 -> {
                    color = stringAdapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color", reader)
                    }
                }
                10 -> {
                    deleted = booleanAdapter.fromJson(reader)
                    if (deleted == null) {
                        throw Util.unexpectedNull("deleted", "deleted", reader)
                    }
                }
                11 -> {
                    canAddCards = booleanAdapter.fromJson(reader)
                    if (canAddCards == null) {
                        throw Util.unexpectedNull("canAddCards", "canAddCards", reader)
                    }
                }
                12 -> {
                    stats = statsAdapter.fromJson(reader)
                    if (stats == null) {
                        throw Util.unexpectedNull("stats", "stats", reader)
                    }
                }
            }
        }
        // Must come before the missing checks, because it consumes the closing brace and confirms
        // that the object ended properly.
        reader.endObject()
        // These checks run in declaration order, so when several keys are missing only the first
        // one, starting with name, is reported.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (displayOrder == null) {
            throw Util.missingProperty("displayOrder", "displayOrder", reader)
        }
        if (sortOrder == null) {
            throw Util.missingProperty("sortOrder", "sortOrder", reader)
        }
        if (dateUpdated == null) {
            throw Util.missingProperty("dateUpdated", "dateUpdated", reader)
        }
        if (projectId == null) {
            throw Util.missingProperty("projectId", "projectId", reader)
        }
        if (sort == null) {
            throw Util.missingProperty("sort", "sort", reader)
        }
        if (canEdit == null) {
            throw Util.missingProperty("canEdit", "canEdit", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (color == null) {
            throw Util.missingProperty("color", "color", reader)
        }
        if (deleted == null) {
            throw Util.missingProperty("deleted", "deleted", reader)
        }
        if (canAddCards == null) {
            throw Util.missingProperty("canAddCards", "canAddCards", reader)
        }
        if (stats == null) {
            throw Util.missingProperty("stats", "stats", reader)
        }
        // Arguments are positional, so their order must match the primary constructor of
        // BoardColumnResponse.
        return BoardColumnResponse(
            name,
            displayOrder,
            sortOrder,
            dateUpdated,
            defaultTasklist,
            projectId,
            sort,
            canEdit,
            id,
            color,
            deleted,
            canAddCards,
            stats
        )
    }

    /**
     * Writing a null value is rejected; a caller that has to emit null needs the nullSafe()
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: BoardColumnResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the same order as options, and all thirteen are emitted even
        // when defaultTasklist is null.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("displayOrder")
        intAdapter.toJson(writer, value_.displayOrder)
        writer.name("sortOrder")
        stringAdapter.toJson(writer, value_.sortOrder)
        writer.name("dateUpdated")
        stringAdapter.toJson(writer, value_.dateUpdated)
        writer.name("defaultTasklist")
        nullableDefaultTasklistAdapter.toJson(writer, value_.defaultTasklist)
        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)
        writer.name("sort")
        stringAdapter.toJson(writer, value_.sort)
        writer.name("canEdit")
        booleanAdapter.toJson(writer, value_.canEdit)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.name("canAddCards")
        booleanAdapter.toJson(writer, value_.canAddCards)
        writer.name("stats")
        statsAdapter.toJson(writer, value_.stats)
        writer.endObject()
    }
}
