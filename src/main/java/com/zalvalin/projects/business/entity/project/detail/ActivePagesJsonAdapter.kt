/*
 * Converts between a JSON object holding ten boolean flags and an ActivePages value. fromJson
 * accepts the keys in any order, ignores unknown keys, and throws when a flag is null or missing.
 * toJson always writes all ten keys in one fixed order. A single Boolean adapter obtained from
 * Moshi reads and writes every flag. The position of each name in the options table must match the
 * index used by its branch in fromJson.
 */
package com.zalvalin.projects.business.entity.project.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivePagesJsonAdapter(moshi: Moshi) : JsonAdapter<ActivePages>() {
  /**
   * selectName returns a name's position in this list, so "billing" is 0 and "time" is 9.
   * Inserting or reordering a name shifts the indices that the when branches depend on.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "billing",
      "comments",
      "files",
      "links",
      "messages",
      "milestones",
      "notebooks",
      "riskRegister",
      "tasks",
      "time"
    )
  /**
   * This one adapter is reused for all ten fields. The "billing" string is only the name handed to
   * the Moshi lookup.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "billing")

  override fun fromJson(reader: JsonReader): ActivePages {
    reader.beginObject()

    // These locals stay null until their key is read, so a null after the loop means the key was
    // absent from the object.
    var billing: Boolean? = null
    var comments: Boolean? = null
    var files: Boolean? = null
    var links: Boolean? = null
    var messages: Boolean? = null
    var milestones: Boolean? = null
    var notebooks: Boolean? = null
    var riskRegister: Boolean? = null
    var tasks: Boolean? = null
    var time: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Index -1 means the name is not in the options table. Both the name and its value are
          // skipped, so an unknown key such as "extra" with a nested object is consumed whole.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of leaving the field unset. If a key appears
          // twice, the later value overwrites the earlier one.
          billing = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "billing",
            "billing",
            reader
          )
        }
        1 -> {
          comments = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "comments",
            "comments",
            reader
          )
        }
        2 -> {
          files = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "files",
            "files",
            reader
          )
        }
        3 -> {
          links = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "links",
            "links",
            reader
          )
        }
        4 -> {
          messages = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "messages",
            "messages",
            reader
          )
        }
        5 -> {
          milestones = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "milestones",
            "milestones",
            reader
          )
        }
        6 -> {
          notebooks = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "notebooks",
            "notebooks",
            reader
          )
        }
        7 -> {
          riskRegister = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "riskRegister",
            "riskRegister",
            reader
          )
        }
        8 -> {
          tasks = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "tasks",
            "tasks",
            reader
          )
        }
        9 -> {
          time = booleanAdapter.fromJson(reader)  ?: throw Util.unexpectedNull(
            "time",
            "time",
            reader
          )
        }
      }
    }
    reader.endObject()

    // Any flag still null throws missingProperty. For example, an object with nine keys but no
    // "time" fails only when the time argument is evaluated.
    return ActivePages(
      billing = billing ?: throw Util.missingProperty("billing", "billing", reader),
      comments = comments ?: throw Util.missingProperty("comments", "comments", reader),
      files = files ?: throw Util.missingProperty("files", "files", reader),
      links = links ?: throw Util.missingProperty("links", "links", reader),
      messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
      milestones = milestones ?: throw Util.missingProperty("milestones", "milestones", reader),
      notebooks = notebooks ?: throw Util.missingProperty("notebooks", "notebooks", reader),
      riskRegister = riskRegister ?: throw Util.missingProperty("riskRegister", "riskRegister", reader),
      tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
      time = time ?: throw Util.missingProperty("time", "time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivePages?) {
    // This adapter rejects a null value outright, so callers that need to write null must use the
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output order is fixed and does not depend on the key order that was read.
    writer.beginObject()
    writer.name("billing")
    booleanAdapter.toJson(writer, value_.billing)
    writer.name("comments")
    booleanAdapter.toJson(writer, value_.comments)
    writer.name("files")
    booleanAdapter.toJson(writer, value_.files)
    writer.name("links")
    booleanAdapter.toJson(writer, value_.links)
    writer.name("messages")
    booleanAdapter.toJson(writer, value_.messages)
    writer.name("milestones")
    booleanAdapter.toJson(writer, value_.milestones)
    writer.name("notebooks")
    booleanAdapter.toJson(writer, value_.notebooks)
    writer.name("riskRegister")
    booleanAdapter.toJson(writer, value_.riskRegister)
    writer.name("tasks")
    booleanAdapter.toJson(writer, value_.tasks)
    writer.name("time")
    booleanAdapter.toJson(writer, value_.time)
    writer.endObject()
  }

  /**
   * 33 is exactly the length of "GeneratedJsonAdapter(ActivePages)": 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ActivePages").append(')')
    }
}
