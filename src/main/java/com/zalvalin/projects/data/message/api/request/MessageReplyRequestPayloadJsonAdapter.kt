/*
 * Reads and writes MessageReplyRequestPayload as JSON. body and content-type are required; the
 * five nullable fields have constructor defaults. fromJson records which optional keys actually
 * appeared in a bit mask. If all five were seen, it calls the constructor directly. Otherwise it
 * reflectively calls the synthetic defaults constructor with that mask, so that absent fields get
 * their defaults while fields explicitly sent as null stay null. The reflected constructor is
 * looked up once and cached for later calls.
 */
package com.zalvalin.projects.data.message.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageReplyRequestPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageReplyRequestPayload>() {
  /**
   * The position of each name is the index returned by selectName, so the order here must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "content-type",
      "notify-current-user", "notify", "updateFiles", "pendingFileAttachments",
      "removeOtherFiles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "body")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notifyCurrentUser")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "notify")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pendingFileAttachments")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; concurrent first calls
   * may both look it up, which is harmless because they store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<MessageReplyRequestPayload>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MessageReplyRequestPayload").append(')') }

  public override fun fromJson(reader: JsonReader): MessageReplyRequestPayload {
    var body: String? = null
    var contentType: String? = null
    var notifyCurrentUser: Boolean? = null
    var notify: String? = null
    var updateFiles: Boolean? = null
    var pendingFileAttachments: List<String>? = null
    var removeOtherFiles: Boolean? = null
    // Starts with every bit set; bits 2 to 6, matching the positions of the defaulted parameters,
    // are cleared as their keys are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          body = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("body", "body", reader)
        }
        1 -> {
          contentType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contentType", "content-type", reader)
        }
        2 -> {
          notifyCurrentUser = nullableBooleanAdapter.fromJson(reader)
          // $mask is inverted, so flip the bit to 0
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          notify = nullableStringAdapter.fromJson(reader)
          // $mask is inverted, so flip the bit to 0
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          updateFiles = nullableBooleanAdapter.fromJson(reader)
          // $mask is inverted, so flip the bit to 0
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          pendingFileAttachments = nullableListOfStringAdapter.fromJson(reader)
          // $mask is inverted, so flip the bit to 0
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          removeOtherFiles = nullableBooleanAdapter.fromJson(reader)
          // $mask is inverted, so flip the bit to 0
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 is all ones with bits 2 to 6 cleared, so it matches only when all five optional
    // keys were present; for example, if "notify" is absent, bit 3 stays set, mask0 becomes
    // 0xffffff8b, and the reflective path is taken.
    return if (mask0 == 0xffffff83.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MessageReplyRequestPayload(
          body = body ?: throw Util.missingProperty("body", "body", reader),
          contentType = contentType ?: throw Util.missingProperty(
            "contentType", "content-type", reader),
          notifyCurrentUser = notifyCurrentUser,
          notify = notify,
          updateFiles = updateFiles,
          pendingFileAttachments = pendingFileAttachments,
          removeOtherFiles = removeOtherFiles)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MessageReplyRequestPayload> =
          this.constructorRef ?: MessageReplyRequestPayload::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, List::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Required fields are still checked here, so a missing body or content-type throws on this
      // path as well.
      localConstructor.newInstance(
          body ?: throw Util.missingProperty("body", "body", reader),
          contentType ?: throw Util.missingProperty("contentType", "content-type", reader),
          notifyCurrentUser,
          notify,
          updateFiles,
          pendingFileAttachments,
          removeOtherFiles,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is emitted, including nullable ones; whether their null values appear in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: MessageReplyRequestPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("content-type")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("notify-current-user")
    nullableBooleanAdapter.toJson(writer, value_.notifyCurrentUser)
    writer.name("notify")
    nullableStringAdapter.toJson(writer, value_.notify)
    writer.name("updateFiles")
    nullableBooleanAdapter.toJson(writer, value_.updateFiles)
    writer.name("pendingFileAttachments")
    nullableListOfStringAdapter.toJson(writer, value_.pendingFileAttachments)
    writer.name("removeOtherFiles")
    nullableBooleanAdapter.toJson(writer, value_.removeOtherFiles)
    writer.endObject()
  }
}
