/*
 * Converts between a JSON object and a BoardCardResponse using Moshi, and each of the 60 JSON keys
 * maps to the constructor parameter of the same name. The constructor receives a Moshi instance
 * and resolves one delegate adapter per distinct value type and qualifier. fromJson and toJson
 * both use those shared delegates. fromJson reads the object in one pass: it matches each key by
 * its position in the options list, keeps the values in local variables, and checks the required
 * ones only after the object has closed. toJson writes the same keys back in a fixed order, and
 * each field goes through the delegate that reads it, so the encoding is the same in both
 * directions.
 */
package com.zalvalin.projects.data.board.card.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean
import com.zalvalin.projects.data.task.api.response.TaskResponse

/**
 * Every field is a val assigned once in the constructor, so nothing here changes between calls.
 * All per-call state lives in the locals of fromJson.
 */
public class BoardCardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoardCardResponse>() {
  /**
   * selectName returns the position of a key in this list, and fromJson's when branches 0 to 59
   * depend on that position. A new key must be appended here, get a branch with the next index, a
   * local variable, a constructor argument and a write in toJson. If the list is reordered without
   * renumbering the branches, values go into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "name", "columnId", "displayOrder",
      "status", "columnName", "columnColor", "archived",
      "deleted", "completed", "dateCreated", "dateUpdated",
      "dateCompleted", "deletedDate", "archivedDate", "taskDateUpdated",
      "taskId", "parentTaskId", "taskListId", "projectId",
      "taskCreatorId", "taskCompleterId", "description", "parentTaskName",
      "taskListName", "projectName", "taskPosition", "progress",
      "taskStatus", "priority", "startDate", "dueDate",
      "private", "tags", "assignedPeople", "estimatedMinutes",
      "dueDateFromMilestone", "hasTickets", "hasReminders",
      "hasLoggedTime", "hasUnreadComments", "hasRemindersForUser",
      "hasFollowers", "followingChanges", "changeFollowerIds",
      "followingComments", "commentFollowerIds", "numComments",
      "numCommentsRead", "numAttachments", "attachments",
      "numPredecessors", "numDependencies", "numActiveSubTasks",
      "numCompletedSubTasks", "numMinutesLogged", "canEdit", "canComplete",
      "canLogTime", "canViewEstTime")

  /**
   * Moshi returns one adapter per type and qualifier set, so this single delegate serves every
   * non-null Long key, such as id, columnId, taskId and projectId. The last argument only names
   * the first such field and is used by Moshi when it reports that no adapter could be found.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "displayOrder")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "archived")

  /**
   * javaObjectType asks for the boxed java.lang.Long rather than the primitive long. That matches
   * the Long? type of parentTaskId, which is allowed to stay null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "parentTaskId")

  /**
   * This delegate has the same Java type as stringAdapter. The difference is only the Kotlin type,
   * which lets fromJson keep a null for description, parentTaskName, priority and the two follower
   * id strings instead of rejecting it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * The parameterized List<Tag> type makes Moshi build a list adapter whose elements are decoded
   * by whatever adapter it has for Tag.
   */
  private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Tag::class.java), emptySet(), "tags")

  /**
   * The element type is the boxed Long, because the generic list holds objects and not primitive
   * values.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "assignedPeople")

  @field:StringBoolean
  private val booleanAtStringBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java,
      Types.getFieldJsonQualifierAnnotations(BoardCardResponseJsonAdapter::class.java,
      "booleanAtStringBooleanAdapter"), "dueDateFromMilestone")

  /**
   * Used for the counters numCommentsRead, numPredecessors, numDependencies, numActiveSubTasks,
   * numCompletedSubTasks and numMinutesLogged. These may be absent or null, whereas numComments
   * and numAttachments go through the non-null intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numCommentsRead")

  /**
   * The list itself may be null. Each element is decoded by Moshi's adapter for
   * TaskResponse.TaskAttachment.
   */
  private val nullableListOfTaskAttachmentAdapter: JsonAdapter<List<TaskResponse.TaskAttachment>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      TaskResponse.TaskAttachment::class.java), emptySet(), "attachments")

  /**
   * Reads exactly one JSON object and builds a BoardCardResponse from it. Keys may arrive in any
   * order, unknown keys are ignored, and a repeated key keeps its last value because each branch
   * simply overwrites its local. Errors come from two places: a required key given an explicit
   * null fails at once inside the loop, and a required key that never appears fails only after the
   * whole object has been read.
   */
  public override fun fromJson(reader: JsonReader): BoardCardResponse {
    // A null local means the key has not been seen yet. For the nullable properties, a missing key
    // and an explicit JSON null end up the same.
    var id: Long? = null
    var name: String? = null
    var columnId: Long? = null
    var displayOrder: Int? = null
    var status: String? = null
    var columnName: String? = null
    var columnColor: String? = null
    var archived: Boolean? = null
    var deleted: Boolean? = null
    var completed: Boolean? = null
    var dateCreated: String? = null
    var dateUpdated: String? = null
    var dateCompleted: String? = null
    var deletedDate: String? = null
    var archivedDate: String? = null
    var taskDateUpdated: String? = null
    var taskId: Long? = null
    var parentTaskId: Long? = null
    var taskListId: Long? = null
    var projectId: Long? = null
    var taskCreatorId: Long? = null
    var taskCompleterId: Long? = null
    var description: String? = null
    var parentTaskName: String? = null
    var taskListName: String? = null
    var projectName: String? = null
    var taskPosition: Int? = null
    var progress: Int? = null
    var taskStatus: String? = null
    var priority: String? = null
    var startDate: String? = null
    var dueDate: String? = null
    var private: Int? = null
    var tags: List<Tag>? = null
    var assignedPeople: List<Long>? = null
    var estimatedMinutes: Int? = null
    var dueDateFromMilestone: Boolean? = null
    var hasTickets: Boolean? = null
    var hasReminders: Boolean? = null
    var hasLoggedTime: Boolean? = null
    var hasUnreadComments: Boolean? = null
    var hasRemindersForUser: Boolean? = null
    var hasFollowers: Boolean? = null
    var followingChanges: Boolean? = null
    var changeFollowerIds: String? = null
    var followingComments: Boolean? = null
    var commentFollowerIds: String? = null
    var numComments: Int? = null
    var numCommentsRead: Int? = null
    var numAttachments: Int? = null
    var attachments: List<TaskResponse.TaskAttachment>? = null
    var numPredecessors: Int? = null
    var numDependencies: Int? = null
    var numActiveSubTasks: Int? = null
    var numCompletedSubTasks: Int? = null
    var numMinutesLogged: Int? = null
    var canEdit: Boolean? = null
    var canComplete: Boolean? = null
    var canLogTime: Boolean? = null
    var canViewEstTime: Boolean? = null
    // beginObject fails if the next token is not the start of an object, so a JSON array or a bare
    // value never reaches the loop.
    reader.beginObject()
    while (reader.hasNext()) {
      // The returned index is the key's position in options, and -1 means the key is not in the
      // list.
      when (reader.selectName(options)) {
        // Example: the input "id": null makes the delegate yield null, so the call throws at once.
        // The error names the property, the JSON key and the reader's current path, before any
        // later key is read.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> columnId = longAdapter.fromJson(reader) ?: throw unexpectedNull("columnId", "columnId",
            reader)

        3 -> displayOrder = intAdapter.fromJson(reader) ?: throw unexpectedNull("displayOrder",
            "displayOrder", reader)

        4 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)

        5 -> columnName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("columnName",
            "columnName", reader)

        6 -> columnColor = stringAdapter.fromJson(reader) ?: throw unexpectedNull("columnColor",
            "columnColor", reader)

        7 -> archived = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("archived",
            "archived", reader)

        8 -> deleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("deleted", "deleted",
            reader)

        9 -> completed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("completed",
            "completed", reader)

        10 -> dateCreated = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateCreated",
            "dateCreated", reader)

        11 -> dateUpdated = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateUpdated",
            "dateUpdated", reader)

        12 -> dateCompleted = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateCompleted",
            "dateCompleted", reader)

        13 -> deletedDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deletedDate",
            "deletedDate", reader)

        14 -> archivedDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("archivedDate",
            "archivedDate", reader)

        15 -> taskDateUpdated = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("taskDateUpdated", "taskDateUpdated", reader)

        16 -> taskId = longAdapter.fromJson(reader) ?: throw unexpectedNull("taskId", "taskId",
            reader)

        // There is no null check here. An absent key and "parentTaskId": null both leave the local
        // null, and it is passed through unchanged.
        17 -> parentTaskId = nullableLongAdapter.fromJson(reader)
        18 -> taskListId = longAdapter.fromJson(reader) ?: throw unexpectedNull("taskListId",
            "taskListId", reader)

        19 -> projectId = longAdapter.fromJson(reader) ?:
            throw unexpectedNull("projectId", "projectId", reader)

        20 -> taskCreatorId = longAdapter.fromJson(reader) ?:
            throw unexpectedNull("taskCreatorId", "taskCreatorId", reader)

        21 -> taskCompleterId = longAdapter.fromJson(reader) ?:
            throw unexpectedNull("taskCompleterId", "taskCompleterId", reader)

        22 -> description = nullableStringAdapter.fromJson(reader)
        23 -> parentTaskName = nullableStringAdapter.fromJson(reader)
        24 -> taskListName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("taskListName",
            "taskListName", reader)

        25 -> projectName = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("projectName", "projectName", reader)

        26 -> taskPosition = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("taskPosition", "taskPosition", reader)

        27 -> progress = intAdapter.fromJson(reader) ?: throw unexpectedNull("progress", "progress",
            reader)

        28 -> taskStatus = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("taskStatus", "taskStatus", reader)

        29 -> priority = nullableStringAdapter.fromJson(reader)
        30 -> startDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("startDate",
            "startDate", reader)

        31 -> dueDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dueDate", "dueDate",
            reader)

        // private is a legal Kotlin identifier here. The error message names the property as
        // private_ and the JSON key as private, which is the same pair used in the missing-key
        // check.
        32 -> private = intAdapter.fromJson(reader) ?: throw unexpectedNull("private_", "private",
            reader)

        33 -> tags = listOfTagAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "tags",
            reader)

        34 -> assignedPeople = listOfLongAdapter.fromJson(reader) ?:
            throw unexpectedNull("assignedPeople", "assignedPeople", reader)

        35 -> estimatedMinutes = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("estimatedMinutes", "estimatedMinutes", reader)

        // dueDateFromMilestone, hasFollowers, followingChanges, followingComments, canLogTime and
        // canViewEstTime are read through the qualified delegate. Every other boolean uses
        // booleanAdapter, so each key accepts only the form its own delegate accepts. Moving a key
        // from one delegate to the other changes what input it will parse.
        36 -> dueDateFromMilestone = booleanAtStringBooleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("dueDateFromMilestone", "dueDateFromMilestone", reader)

        37 -> hasTickets = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("hasTickets", "hasTickets", reader)

        38 -> hasReminders = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("hasReminders", "hasReminders", reader)

        39 -> hasLoggedTime = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("hasLoggedTime", "hasLoggedTime", reader)

        40 -> hasUnreadComments = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("hasUnreadComments", "hasUnreadComments", reader)

        41 -> hasRemindersForUser = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("hasRemindersForUser", "hasRemindersForUser", reader)

        42 -> hasFollowers = booleanAtStringBooleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("hasFollowers", "hasFollowers", reader)

        43 -> followingChanges = booleanAtStringBooleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("followingChanges", "followingChanges", reader)

        44 -> changeFollowerIds = nullableStringAdapter.fromJson(reader)
        45 -> followingComments = booleanAtStringBooleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("followingComments", "followingComments", reader)

        46 -> commentFollowerIds = nullableStringAdapter.fromJson(reader)
        47 -> numComments = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("numComments", "numComments", reader)

        48 -> numCommentsRead = nullableIntAdapter.fromJson(reader)
        49 -> numAttachments = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("numAttachments", "numAttachments", reader)

        // Unlike the other lists, attachments may be absent or null, so no exception is raised for
        // either case.
        50 -> attachments = nullableListOfTaskAttachmentAdapter.fromJson(reader)
        51 -> numPredecessors = nullableIntAdapter.fromJson(reader)
        52 -> numDependencies = nullableIntAdapter.fromJson(reader)
        53 -> numActiveSubTasks = nullableIntAdapter.fromJson(reader)
        54 -> numCompletedSubTasks = nullableIntAdapter.fromJson(reader)
        55 -> numMinutesLogged = nullableIntAdapter.fromJson(reader)
        56 -> canEdit = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canEdit", "canEdit",
            reader)

        57 -> canComplete = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("canComplete", "canComplete", reader)

        58 -> canLogTime = booleanAtStringBooleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("canLogTime", "canLogTime", reader)

        59 -> canViewEstTime = booleanAtStringBooleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("canViewEstTime", "canViewEstTime", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // When selectName finds no match it leaves the name unconsumed. skipName must therefore
          // run first, and skipValue then discards the whole value, including any nested object or
          // array.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so the reader is positioned after the object when the
    // required-key checks below run.
    reader.endObject()
    // Kotlin evaluates arguments left to right, so the first missing required key in this
    // parameter order is the one reported. For example, if both name and tags are absent, the
    // error names name. Properties passed straight through (parentTaskId, description, priority,
    // attachments and the nullable counters) never cause an exception here.
    return BoardCardResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        columnId = columnId ?: throw missingProperty("columnId", "columnId", reader),
        displayOrder = displayOrder ?: throw missingProperty("displayOrder", "displayOrder", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        columnName = columnName ?: throw missingProperty("columnName", "columnName", reader),
        columnColor = columnColor ?: throw missingProperty("columnColor", "columnColor", reader),
        archived = archived ?: throw missingProperty("archived", "archived", reader),
        deleted = deleted ?: throw missingProperty("deleted", "deleted", reader),
        completed = completed ?: throw missingProperty("completed", "completed", reader),
        dateCreated = dateCreated ?: throw missingProperty("dateCreated", "dateCreated", reader),
        dateUpdated = dateUpdated ?: throw missingProperty("dateUpdated", "dateUpdated", reader),
        dateCompleted = dateCompleted ?: throw missingProperty("dateCompleted", "dateCompleted",
            reader),
        deletedDate = deletedDate ?: throw missingProperty("deletedDate", "deletedDate", reader),
        archivedDate = archivedDate ?: throw missingProperty("archivedDate", "archivedDate",
            reader),
        taskDateUpdated = taskDateUpdated ?: throw missingProperty("taskDateUpdated",
            "taskDateUpdated", reader),
        taskId = taskId ?: throw missingProperty("taskId", "taskId", reader),
        parentTaskId = parentTaskId,
        taskListId = taskListId ?: throw missingProperty("taskListId", "taskListId", reader),
        projectId = projectId ?: throw missingProperty("projectId", "projectId", reader),
        taskCreatorId = taskCreatorId ?: throw missingProperty("taskCreatorId", "taskCreatorId",
            reader),
        taskCompleterId = taskCompleterId ?: throw missingProperty("taskCompleterId",
            "taskCompleterId", reader),
        description = description,
        parentTaskName = parentTaskName,
        taskListName = taskListName ?: throw missingProperty("taskListName", "taskListName",
            reader),
        projectName = projectName ?: throw missingProperty("projectName", "projectName", reader),
        taskPosition = taskPosition ?: throw missingProperty("taskPosition", "taskPosition",
            reader),
        progress = progress ?: throw missingProperty("progress", "progress", reader),
        taskStatus = taskStatus ?: throw missingProperty("taskStatus", "taskStatus", reader),
        priority = priority,
        startDate = startDate ?: throw missingProperty("startDate", "startDate", reader),
        dueDate = dueDate ?: throw missingProperty("dueDate", "dueDate", reader),
        private = private ?: throw missingProperty("private_", "private", reader),
        tags = tags ?: throw missingProperty("tags", "tags", reader),
        assignedPeople = assignedPeople ?: throw missingProperty("assignedPeople", "assignedPeople",
            reader),
        estimatedMinutes = estimatedMinutes ?: throw missingProperty("estimatedMinutes",
            "estimatedMinutes", reader),
        dueDateFromMilestone = dueDateFromMilestone ?:
            throw missingProperty("dueDateFromMilestone", "dueDateFromMilestone", reader),
        hasTickets = hasTickets ?: throw missingProperty("hasTickets", "hasTickets", reader),
        hasReminders = hasReminders ?: throw missingProperty("hasReminders", "hasReminders", reader),
        hasLoggedTime = hasLoggedTime ?: throw missingProperty("hasLoggedTime", "hasLoggedTime",
            reader),
        hasUnreadComments = hasUnreadComments ?:
            throw missingProperty("hasUnreadComments", "hasUnreadComments", reader),
        hasRemindersForUser = hasRemindersForUser ?:
            throw missingProperty("hasRemindersForUser", "hasRemindersForUser", reader),
        hasFollowers = hasFollowers ?: throw missingProperty("hasFollowers", "hasFollowers", reader),
        followingChanges = followingChanges ?:
            throw missingProperty("followingChanges", "followingChanges", reader),
        changeFollowerIds = changeFollowerIds,
        followingComments = followingComments ?:
            throw missingProperty("followingComments", "followingComments", reader),
        commentFollowerIds = commentFollowerIds,
        numComments = numComments ?: throw missingProperty("numComments", "numComments", reader),
        numCommentsRead = numCommentsRead,
        numAttachments = numAttachments ?:
            throw missingProperty("numAttachments", "numAttachments", reader),
        attachments = attachments,
        numPredecessors = numPredecessors,
        numDependencies = numDependencies,
        numActiveSubTasks = numActiveSubTasks,
        numCompletedSubTasks = numCompletedSubTasks,
        numMinutesLogged = numMinutesLogged,
        canEdit = canEdit ?: throw missingProperty("canEdit", "canEdit", reader),
        canComplete = canComplete ?: throw missingProperty("canComplete", "canComplete", reader),
        canLogTime = canLogTime ?: throw missingProperty("canLogTime", "canLogTime", reader),
        canViewEstTime = canViewEstTime ?: throw missingProperty("canViewEstTime", "canViewEstTime",
            reader)
    )
  }

  /**
   * A null value is rejected with an exception instead of being written. Callers that need to
   * write null wrap this adapter with nullSafe(), as the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: BoardCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options list. Reading does not depend on that
    // order, because selectName matches by name, so the order only affects how the output looks.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("columnId")
    longAdapter.toJson(writer, value_.columnId)
    writer.name("displayOrder")
    intAdapter.toJson(writer, value_.displayOrder)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("columnName")
    stringAdapter.toJson(writer, value_.columnName)
    writer.name("columnColor")
    stringAdapter.toJson(writer, value_.columnColor)
    writer.name("archived")
    booleanAdapter.toJson(writer, value_.archived)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.name("dateCreated")
    stringAdapter.toJson(writer, value_.dateCreated)
    writer.name("dateUpdated")
    stringAdapter.toJson(writer, value_.dateUpdated)
    writer.name("dateCompleted")
    stringAdapter.toJson(writer, value_.dateCompleted)
    writer.name("deletedDate")
    stringAdapter.toJson(writer, value_.deletedDate)
    writer.name("archivedDate")
    stringAdapter.toJson(writer, value_.archivedDate)
    writer.name("taskDateUpdated")
    stringAdapter.toJson(writer, value_.taskDateUpdated)
    writer.name("taskId")
    longAdapter.toJson(writer, value_.taskId)
    writer.name("parentTaskId")
    // Nullable properties go through the nullable delegates. Whether a null value is written as
    // null or its name is dropped depends on the writer's serializeNulls setting.
    nullableLongAdapter.toJson(writer, value_.parentTaskId)
    writer.name("taskListId")
    longAdapter.toJson(writer, value_.taskListId)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("taskCreatorId")
    longAdapter.toJson(writer, value_.taskCreatorId)
    writer.name("taskCompleterId")
    longAdapter.toJson(writer, value_.taskCompleterId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("parentTaskName")
    nullableStringAdapter.toJson(writer, value_.parentTaskName)
    writer.name("taskListName")
    stringAdapter.toJson(writer, value_.taskListName)
    writer.name("projectName")
    stringAdapter.toJson(writer, value_.projectName)
    writer.name("taskPosition")
    intAdapter.toJson(writer, value_.taskPosition)
    writer.name("progress")
    intAdapter.toJson(writer, value_.progress)
    writer.name("taskStatus")
    stringAdapter.toJson(writer, value_.taskStatus)
    writer.name("priority")
    nullableStringAdapter.toJson(writer, value_.priority)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("dueDate")
    stringAdapter.toJson(writer, value_.dueDate)
    writer.name("private")
    intAdapter.toJson(writer, value_.private)
    writer.name("tags")
    listOfTagAdapter.toJson(writer, value_.tags)
    writer.name("assignedPeople")
    listOfLongAdapter.toJson(writer, value_.assignedPeople)
    writer.name("estimatedMinutes")
    intAdapter.toJson(writer, value_.estimatedMinutes)
    writer.name("dueDateFromMilestone")
    // Writing through the qualified delegate produces the same form that fromJson expects for this
    // key, so a value written here reads back the same.
    booleanAtStringBooleanAdapter.toJson(writer, value_.dueDateFromMilestone)
    writer.name("hasTickets")
    booleanAdapter.toJson(writer, value_.hasTickets)
    writer.name("hasReminders")
    booleanAdapter.toJson(writer, value_.hasReminders)
    writer.name("hasLoggedTime")
    booleanAdapter.toJson(writer, value_.hasLoggedTime)
    writer.name("hasUnreadComments")
    booleanAdapter.toJson(writer, value_.hasUnreadComments)
    writer.name("hasRemindersForUser")
    booleanAdapter.toJson(writer, value_.hasRemindersForUser)
    writer.name("hasFollowers")
    booleanAtStringBooleanAdapter.toJson(writer, value_.hasFollowers)
    writer.name("followingChanges")
    booleanAtStringBooleanAdapter.toJson(writer, value_.followingChanges)
    writer.name("changeFollowerIds")
    nullableStringAdapter.toJson(writer, value_.changeFollowerIds)
    writer.name("followingComments")
    booleanAtStringBooleanAdapter.toJson(writer, value_.followingComments)
    writer.name("commentFollowerIds")
    nullableStringAdapter.toJson(writer, value_.commentFollowerIds)
    writer.name("numComments")
    intAdapter.toJson(writer, value_.numComments)
    writer.name("numCommentsRead")
    nullableIntAdapter.toJson(writer, value_.numCommentsRead)
    writer.name("numAttachments")
    intAdapter.toJson(writer, value_.numAttachments)
    writer.name("attachments")
    nullableListOfTaskAttachmentAdapter.toJson(writer, value_.attachments)
    writer.name("numPredecessors")
    nullableIntAdapter.toJson(writer, value_.numPredecessors)
    writer.name("numDependencies")
    nullableIntAdapter.toJson(writer, value_.numDependencies)
    writer.name("numActiveSubTasks")
    nullableIntAdapter.toJson(writer, value_.numActiveSubTasks)
    writer.name("numCompletedSubTasks")
    nullableIntAdapter.toJson(writer, value_.numCompletedSubTasks)
    writer.name("numMinutesLogged")
    nullableIntAdapter.toJson(writer, value_.numMinutesLogged)
    writer.name("canEdit")
    booleanAdapter.toJson(writer, value_.canEdit)
    writer.name("canComplete")
    booleanAdapter.toJson(writer, value_.canComplete)
    writer.name("canLogTime")
    booleanAtStringBooleanAdapter.toJson(writer, value_.canLogTime)
    writer.name("canViewEstTime")
    booleanAtStringBooleanAdapter.toJson(writer, value_.canViewEstTime)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BoardCardResponse").append(')') }
}
