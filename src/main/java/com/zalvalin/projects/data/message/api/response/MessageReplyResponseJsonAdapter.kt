/*
 * Converts a message reply between its JSON object form and MessageReplyResponse using Moshi.
 * fromJson reads the object once, matches each key to a slot in the options table, passes the
 * value to the adapter for that type, and keeps each result in a local variable. Once the object
 * is closed it builds the response, and every property except reactions must have been seen.
 * toJson writes the same fifteen keys in a fixed order with the same adapters. Four JSON keys
 * differ from the property names: messageId feeds parentId, postedOn feeds dateTime, numNotified
 * feeds notifiedPeopleCount and canEditContents feeds canEdit.
 */
package com.zalvalin.projects.data.message.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvalin.projects.data.comment.api.response.BaseCommentResponse.Attachment
import com.zalvalin.projects.data.comment.api.response.BaseCommentResponse.Author
import com.zalvalin.projects.data.comment.api.response.BaseCommentResponse.Project
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

class MessageReplyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageReplyResponse>() {
  /**
   * The position of each name is the case number in fromJson's when, so reordering this list
   * without renumbering the cases would put values into the wrong fields; for example "postedOn"
   * is at index 5, and case 5 stores it in dateTime.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "messageId",
      "author", "body", "contentType", "postedOn", "lastChangedOn", "postStatus", "numNotified",
      "canEditContents", "canDelete", "attachmentsCount", "attachments", "project", "reactions")

  /**
   * This one adapter reads and writes both id and messageId; the trailing name only labels the
   * lookup.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java,
      emptySet(), "author")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "body")

  /**
   * This adapter is shared by numNotified and attachmentsCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "notifiedPeopleCount")

  /**
   * This adapter is shared by canEditContents and canDelete.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "canEdit")

  private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java),
      emptySet(), "attachments")

  private val projectAdapter: JsonAdapter<Project> = moshi.adapter(Project::class.java,
      emptySet(), "project")

  /**
   * This is the only property whose declared type allows null, and fromJson does no null check
   * after reading it.
   */
  private val nullableReactionsDataAdapter: JsonAdapter<ReactionsData?> =
      moshi.adapter(ReactionsData::class.java, emptySet(), "reactions")

  override fun fromJson(reader: JsonReader): MessageReplyResponse {
    // Every local starts as null, meaning "not seen yet", which lets the end of the method tell an
    // absent key from a present one.
    var id: Long? = null
    var parentId: Long? = null
    var author: Author? = null
    var body: String? = null
    var contentType: String? = null
    var dateTime: String? = null
    var lastChangedOn: String? = null
    var postStatus: String? = null
    var notifiedPeopleCount: Int? = null
    var canEdit: Boolean? = null
    var canDelete: Boolean? = null
    var attachmentsCount: Int? = null
    var attachments: List<Attachment>? = null
    var project: Project? = null
    var reactions: ReactionsData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key fails here at once, naming both the property
          // and the JSON key. A key that appears twice simply overwrites the earlier value.
          id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          parentId = longAdapter.fromJson(reader) ?: throw unexpectedNull("parentId",
              "messageId", reader)
        }
        2 -> {
          author = authorAdapter.fromJson(reader) ?: throw unexpectedNull("author",
              "author", reader)
        }
        3 -> {
          body = stringAdapter.fromJson(reader) ?: throw unexpectedNull("body", "body",
              reader)
        }
        4 -> {
          contentType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("contentType",
              "contentType", reader)
        }
        5 -> {
          dateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateTime",
              "postedOn", reader)
        }
        6 -> {
          lastChangedOn = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "lastChangedOn", "lastChangedOn", reader)
        }
        7 -> {
          postStatus = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "postStatus", "postStatus", reader)
        }
        8 -> {
          notifiedPeopleCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "notifiedPeopleCount", "numNotified", reader)
        }
        9 -> {
          canEdit = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canEdit",
              "canEditContents", reader)
        }
        10 -> {
          canDelete = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "canDelete", "canDelete", reader)
        }
        11 -> {
          attachmentsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "attachmentsCount", "attachmentsCount", reader)
        }
        12 -> {
          attachments = listOfAttachmentAdapter.fromJson(reader)
            ?: throw unexpectedNull("attachments", "attachments", reader)
        }
        13 -> {
          project = projectAdapter.fromJson(reader) ?: throw unexpectedNull("project",
              "project", reader)
        }
        // A JSON null is accepted here, and a missing key also leaves reactions null.
        14 -> reactions = nullableReactionsDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value, including any nested object or array, are
          // consumed, so extra keys do not break the parse.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required-field checks, so a structurally broken object fails
    // here first.
    reader.endObject()
    // Each required property that was never assigned throws missingProperty. For example, an
    // object without "postedOn" fails with the names dateTime and postedOn.
    return MessageReplyResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        parentId = parentId ?: throw missingProperty("parentId", "messageId", reader),
        author = author ?: throw missingProperty("author", "author", reader),
        body = body ?: throw missingProperty("body", "body", reader),
        contentType = contentType ?: throw missingProperty("contentType", "contentType",
            reader),
        dateTime = dateTime ?: throw missingProperty("dateTime", "postedOn", reader),
        lastChangedOn = lastChangedOn ?: throw missingProperty("lastChangedOn",
            "lastChangedOn", reader),
        postStatus = postStatus ?: throw missingProperty("postStatus", "postStatus", reader),
        notifiedPeopleCount = notifiedPeopleCount ?: throw missingProperty(
            "notifiedPeopleCount", "numNotified", reader),
        canEdit = canEdit ?: throw missingProperty("canEdit", "canEditContents", reader),
        canDelete = canDelete ?: throw missingProperty("canDelete", "canDelete", reader),
        attachmentsCount = attachmentsCount ?: throw missingProperty("attachmentsCount",
            "attachmentsCount", reader),
        attachments = attachments ?: throw missingProperty("attachments", "attachments",
            reader),
        project = project ?: throw missingProperty("project", "project", reader),
        reactions = reactions
    )
  }

  /**
   * A null top-level value is rejected instead of being written as JSON null; callers that need
   * null must use the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: MessageReplyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("messageId")
    longAdapter.toJson(writer, value.parentId)
    writer.name("author")
    authorAdapter.toJson(writer, value.author)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("contentType")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("postedOn")
    // The dateTime property is written back under the JSON key postedOn, the same key fromJson
    // reads it from.
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("lastChangedOn")
    stringAdapter.toJson(writer, value.lastChangedOn)
    writer.name("postStatus")
    stringAdapter.toJson(writer, value.postStatus)
    writer.name("numNotified")
    intAdapter.toJson(writer, value.notifiedPeopleCount)
    writer.name("canEditContents")
    booleanAdapter.toJson(writer, value.canEdit)
    writer.name("canDelete")
    booleanAdapter.toJson(writer, value.canDelete)
    writer.name("attachmentsCount")
    intAdapter.toJson(writer, value.attachmentsCount)
    writer.name("attachments")
    listOfAttachmentAdapter.toJson(writer, value.attachments)
    writer.name("project")
    projectAdapter.toJson(writer, value.project)
    writer.name("reactions")
    // The key is always written, and what a null reactions value produces depends on that adapter
    // and on the writer's null settings.
    nullableReactionsDataAdapter.toJson(writer, value.reactions)
    writer.endObject()
  }

  /**
   * The 42 only presizes the builder and does not limit the string's length.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("MessageReplyResponse").append(')')
  }
}
