/*
 * Converts a project permissions object to and from a JSON object that holds 28 boolean flags. The
 * `options` table holds the accepted key names, and its order sets which integer `selectName`
 * returns for each key. `fromJson` reads the keys in any order into nullable locals and then
 * builds the object. It fails if any flag is an explicit null or is absent from the object.
 * `toJson` writes every flag back under the same names, so the object it writes can be read again
 * by this adapter.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "UnusedImport"
)
/**
 * Holds no per-call state, so one instance can serve repeated reads and writes. The `moshi`
 * instance is used only once, to look up the shared boolean adapter.
 */
public class ProjectResponse_PermissionsJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProjectResponse.Permissions>() {
  /**
   * The position of each name here must match the branch number in `fromJson`: "active" is index 0
   * and "viewInvoices" is index 27. Inserting or reordering a name without renumbering the `when`
   * branches would store values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "canAccess",
      "canAddFiles", "canAddLinks", "canAddMessages", "canAddMilestones", "canAddNotebooks",
      "canAddProjectUpdate", "canAddTaskLists", "canAddTasks", "canEditAllTasks", "canLogTime",
      "canSetPrivacy", "canViewProjectMembers", "canViewProjectUpdate", "isArchived", "isObserving",
      "projectAdministrator", "receiveEmailNotifications", "viewAllTimeLogs", "viewEstimatedTime",
      "viewLinks", "viewMessagesAndFiles", "viewNotebook", "viewRiskRegister",
      "viewTasksAndMilestones", "viewTimeLog", "viewInvoices")

  /**
   * Looked up once and reused for all 28 properties, because every property has the same Boolean
   * type and no qualifier annotations.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  /**
   * The capacity 49 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 27 for
   * "ProjectResponse.Permissions", and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProjectResponse.Permissions").append(')') }

  /**
   * Works in two phases. The first pass scans the object and records each recognised flag. The
   * second pass checks that every flag was seen before the constructor is called. A missing key is
   * therefore reported only after the whole object has been consumed.
   */
  public override fun fromJson(reader: JsonReader): ProjectResponse.Permissions {
    // Each local stays null until its key is read. Null here means "not present in the JSON",
    // never "JSON null", because explicit nulls are rejected during the scan.
    var active: Boolean? = null
    var canAccess: Boolean? = null
    var canAddFiles: Boolean? = null
    var canAddLinks: Boolean? = null
    var canAddMessages: Boolean? = null
    var canAddMilestones: Boolean? = null
    var canAddNotebooks: Boolean? = null
    var canAddProjectUpdate: Boolean? = null
    var canAddTaskLists: Boolean? = null
    var canAddTasks: Boolean? = null
    var canEditAllTasks: Boolean? = null
    var canLogTime: Boolean? = null
    var canSetPrivacy: Boolean? = null
    var canViewProjectMembers: Boolean? = null
    var canViewProjectUpdate: Boolean? = null
    var isArchived: Boolean? = null
    var isObserving: Boolean? = null
    var projectAdministrator: Boolean? = null
    var receiveEmailNotifications: Boolean? = null
    var viewAllTimeLogs: Boolean? = null
    var viewEstimatedTime: Boolean? = null
    var viewLinks: Boolean? = null
    var viewMessagesAndFiles: Boolean? = null
    var viewNotebook: Boolean? = null
    var viewRiskRegister: Boolean? = null
    var viewTasksAndMilestones: Boolean? = null
    var viewTimeLog: Boolean? = null
    var viewInvoices: Boolean? = null
    // Throws if the next token is not the start of an object, so a JSON array or primitive fails
    // here before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // `selectName` returns the index of the key within `options`, or -1 for any name not listed.
      // If a key appears twice, the later value simply overwrites the earlier local.
      when (reader.selectName(options)) {
        // The elvis throw turns an explicit `"active": null` into an error that names the property
        // at the reader's current path. Without it the local would stay null and the failure would
        // show up later as a misleading missing-property error.
        0 -> active = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("active", "active",
            reader)
        1 -> canAccess = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAccess",
            "canAccess", reader)
        2 -> canAddFiles = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAddFiles",
            "canAddFiles", reader)
        3 -> canAddLinks = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAddLinks",
            "canAddLinks", reader)
        4 -> canAddMessages = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAddMessages",
            "canAddMessages", reader)
        5 -> canAddMilestones = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAddMilestones",
            "canAddMilestones", reader)
        6 -> canAddNotebooks = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAddNotebooks",
            "canAddNotebooks", reader)
        7 -> canAddProjectUpdate = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("canAddProjectUpdate", "canAddProjectUpdate", reader)
        8 -> canAddTaskLists = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAddTaskLists",
            "canAddTaskLists", reader)
        9 -> canAddTasks = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAddTasks",
            "canAddTasks", reader)
        10 -> canEditAllTasks = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("canEditAllTasks", "canEditAllTasks", reader)
        11 -> canLogTime = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canLogTime",
            "canLogTime", reader)
        12 -> canSetPrivacy = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canSetPrivacy",
            "canSetPrivacy", reader)
        13 -> canViewProjectMembers = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("canViewProjectMembers", "canViewProjectMembers", reader)
        14 -> canViewProjectUpdate = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("canViewProjectUpdate", "canViewProjectUpdate", reader)
        15 -> isArchived = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isArchived",
            "isArchived", reader)
        16 -> isObserving = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isObserving",
            "isObserving", reader)
        17 -> projectAdministrator = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("projectAdministrator", "projectAdministrator", reader)
        18 -> receiveEmailNotifications = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("receiveEmailNotifications", "receiveEmailNotifications", reader)
        19 -> viewAllTimeLogs = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("viewAllTimeLogs",
            "viewAllTimeLogs", reader)
        20 -> viewEstimatedTime = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("viewEstimatedTime", "viewEstimatedTime", reader)
        21 -> viewLinks = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("viewLinks",
            "viewLinks", reader)
        22 -> viewMessagesAndFiles = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("viewMessagesAndFiles", "viewMessagesAndFiles", reader)
        23 -> viewNotebook = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("viewNotebook",
            "viewNotebook", reader)
        24 -> viewRiskRegister = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("viewRiskRegister", "viewRiskRegister", reader)
        25 -> viewTasksAndMilestones = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("viewTasksAndMilestones", "viewTasksAndMilestones", reader)
        26 -> viewTimeLog = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("viewTimeLog",
            "viewTimeLog", reader)
        27 -> viewInvoices = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("viewInvoices",
            "viewInvoices", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name alone is skipped by `skipName`, so the value must be skipped as well.
          // Otherwise the next `selectName` call would meet a value token instead of a name.
          // Values of any shape, including nested objects or arrays, are discarded whole.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader positioned after this object for
    // whatever parent adapter called it.
    reader.endObject()
    // Arguments are evaluated in the order written, so when several flags are absent, only the
    // first one is reported. For example, if both "canAccess" and "viewInvoices" are missing, the
    // exception names "canAccess". An empty object `{}` fails on "active".
    return ProjectResponse.Permissions(
        active = active ?: throw missingProperty("active", "active", reader),
        canAccess = canAccess ?: throw missingProperty("canAccess", "canAccess", reader),
        canAddFiles = canAddFiles ?: throw missingProperty("canAddFiles", "canAddFiles", reader),
        canAddLinks = canAddLinks ?: throw missingProperty("canAddLinks", "canAddLinks", reader),
        canAddMessages = canAddMessages ?: throw missingProperty("canAddMessages","canAddMessages", reader),
        canAddMilestones = canAddMilestones ?: throw missingProperty("canAddMilestones", 
            "canAddMilestones", reader),
        canAddNotebooks = canAddNotebooks ?: throw missingProperty("canAddNotebooks","canAddNotebooks", reader),
        canAddProjectUpdate = canAddProjectUpdate ?: throw
            missingProperty("canAddProjectUpdate", "canAddProjectUpdate", reader),
        canAddTaskLists = canAddTaskLists ?: throw missingProperty("canAddTaskLists", "canAddTaskLists", reader),
        canAddTasks = canAddTasks ?: throw missingProperty("canAddTasks", "canAddTasks", reader),
        canEditAllTasks = canEditAllTasks ?: throw missingProperty("canEditAllTasks", "canEditAllTasks", reader),
        canLogTime = canLogTime ?: throw missingProperty("canLogTime", "canLogTime", reader),
        canSetPrivacy = canSetPrivacy ?: throw missingProperty("canSetPrivacy", "canSetPrivacy", reader),
        canViewProjectMembers = canViewProjectMembers ?: throw
            missingProperty("canViewProjectMembers", "canViewProjectMembers", reader),
        canViewProjectUpdate = canViewProjectUpdate ?: throw
            missingProperty("canViewProjectUpdate", "canViewProjectUpdate", reader),
        isArchived = isArchived ?: throw missingProperty("isArchived", "isArchived", reader),
        isObserving = isObserving ?: throw missingProperty("isObserving", "isObserving", reader),
        projectAdministrator = projectAdministrator ?: throw
            missingProperty("projectAdministrator", "projectAdministrator", reader),
        receiveEmailNotifications = receiveEmailNotifications ?: throw
            missingProperty("receiveEmailNotifications", "receiveEmailNotifications", reader),
        viewAllTimeLogs = viewAllTimeLogs ?: throw missingProperty("viewAllTimeLogs", "viewAllTimeLogs", reader),
        viewEstimatedTime = viewEstimatedTime ?: throw missingProperty("viewEstimatedTime", "viewEstimatedTime", reader),
        viewLinks = viewLinks ?: throw missingProperty("viewLinks", "viewLinks", reader),
        viewMessagesAndFiles = viewMessagesAndFiles ?: throw missingProperty("viewMessagesAndFiles", "viewMessagesAndFiles", reader),
        viewNotebook = viewNotebook ?: throw missingProperty("viewNotebook", "viewNotebook", reader),
        viewRiskRegister = viewRiskRegister ?: throw missingProperty("viewRiskRegister", "viewRiskRegister", reader),
        viewTasksAndMilestones = viewTasksAndMilestones ?: throw missingProperty("viewTasksAndMilestones", "viewTasksAndMilestones", reader),
        viewTimeLog = viewTimeLog ?: throw missingProperty("viewTimeLog", "viewTimeLog", reader),
        viewInvoices = viewInvoices ?: throw missingProperty("viewInvoices", "viewInvoices", reader)
    )
  }

  /**
   * Writes the flags in the same fixed order as `options`, whatever order they were read in.
   */
  public override fun toJson(writer: JsonWriter, value_: ProjectResponse.Permissions?) {
    // A null value is rejected instead of being written as JSON null. Callers that need to write
    // null must wrap this adapter with `nullSafe()`, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written unconditionally, so the output always contains all 28 keys. A
    // value produced by `toJson` therefore always passes the missing-property checks in
    // `fromJson`.
    writer.beginObject()
    writer.name("active")
    // The same shared boolean adapter is used for writing, so each flag is emitted as a JSON true
    // or false literal.
    booleanAdapter.toJson(writer, value_.active)
    writer.name("canAccess")
    booleanAdapter.toJson(writer, value_.canAccess)
    writer.name("canAddFiles")
    booleanAdapter.toJson(writer, value_.canAddFiles)
    writer.name("canAddLinks")
    booleanAdapter.toJson(writer, value_.canAddLinks)
    writer.name("canAddMessages")
    booleanAdapter.toJson(writer, value_.canAddMessages)
    writer.name("canAddMilestones")
    booleanAdapter.toJson(writer, value_.canAddMilestones)
    writer.name("canAddNotebooks")
    booleanAdapter.toJson(writer, value_.canAddNotebooks)
    writer.name("canAddProjectUpdate")
    booleanAdapter.toJson(writer, value_.canAddProjectUpdate)
    writer.name("canAddTaskLists")
    booleanAdapter.toJson(writer, value_.canAddTaskLists)
    writer.name("canAddTasks")
    booleanAdapter.toJson(writer, value_.canAddTasks)
    writer.name("canEditAllTasks")
    booleanAdapter.toJson(writer, value_.canEditAllTasks)
    writer.name("canLogTime")
    booleanAdapter.toJson(writer, value_.canLogTime)
    writer.name("canSetPrivacy")
    booleanAdapter.toJson(writer, value_.canSetPrivacy)
    writer.name("canViewProjectMembers")
    booleanAdapter.toJson(writer, value_.canViewProjectMembers)
    writer.name("canViewProjectUpdate")
    booleanAdapter.toJson(writer, value_.canViewProjectUpdate)
    writer.name("isArchived")
    booleanAdapter.toJson(writer, value_.isArchived)
    writer.name("isObserving")
    booleanAdapter.toJson(writer, value_.isObserving)
    writer.name("projectAdministrator")
    booleanAdapter.toJson(writer, value_.projectAdministrator)
    writer.name("receiveEmailNotifications")
    booleanAdapter.toJson(writer, value_.receiveEmailNotifications)
    writer.name("viewAllTimeLogs")
    booleanAdapter.toJson(writer, value_.viewAllTimeLogs)
    writer.name("viewEstimatedTime")
    booleanAdapter.toJson(writer, value_.viewEstimatedTime)
    writer.name("viewLinks")
    booleanAdapter.toJson(writer, value_.viewLinks)
    writer.name("viewMessagesAndFiles")
    booleanAdapter.toJson(writer, value_.viewMessagesAndFiles)
    writer.name("viewNotebook")
    booleanAdapter.toJson(writer, value_.viewNotebook)
    writer.name("viewRiskRegister")
    booleanAdapter.toJson(writer, value_.viewRiskRegister)
    writer.name("viewTasksAndMilestones")
    booleanAdapter.toJson(writer, value_.viewTasksAndMilestones)
    writer.name("viewTimeLog")
    booleanAdapter.toJson(writer, value_.viewTimeLog)
    writer.name("viewInvoices")
    booleanAdapter.toJson(writer, value_.viewInvoices)
    // Closes the object opened above. Each `name` call must be followed by exactly one value
    // before this call, or the writer's nesting state is left inconsistent.
    writer.endObject()
  }
}
