/*
 * Converts between JSON objects and CommentResponse values through Moshi, mapping JSON keys such
 * as "commentableId", "nrNotifiedPeople" and "private" onto the properties parentId,
 * notifiedPeopleCount and isPrivate. Child adapters taken from the Moshi instance at construction
 * handle each field type and are shared by reading and writing. Reading collects each field into a
 * nullable local, checks after the object ends that every required field arrived, and then builds
 * the result with the plain constructor or, when "deleted" was absent, with a defaults constructor
 * found by reflection and cached for later calls. Writing emits all seventeen keys in a fixed
 * order under the same names that reading expects.
 */
package com.zalvalin.projects.data.comment.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.data.reaction.api.response.ReactionsData
import java.lang.reflect.Constructor

class CommentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentResponse>() {
    /**
     * Filled on the first read that lacks "deleted" and reused afterwards; volatile so other
     * threads see the stored constructor, and if two threads look it up at once both get the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CommentResponse>? = null

    /**
     * selectName returns a position in this list, so the order here must match the when branches
     * in fromJson (0 is "id", 16 is "deleted"); inserting a key in the middle shifts every later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "commentableId", "type", "author", "body", "contentType", "datetime",
            "lastChangedOn", "nrNotifiedPeople", "private", "canEdit", "canDelete",
            "attachmentsCount", "attachments", "project", "reactions", "deleted")


    /**
     * One adapter per value type is shared by all properties of that type: longAdapter reads id
     * and parentId, stringAdapter five string fields, intAdapter three counts, booleanAdapter
     * canEdit, canDelete and deleted.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "parentType")

    private val authorAdapter: JsonAdapter<BaseCommentResponse.Author> =
            moshi.adapter<BaseCommentResponse.Author>(BaseCommentResponse.Author::class.java,
            emptySet(), "author")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "notifiedPeopleCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "canEdit")

    private val listOfAttachmentAdapter: JsonAdapter<List<BaseCommentResponse.Attachment>> =
            moshi.adapter<List<BaseCommentResponse.Attachment>>(Types.newParameterizedType(List::class.java,
            BaseCommentResponse.Attachment::class.java), emptySet(), "attachments")

    private val projectAdapter: JsonAdapter<BaseCommentResponse.Project> =
            moshi.adapter<BaseCommentResponse.Project>(BaseCommentResponse.Project::class.java,
            emptySet(), "project")


    /**
     * reactions is the only property whose JSON null is kept rather than rejected.
     */
    private val nullableReactionsDataAdapter: JsonAdapter<ReactionsData> =
            moshi.adapter<ReactionsData>(ReactionsData::class.java,
            emptySet(), "reactions")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CommentResponse {
        // Starts at false, but when the key is absent this value is ignored because the defaults
        // constructor sees bit 16 of mask0 set.
        var deleted: Boolean? = false
        // -1 sets all 32 bits; bit n stands for constructor parameter n, and a set bit asks the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        // Locals stay null until their key is read, so a missing key can be told apart after the
        // loop and reported with missingProperty.
        var id: Long? = null
        var parentId: Long? = null
        var parentType: String? = null
        var author: BaseCommentResponse.Author? = null
        var body: String? = null
        var contentType: String? = null
        var dateTime: String? = null
        var lastChangedOn: String? = null
        var notifiedPeopleCount: Int? = null
        var isPrivate: Int? = null
        var canEdit: Boolean? = null
        var canDelete: Boolean? = null
        var attachmentsCount: Int? = null
        var attachments: List<BaseCommentResponse.Attachment>? = null
        var project: BaseCommentResponse.Project? = null
        var reactions: ReactionsData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once with unexpectedNull, naming both
                // the property and the JSON key, e.g. a null "commentableId" is reported as
                // parentId.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> parentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
                        "commentableId", reader)
                2 -> parentType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("parentType",
                        "type", reader)
                3 -> author = authorAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("author",
                        "author", reader)
                4 -> body = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("body", "body",
                        reader)
                5 -> contentType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("contentType",
                        "contentType", reader)
                6 -> dateTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dateTime",
                                "datetime", reader)
                7 -> lastChangedOn = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lastChangedOn",
                                "lastChangedOn", reader)
                8 -> notifiedPeopleCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("notifiedPeopleCount",
                        "nrNotifiedPeople", reader)
                9 -> isPrivate = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isPrivate",
                        "private", reader)
                10 -> canEdit = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("canEdit",
                        "canEdit", reader)
                11 -> canDelete = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("canDelete",
                        "canDelete", reader)
                12 -> attachmentsCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attachmentsCount",
                        "attachmentsCount", reader)
                13 -> attachments = listOfAttachmentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attachments",
                        "attachments", reader)
                14 -> project = projectAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("project",
                        "project", reader)
                // Either a JSON null or an absent key leaves reactions null, and it is passed on
                // unchecked.
                15 -> reactions = nullableReactionsDataAdapter.fromJson(reader)
                16 -> {
                    deleted = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("deleted",
                            "deleted", reader)
                    // Clear bit 16: "deleted" was present, so its default is not needed.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 selectName has not consumed the name, so it is skipped first and then
                    // its value, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before any missing-property check, so those errors are
        // raised only after the reader has left the object.
        reader.endObject()
        // Worked case: with "deleted" present mask0 becomes -1 and 0xfffeffff, i.e. -65537, equal
        // to the constant, so the direct path runs; without it mask0 stays -1 and the reflective
        // path fills in the default.
        if (mask0 == 0xfffeffff.toInt()) {
            // Every parameter with a default was read, call the constructor directly.
            return CommentResponse(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    parentId = parentId ?: throw Util.missingProperty("parentId",
                            "commentableId", reader),
                    parentType = parentType ?: throw Util.missingProperty("parentType",
                            "type", reader),
                    author = author ?: throw Util.missingProperty("author",
                            "author", reader),
                    body = body ?: throw Util.missingProperty("body", "body", reader),
                    contentType = contentType ?: throw Util.missingProperty("contentType",
                            "contentType", reader),
                    dateTime = dateTime ?: throw Util.missingProperty("dateTime",
                            "datetime", reader),
                    lastChangedOn = lastChangedOn ?: throw Util.missingProperty("lastChangedOn",
                            "lastChangedOn", reader),
                    notifiedPeopleCount = notifiedPeopleCount ?:
                            throw Util.missingProperty("notifiedPeopleCount",
                            "nrNotifiedPeople", reader),
                    isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate",
                            "private", reader),
                    canEdit = canEdit ?: throw Util.missingProperty("canEdit",
                            "canEdit", reader),
                    canDelete = canDelete ?: throw Util.missingProperty("canDelete",
                            "canDelete", reader),
                    attachmentsCount = attachmentsCount ?: throw Util.missingProperty("attachmentsCount",
                            "attachmentsCount", reader),
                    attachments = attachments ?: throw Util.missingProperty("attachments",
                            "attachments", reader),
                    project = project ?: throw Util.missingProperty("project",
                            "project", reader),
                    reactions = reactions,
                    deleted = deleted as Boolean
            )
        } else {
            // Use the synthetic defaults constructor so that missing values get their defaults.
            val localConstructor: Constructor<CommentResponse> = this.constructorRef
                    ?: CommentResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java,
                    BaseCommentResponse.Author::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
                    BaseCommentResponse.Project::class.java, ReactionsData::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments must follow the parameter types looked up above: the seventeen properties
            // in declaration order, then mask0, then null for the marker slot; each required value
            // is still checked for absence here.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    parentId ?: throw Util.missingProperty("parentId", "commentableId", reader),
                    parentType ?: throw Util.missingProperty("parentType", "type", reader),
                    author ?: throw Util.missingProperty("author", "author", reader),
                    body ?: throw Util.missingProperty("body", "body", reader),
                    contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                    dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
                    lastChangedOn ?: throw Util.missingProperty("lastChangedOn", "lastChangedOn", reader),
                    notifiedPeopleCount ?: throw Util.missingProperty("notifiedPeopleCount",
                            "nrNotifiedPeople", reader),
                    isPrivate ?: throw Util.missingProperty("isPrivate", "private", reader),
                    canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
                    canDelete ?: throw Util.missingProperty("canDelete", "canDelete", reader),
                    attachmentsCount ?: throw Util.missingProperty("attachmentsCount",
                            "attachmentsCount", reader),
                    attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                    project ?: throw Util.missingProperty("project", "project", reader),
                    reactions,
                    deleted,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property, including reactions when it is null, under the same JSON names
     * fromJson selects, so output from here reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: CommentResponse?) {
        if (value_ == null) {
            // The adapter rejects a null top-level value; callers that need nulls wrap it with
            // nullSafe(), which handles null before reaching this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("commentableId")
        longAdapter.toJson(writer, value_.parentId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.parentType)
        writer.name("author")
        authorAdapter.toJson(writer, value_.author)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("lastChangedOn")
        stringAdapter.toJson(writer, value_.lastChangedOn)
        writer.name("nrNotifiedPeople")
        intAdapter.toJson(writer, value_.notifiedPeopleCount)
        writer.name("private")
        intAdapter.toJson(writer, value_.isPrivate)
        writer.name("canEdit")
        booleanAdapter.toJson(writer, value_.canEdit)
        writer.name("canDelete")
        booleanAdapter.toJson(writer, value_.canDelete)
        writer.name("attachmentsCount")
        intAdapter.toJson(writer, value_.attachmentsCount)
        writer.name("attachments")
        listOfAttachmentAdapter.toJson(writer, value_.attachments)
        writer.name("project")
        projectAdapter.toJson(writer, value_.project)
        writer.name("reactions")
        nullableReactionsDataAdapter.toJson(writer, value_.reactions)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the label length: 21 characters before the name, 15 for
     * "CommentResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CommentResponse").append(')')
    }
}
