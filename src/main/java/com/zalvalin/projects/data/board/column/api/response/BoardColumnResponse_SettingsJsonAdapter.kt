/*
 * Converts a board column's Settings object to and from JSON with Moshi. All 21 of its fields are
 * required, non-null booleans. Reading walks the JSON object once and matches each key against a
 * fixed option table. Each value is decoded through one shared boolean adapter into a local
 * nullable holder, and Settings is built only after the object closes and every holder is filled.
 * Writing emits all 21 keys in one fixed order. Unknown keys are skipped on read, while a null
 * value or an absent key throws an exception that names the field.
 */
package com.zalvalin.projects.data.board.column.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.collections.emptySet

public class BoardColumnResponse_SettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoardColumnResponse.Settings>() {
  /**
   * selectName returns the position of a key in this table, so the order must match the when
   * branches in fromJson: "time" is 0, "private" is 9 and "enddate" is 20. Reordering or inserting
   * a name here without renumbering those branches would store values in the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("time", "avatar", "name", "files",
      "comments", "priority", "progress", "subtasktext", "tasklist", "private", "reminders",
      "assignee", "dependencies", "tags", "estimatedtime", "startdate", "tickets", "followers",
      "recurring", "subtasklabel", "enddate")

  /**
   * One adapter serves every field, because all 21 share the primitive boolean type.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "time")

  /**
   * The capacity of 50 only presizes the builder; the result is always
   * GeneratedJsonAdapter(BoardColumnResponse.Settings).
   */
  override fun toString(): String {
    val s = buildString(50) { 
      append("GeneratedJsonAdapter(").append("BoardColumnResponse.Settings").append(')')
    }
    return s
  }

