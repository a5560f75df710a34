/*
 * Converts PostFeedbackRequest to and from a JSON object with the keys email, firstName, lastName,
 * details and message. fromJson reads the keys in any order into local nullable variables and
 * skips unknown names. It then builds the request, failing on any missing key. toJson writes all
 * five keys in a fixed order. A single shared String adapter handles every value in both
 * directions.
 */
package com.zalvalin.projects.data.feedback.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostFeedbackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostFeedbackRequest>() {
  /**
   * Indexes 0 to 4 returned by selectName follow this order, so reordering these names means
   * reordering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "firstName",
      "lastName", "details", "message")

  /**
   * One String adapter is shared by all five fields, since each of them is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun fromJson(reader: JsonReader): PostFeedbackRequest {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var details: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key throws at once through unexpectedNull. A repeated key is
      // assigned again, so its last value wins.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "email", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("firstName", "firstName", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastName", "lastName", reader)
        3 -> details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
            "details", reader)
        4 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the object leave their variable null and throw missingProperty here,
    // checked in this order. For example, {"email":"a"} fails on firstName first.
    return PostFeedbackRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        details = details ?: throw Util.missingProperty("details", "details", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostFeedbackRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in declaration order, each value going through the shared String adapter.
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("details")
    stringAdapter.toJson(writer, value_.details)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of "GeneratedJsonAdapter(" (21) plus "PostFeedbackRequest"
   * (19) plus ")" (1).
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PostFeedbackRequest").append(')') }
}
