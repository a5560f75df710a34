/*
 * Converts the task-comment extra info of a push notification between a JSON object and a
 * TaskComment instance with Moshi. fromJson reads each known key into a nullable local through one
 * shared string adapter and one shared long adapter, and skips unknown keys. Once the object ends,
 * it builds the instance only when all five keys were present. toJson writes the same five keys in
 * a fixed order.
 */
package com.zalvalin.projects.business.entity.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ProjectsPushNotification_ExtraInfo_TaskCommentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProjectsPushNotification.ExtraInfo.TaskComment>() {
  /**
   * The index of each name here is the branch number matched in fromJson (link is 0, taskListId is
   * 4), so reordering this list changes which field each branch fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("link", "objectId",
      "objectType", "projectId", "taskListId")

  /**
   * One string adapter serves both link and objectType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  /**
   * One long adapter serves objectId, projectId and taskListId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "objectId")

  override fun fromJson(reader: JsonReader): ProjectsPushNotification.ExtraInfo.TaskComment {
    // Each local stays null until its key is read, so a null after the loop means the key was
    // absent from the object.
    var link: String? = null
    var objectId: Long? = null
    var objectType: String? = null
    var projectId: Long? = null
    var taskListId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a key fails here with unexpectedNull, which is a different
        // error from a key that is missing altogether.
        0 -> link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link",
            "link", reader)
        1 -> objectId = longAdapter.fromJson(reader) ?: throw unexpectedNull("objectId",
            "objectId", reader)
        2 -> objectType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("objectType",
            "objectType", reader)
        3 -> projectId = longAdapter.fromJson(reader) ?: throw unexpectedNull("projectId",
            "projectId", reader)
        4 -> taskListId = longAdapter.fromJson(reader) ?: throw unexpectedNull("taskListId",
            "taskListId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result0: ProjectsPushNotification.ExtraInfo.TaskComment
    // The checks run in field order, so JSON lacking both objectId and taskListId reports only
    // objectId as missing.
    if (link  == null) {
      throw missingProperty("link", "link", reader)
    } else if (objectId  == null) {
         throw missingProperty("objectId", "objectId", reader)
       } else if (objectType  == null) {
            throw missingProperty("objectType", "objectType", reader)
          } else if (projectId  == null) {
               throw missingProperty("projectId", "projectId", reader)
             } else if (taskListId  == null) {
                  throw missingProperty("taskListId", "taskListId", reader)
                } else {
                result0 = ProjectsPushNotification.ExtraInfo.TaskComment(link, objectId, objectType, projectId, taskListId)
                }
    
    return result0
  }

  /**
   * Every field is written without a null check, in the same order as the options list.
   */
  override fun toJson(writer: JsonWriter, value: ProjectsPushNotification.ExtraInfo.TaskComment?) {
    if (value == null) throw
        NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value.link)

    writer.name("objectId")
    longAdapter.toJson(writer, value.objectId)

    writer.name("objectType")
    stringAdapter.toJson(writer, value.objectType)

    writer.name("projectId")
    longAdapter.toJson(writer, value.projectId)

    writer.name("taskListId")
    longAdapter.toJson(writer, value.taskListId)

    writer.endObject()
}


  /**
   * 68 is only the starting capacity of the builder and does not limit the text.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ProjectsPushNotification.ExtraInfo.TaskComment")
          .append(')')
    }
}