  /**
   * Each holder starts as null, meaning the key has not been seen yet. A duplicate key simply
   * reassigns its holder, so the last occurrence in the JSON wins.
   */
  override fun fromJson(reader: JsonReader): BoardColumnResponse.Settings {
    var time: Boolean? = null
    var avatar: Boolean? = null
    var name: Boolean? = null
    var files: Boolean? = null
    var comments: Boolean? = null
    var priority: Boolean? = null
    var progress: Boolean? = null
    var subtasktext: Boolean? = null
    var tasklist: Boolean? = null
    var private_: Boolean? = null
    var reminders: Boolean? = null
    var assignee: Boolean? = null
    var dependencies: Boolean? = null
    var tags: Boolean? = null
    var estimatedtime: Boolean? = null
    var startdate: Boolean? = null
    var tickets: Boolean? = null
    var followers: Boolean? = null
    var recurring: Boolean? = null
    var subtasklabel: Boolean? = null
    var enddate: Boolean? = null
    // The loop below relies on the reader being inside the object, so this must come first and
    // fails if the next token is not an object.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null throws here instead of leaving the holder
        // null. The first argument is the Kotlin name and the second is the JSON key; they differ
        // only for private.
        0 -> time = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
        1 -> avatar = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("avatar", "avatar",
            reader)
        2 -> name = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        3 -> files = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("files", "files",
            reader)
        4 -> comments = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("comments",
            "comments", reader)
        5 -> priority = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("priority",
            "priority", reader)
        6 -> progress = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("progress",
            "progress", reader)
        7 -> subtasktext = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("subtasktext",
            "subtasktext", reader)
        8 -> tasklist = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("tasklist",
            "tasklist", reader)
        // The JSON key "private" is read into the local private_ and later passed as the
        // constructor parameter named private.
        9 -> private_ = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("private_", "private",
            reader)
        10 -> reminders = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("reminders",
            "reminders", reader)
        11 -> assignee = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("assignee",
            "assignee", reader)
        12 -> dependencies = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("dependencies",
            "dependencies", reader)
        13 -> tags = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "tags", reader)
        14 -> estimatedtime = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("estimatedtime",
            "estimatedtime", reader)
        15 -> startdate = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("startdate",
            "startdate", reader)
        16 -> tickets = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("tickets", "tickets",
            reader)
        17 -> followers = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("followers",
            "followers", reader)
        18 -> recurring = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("recurring",
            "recurring", reader)
        19 -> subtasklabel = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("subtasklabel",
            "subtasklabel", reader)
        20 -> enddate = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("enddate", "enddate",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value as the next token. skipValue consumes the
          // whole value, including any nested object or array, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    // Closing the object before construction leaves the reader positioned after the closing brace
    // for whatever parses next.
    reader.endObject()
    // Presence is checked only here, after the whole object has been read. For example, input with
    // the 20 other keys but no "enddate" finishes the loop and then throws missingProperty for
    // enddate. When several keys are absent, the first one in this argument order is reported.
    return BoardColumnResponse.Settings(
        time = time ?: throw missingProperty("time", "time", reader),
        avatar = avatar ?: throw missingProperty("avatar", "avatar", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        files = files ?: throw missingProperty("files", "files", reader),
        comments = comments ?: throw missingProperty("comments", "comments", reader),
        priority = priority ?: throw missingProperty("priority", "priority", reader),
        progress = progress ?: throw missingProperty("progress", "progress", reader),
        subtasktext = subtasktext ?: throw missingProperty("subtasktext", "subtasktext", reader),
        tasklist = tasklist ?: throw missingProperty("tasklist", "tasklist", reader),
        private = private_ ?: throw missingProperty("private_", "private", reader),
        reminders = reminders ?: throw missingProperty("reminders", "reminders", reader),
        assignee = assignee ?: throw missingProperty("assignee", "assignee", reader),
        dependencies = dependencies ?: throw missingProperty("dependencies", "dependencies", reader),
        tags = tags ?: throw missingProperty("tags", "tags", reader),
        estimatedtime = estimatedtime ?: throw missingProperty("estimatedtime", "estimatedtime",
            reader),
        startdate = startdate ?: throw missingProperty("startdate", "startdate", reader),
        tickets = tickets ?: throw missingProperty("tickets", "tickets", reader),
        followers = followers ?: throw missingProperty("followers", "followers", reader),
        recurring = recurring ?: throw missingProperty("recurring", "recurring", reader),
        subtasklabel = subtasklabel ?: throw missingProperty("subtasklabel", "subtasklabel", reader),
        enddate = enddate ?: throw missingProperty("enddate", "enddate", reader)
    )
  }

  /**
   * Keys are written in this fixed order whatever order they had on input. A read-then-write round
   * trip can therefore reorder keys, and it drops any unknown keys that fromJson skipped.
   */
  override fun toJson(writer: JsonWriter, value_: BoardColumnResponse.Settings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call below must be followed by exactly one value, which booleanAdapter.toJson
    // writes as a JSON true or false.
    writer.beginObject()
    writer.name("time")
    booleanAdapter.toJson(writer, value_.time)
    writer.name("avatar")
    booleanAdapter.toJson(writer, value_.avatar)
    writer.name("name")
    booleanAdapter.toJson(writer, value_.name)
    writer.name("files")
    booleanAdapter.toJson(writer, value_.files)
    writer.name("comments")
    booleanAdapter.toJson(writer, value_.comments)
    writer.name("priority")
    booleanAdapter.toJson(writer, value_.priority)
    writer.name("progress")
    booleanAdapter.toJson(writer, value_.progress)
    writer.name("subtasktext")
    booleanAdapter.toJson(writer, value_.subtasktext)
    writer.name("tasklist")
    booleanAdapter.toJson(writer, value_.tasklist)
    // The Kotlin property private is written under the JSON key "private", which mirrors option
    // index 9 on read.
    writer.name("private")
    booleanAdapter.toJson(writer, value_.private)
    writer.name("reminders")
    booleanAdapter.toJson(writer, value_.reminders)
    writer.name("assignee")
    booleanAdapter.toJson(writer, value_.assignee)
    writer.name("dependencies")
    booleanAdapter.toJson(writer, value_.dependencies)
    writer.name("tags")
    booleanAdapter.toJson(writer, value_.tags)
    writer.name("estimatedtime")
    booleanAdapter.toJson(writer, value_.estimatedtime)
    writer.name("startdate")
    booleanAdapter.toJson(writer, value_.startdate)
    writer.name("tickets")
    booleanAdapter.toJson(writer, value_.tickets)
    writer.name("followers")
    booleanAdapter.toJson(writer, value_.followers)
    writer.name("recurring")
    booleanAdapter.toJson(writer, value_.recurring)
    writer.name("subtasklabel")
    booleanAdapter.toJson(writer, value_.subtasklabel)
    writer.name("enddate")
    booleanAdapter.toJson(writer, value_.enddate)
    // All 21 pairs are written before the object is closed, so the output always holds every key
    // that fromJson requires.
    writer.endObject()
  }
}
