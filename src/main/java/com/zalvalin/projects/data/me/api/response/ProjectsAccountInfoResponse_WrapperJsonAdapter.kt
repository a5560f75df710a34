/*
 * Converts between a JSON object holding a single "account" key and
 * ProjectsAccountInfoResponse.Wrapper. The nested value is decoded and encoded by the adapter
 * Moshi resolves for ProjectsAccountInfoResponse. fromJson walks the object's keys and skips any
 * name other than "account". It throws when "account" is null or missing, so a built Wrapper
 * always carries an account.
 */
package com.zalvalin.projects.data.me.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProjectsAccountInfoResponse_WrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProjectsAccountInfoResponse.Wrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  /**
   * All rules for the account's own fields live in this delegated adapter, not in this class.
   */
  private val projectsAccountInfoResponseAdapter: JsonAdapter<ProjectsAccountInfoResponse> =
      moshi.adapter(ProjectsAccountInfoResponse::class.java, emptySet(), "account")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ProjectsAccountInfoResponse.Wrapper").append(')') }

  public override fun fromJson(reader: JsonReader): ProjectsAccountInfoResponse.Wrapper {
    var account: ProjectsAccountInfoResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null fails immediately, while a missing key is detected only after the whole object
          // has been read; if the key appears twice, the last value wins.
          account = projectsAccountInfoResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("account", "account", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectsAccountInfoResponse.Wrapper(
        account = account ?: throw Util.missingProperty("account", "account", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProjectsAccountInfoResponse.Wrapper?) {
    // Null is refused instead of being written as JSON null; wrap with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    projectsAccountInfoResponseAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
