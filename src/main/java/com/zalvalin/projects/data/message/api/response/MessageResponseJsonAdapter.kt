/*
 * Converts one JSON message object to a MessageResponse and back, using Moshi's streaming reader
 * and writer. The constructor asks the given Moshi instance for one delegate adapter per value
 * type, and both directions reuse those delegates. fromJson reads the object once, matching each
 * key to its slot by index through a fixed name table and holding each value in a nullable local.
 * Only after the whole object is read does it build the MessageResponse, failing on any required
 * key that never arrived. toJson writes every property back through the same delegates, under the
 * same JSON names, in the table's order.
 */
package com.zalvalin.projects.data.message.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

/**
 * The Moshi instance is used only while the fields below are set up. Each delegate is resolved
 * once per adapter instance and then reused by every fromJson and toJson call.
 */
class MessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MessageResponse>() {

    /**
     * Each name's position is the index that selectName returns, and the when branches in fromJson
     * rely on this exact order. Inserting a name in the middle shifts every later index and routes
     * values into the wrong property, so a new key belongs at the end with a matching branch. The
     * JSON key "private" feeds the isPrivate property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "postId",
        "followerIds",
        "title",
        "body",
        "author",
        "contentType",
        "company",
        "commentsCount",
        "attachmentsCount",
        "postStatus",
        "messageStatus",
        "lastChangedOn",
        "lastCommentDate",
        "postedOn",
        "userFollowing",
        "hasEditExpired",
        "canEditContents",
        "isOriginal",
        "canDelete",
        "private",
        "isRead",
        "tags",
        "attachments",
        "category",
        "numNotified",
        "project",
        "reactions",
    )

    /**
     * A delegate is shared by every property of its type, and the last argument only names the
     * first field that uses it. For example, longAdapter also reads and writes postId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "followerIds",
    )

    private val personIncludedResponseAdapter: JsonAdapter<PersonIncludedResponse> =
        moshi.adapter(
            PersonIncludedResponse::class.java,
            emptySet(),
            "author",
        )

    private val messageCompanyResponseAdapter: JsonAdapter<MessageCompanyResponse> =
        moshi.adapter(
            MessageCompanyResponse::class.java,
            emptySet(),
            "company",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "commentsCount",
    )

    /**
     * This requests the same String class as stringAdapter, so only the declared Kotlin type
     * differs. That type lets lastCommentDate accept a null result without the unexpectedNull
     * check the other strings get.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "lastCommentDate",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "userFollowing",
    )

    @field:StringBoolean
    private val booleanAtStringBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        Types.getFieldJsonQualifierAnnotations(MessageResponseJsonAdapter::class.java, "booleanAtStringBooleanAdapter"),
        "isOriginal",
    )

    /**
     * Types.newParameterizedType builds the List<Tag> type at runtime, since List::class.java
     * alone carries no element type and Moshi could not choose an element adapter.
     */
    private val nullableListOfTagAdapter: JsonAdapter<List<Tag>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Tag::class.java),
        emptySet(),
        "tags",
    )

    /**
     * This is built the same way as the tags adapter. A null result stands for either JSON null or
     * an absent key.
     */
    private val nullableListOfMessageAttachmentResponseAdapter:
        JsonAdapter<List<MessageAttachmentResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MessageAttachmentResponse::class.java),
        emptySet(),
        "attachments",
    )

    private val messageCategoryResponseAdapter: JsonAdapter<MessageCategoryResponse> =
        moshi.adapter(
            MessageCategoryResponse::class.java,
            emptySet(),
            "category",
        )

    private val messageProjectResponseAdapter: JsonAdapter<MessageProjectResponse> =
        moshi.adapter(
            MessageProjectResponse::class.java,
            emptySet(),
            "project",
        )

    private val nullableReactionsDataAdapter: JsonAdapter<ReactionsData?> = moshi.adapter(
        ReactionsData::class.java,
        emptySet(),
        "reactions",
    )

    /**
     * Every local starts as null, so a null left after the loop means the key never appeared. A
     * required key holding explicit JSON null fails at once through unexpectedNull. A required key
     * that is absent fails only after the whole object is read, through missingProperty. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): MessageResponse {
        var id: Long? = null
        var postId: Long? = null
        var followerIds: String? = null
        var title: String? = null
        var body: String? = null
        var author: PersonIncludedResponse? = null
        var contentType: String? = null
        var company: MessageCompanyResponse? = null
        var commentsCount: Int? = null
        var attachmentsCount: Int? = null
        var postStatus: String? = null
        var messageStatus: String? = null
        var lastChangedOn: String? = null
        var lastCommentDate: String? = null
        var postedOn: String? = null
        var userFollowing: Boolean? = null
        var hasEditExpired: Boolean? = null
        var canEditContents: Boolean? = null
        var isOriginal: Boolean? = null
        var canDelete: Boolean? = null
        var isPrivate: Boolean? = null
        var isRead: Boolean? = null
        var tags: List<Tag>? = null
        var attachments: List<MessageAttachmentResponse>? = null
        var category: MessageCategoryResponse? = null
        var numNotified: Int? = null
        var project: MessageProjectResponse? = null
        var reactions: ReactionsData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there,
            // which falls through to the else branch.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> postId = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "postId",
                    "postId",
                    reader,
                )

                2 -> followerIds = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "followerIds",
                    "followerIds",
                    reader,
                )

                3 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title",
                    "title",
                    reader,
                )

                4 -> body = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "body",
                    "body",
                    reader,
                )

                5 -> author = personIncludedResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull("author", "author", reader)

                6 -> contentType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "contentType",
                    "contentType",
                    reader,
                )

                7 -> company = messageCompanyResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull("company", "company", reader)

                8 -> commentsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "commentsCount",
                    "commentsCount",
                    reader,
                )

                9 -> attachmentsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "attachmentsCount",
                    "attachmentsCount",
                    reader,
                )

                10 -> postStatus = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "postStatus",
                    "postStatus",
                    reader,
                )

                11 -> messageStatus = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "messageStatus",
                    "messageStatus",
                    reader,
                )

                12 -> lastChangedOn = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "lastChangedOn",
                    "lastChangedOn",
                    reader,
                )

                // No null check here: a JSON null and an absent key both leave lastCommentDate as
                // null, and the result carries it as is.
                13 -> lastCommentDate = nullableStringAdapter.fromJson(reader)

                14 -> postedOn = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "postedOn",
                    "postedOn",
                    reader,
                )

                15 -> userFollowing = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("userFollowing", "userFollowing", reader)

                16 -> hasEditExpired = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("hasEditExpired", "hasEditExpired", reader)

                17 -> canEditContents = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("canEditContents", "canEditContents", reader)

                // This flag goes through the qualified adapter, unlike hasEditExpired and
                // canEditContents just above. Swapping in booleanAdapter would change how the
                // value is read.
                18 -> isOriginal = booleanAtStringBooleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "isOriginal",
                        "isOriginal",
                        reader,
                    )

                19 -> canDelete = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "canDelete",
                        "canDelete",
                        reader,
                    )

                // unexpectedNull receives both the property name isPrivate and the JSON name
                // private, so the error can report both.
                20 -> isPrivate = booleanAtStringBooleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "isPrivate",
                        "private",
                        reader,
                    )

                21 -> isRead = booleanAtStringBooleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "isRead",
                        "isRead",
                        reader,
                    )

                // Tags and attachments are optional. Absence and explicit null give the same null
                // list, and the result keeps no record of which one occurred.
                22 -> tags = nullableListOfTagAdapter.fromJson(reader)
                23 -> attachments = nullableListOfMessageAttachmentResponseAdapter.fromJson(reader)
                // Category and project are nested objects that must be present and non-null,
                // unlike reactions below, which may be either absent or null.
                24 -> category = messageCategoryResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull("category", "category", reader)

                25 -> numNotified = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "numNotified",
                    "numNotified",
                    reader,
                )

                26 -> project = messageProjectResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "project",
                        "project",
                        reader,
                    )

                27 -> reactions = nullableReactionsDataAdapter.fromJson(reader)
                else -> {
                    // An unknown key must have both its name and its value consumed. Otherwise the
                    // reader would be left mid-entry and the next hasNext or selectName would
                    // misread the stream. Extra server fields are therefore ignored silently.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject closes the object before any required-key check. A missing key is only
        // reported once the full object has been consumed.
        reader.endObject()
        // Required values are checked in parameter order, and the first missing one throws, so
        // only that one is named in the error. For example, input holding only "id" fails on
        // postId, even though title, body and the rest are missing too. The four optional values
        // are passed through unchecked.
        return MessageResponse(
            id = id ?: throw missingProperty(
                "id",
                "id",
                reader,
            ),
            postId = postId ?: throw missingProperty(
                "postId",
                "postId",
                reader,
            ),
            followerIds = followerIds ?: throw missingProperty(
                "followerIds",
                "followerIds",
                reader,
            ),
            title = title ?: throw missingProperty(
                "title",
                "title",
                reader,
            ),
            body = body ?: throw missingProperty(
                "body",
                "body",
                reader,
            ),
            author = author ?: throw missingProperty(
                "author",
                "author",
                reader,
            ),
            contentType = contentType ?: throw missingProperty(
                "contentType",
                "contentType",
                reader,
            ),
            company = company ?: throw missingProperty(
                "company",
                "company",
                reader,
            ),
            commentsCount = commentsCount ?: throw missingProperty(
                "commentsCount",
                "commentsCount",
                reader,
            ),
            attachmentsCount = attachmentsCount ?: throw missingProperty(
                "attachmentsCount",
                "attachmentsCount",
                reader,
            ),
            postStatus = postStatus ?: throw missingProperty(
                "postStatus",
                "postStatus",
                reader,
            ),
            messageStatus = messageStatus ?: throw missingProperty(
                "messageStatus",
                "messageStatus",
                reader,
            ),
            lastChangedOn = lastChangedOn ?: throw missingProperty(
                "lastChangedOn",
                "lastChangedOn",
                reader,
            ),
            lastCommentDate = lastCommentDate,
            postedOn = postedOn ?: throw missingProperty(
                "postedOn",
                "postedOn",
                reader,
            ),
            userFollowing = userFollowing ?: throw missingProperty(
                "userFollowing",
                "userFollowing",
                reader,
            ),
            hasEditExpired = hasEditExpired ?: throw missingProperty(
                "hasEditExpired",
                "hasEditExpired",
                reader,
            ),
            canEditContents = canEditContents ?: throw missingProperty(
                "canEditContents",
                "canEditContents",
                reader,
            ),
            isOriginal = isOriginal ?: throw missingProperty(
                "isOriginal",
                "isOriginal",
                reader,
            ),
            canDelete = canDelete ?: throw missingProperty(
                "canDelete",
                "canDelete",
                reader,
            ),
            isPrivate = isPrivate ?: throw missingProperty(
                "isPrivate",
                "private",
                reader,
            ),
            isRead = isRead ?: throw missingProperty(
                "isRead",
                "isRead",
                reader,
            ),
            tags = tags,
            attachments = attachments,
            category = category ?: throw missingProperty(
                "category",
                "category",
                reader,
            ),
            numNotified = numNotified ?: throw missingProperty(
                "numNotified",
                "numNotified",
                reader,
            ),
            project = project ?: throw missingProperty(
                "project",
                "project",
                reader,
            ),
            reactions = reactions,
        )
    }

    /**
     * Writes one JSON object with the same keys fromJson accepts, in the same order as options.
     * Output from this method can be read back by fromJson into equal values.
     */
    override fun toJson(writer: JsonWriter, value_: MessageResponse?) {
        if (value_ == null) {
            // A null MessageResponse is rejected here. Wrapping the adapter with nullSafe() gives
            // an adapter that handles null itself, so this method is never called with null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property gets a name call followed by its delegate. Each name must be written
        // before its value, or the writer would have no key for the value.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("postId")
        longAdapter.toJson(writer, value_.postId)

        writer.name("followerIds")
        stringAdapter.toJson(writer, value_.followerIds)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("body")
        stringAdapter.toJson(writer, value_.body)

        writer.name("author")
        personIncludedResponseAdapter.toJson(writer, value_.author)

        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)

        writer.name("company")
        messageCompanyResponseAdapter.toJson(writer, value_.company)

        writer.name("commentsCount")
        intAdapter.toJson(writer, value_.commentsCount)

        writer.name("attachmentsCount")
        intAdapter.toJson(writer, value_.attachmentsCount)

        writer.name("postStatus")
        stringAdapter.toJson(writer, value_.postStatus)

        writer.name("messageStatus")
        stringAdapter.toJson(writer, value_.messageStatus)

        writer.name("lastChangedOn")
        stringAdapter.toJson(writer, value_.lastChangedOn)

        writer.name("lastCommentDate")
        // The nullable delegate is used so that a null lastCommentDate is passed on to the
        // delegate rather than failing a Kotlin null check.
        nullableStringAdapter.toJson(writer, value_.lastCommentDate)

        writer.name("postedOn")
        stringAdapter.toJson(writer, value_.postedOn)

        writer.name("userFollowing")
        booleanAdapter.toJson(writer, value_.userFollowing)

        writer.name("hasEditExpired")
        booleanAdapter.toJson(writer, value_.hasEditExpired)

        writer.name("canEditContents")
        booleanAdapter.toJson(writer, value_.canEditContents)

        writer.name("isOriginal")
        // This must use the same qualified adapter as fromJson, so that isOriginal, private and
        // isRead are written in the form the reading side expects.
        booleanAtStringBooleanAdapter.toJson(writer, value_.isOriginal)

        writer.name("canDelete")
        booleanAdapter.toJson(writer, value_.canDelete)

        // The key is written as "private", matching option index 20, so the isPrivate property
        // survives a write and read round trip.
        writer.name("private")
        booleanAtStringBooleanAdapter.toJson(writer, value_.isPrivate)

        writer.name("isRead")
        booleanAtStringBooleanAdapter.toJson(writer, value_.isRead)

        writer.name("tags")
        // Tags, attachments and reactions may be null here. How a null is written is left to these
        // delegates and to the writer's settings.
        nullableListOfTagAdapter.toJson(writer, value_.tags)

        writer.name("attachments")
        nullableListOfMessageAttachmentResponseAdapter.toJson(writer, value_.attachments)

        writer.name("category")
        messageCategoryResponseAdapter.toJson(writer, value_.category)

        writer.name("numNotified")
        intAdapter.toJson(writer, value_.numNotified)

        writer.name("project")
        messageProjectResponseAdapter.toJson(writer, value_.project)

        writer.name("reactions")
        nullableReactionsDataAdapter.toJson(writer, value_.reactions)

        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of the text built: "GeneratedJsonAdapter(" is 21
     * characters, "MessageResponse" is 15, and ")" is 1. The result is a fixed label naming the
     * handled type.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("MessageResponse")
        append(')')
    }
}
