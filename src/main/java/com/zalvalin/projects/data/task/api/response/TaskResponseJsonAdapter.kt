/*
 * Converts between JSON objects and TaskResponse values using Moshi. fromJson reads the object one
 * key at a time, matches each name against a fixed option table, and stores the value in a local
 * nullable variable through one of several delegate adapters built in the constructor. After the
 * object closes, it checks that every required property arrived and builds the result. It uses the
 * primary constructor when both defaulted properties were present, and otherwise a reflectively
 * found constructor driven by bit masks. toJson writes every property back in the same fixed
 * order. The only mutable state is the cached reflective constructor, which all fromJson calls on
 * one adapter instance share.
 */
package com.zalvalin.projects.data.task.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.board.column.api.response.BoardColumnInfoResponse
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per distinct property type, not one per property, so several
 * properties of the same type share a delegate. All delegates are resolved once from the Moshi
 * instance passed in, when this adapter is created.
 */
class TaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaskResponse>() {

    /**
     * Each name's position in this table is the index that selectName returns, and that index is
     * the branch taken in fromJson's when. The table, the when branches and the constructor
     * parameter order all use the same order. Inserting a name anywhere but the end shifts every
     * later index, so each later branch would have to be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "projectId",
        "name",
        "description",
        "priority",
        "status",
        "assignedTo",
        "parentTask",
        "boardColumn",
        "isArchived",
        "progress",
        "completedBy",
        "completedOn",
        "createdBy",
        "dateCreated",
        "dateChanged",
        "hasFollowers",
        "changeFollowerIds",
        "followingChanges",
        "startDate",
        "dueDate",
        "dueDateFromMilestone",
        "numEstMins",
        "hasLoggedTime",
        "numMinutesLogged",
        "tags",
        "taskListId",
        "parentTaskId",
        "order",
        "position",
        "numActiveSubTasks",
        "numCompletedSubTasks",
        "numPredecessors",
        "numDependencies",
        "numComments",
        "numCommentsRead",
        "commentFollowerIds",
        "followingComments",
        "hasTickets",
        "attachments",
        "numAttachments",
        "hasReminders",
        "hasRemindersForUser",
        "isPrivate",
        "privacyIsInherited",
        "canComplete",
        "canEdit",
        "canLogTime",
        "canViewEstTime",
    )

    /**
     * Shared by id, projectId, taskListId and parentTaskId. The string argument only names the
     * property the lookup was made for; it does not limit which properties use this delegate.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * The same String lookup as nullableStringAdapter but typed non-null. The difference matters
     * only at call sites, where results from this field are followed by an unexpectedNull throw.
     * Those from the nullable field are stored as they are.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Used only for assignedTo. It is one of the two properties whose presence clears a mask bit
     * in fromJson.
     */
    private val nullableListOfTaskPersonInfoAdapter: JsonAdapter<List<TaskResponse.TaskPersonInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TaskResponse.TaskPersonInfo::class.java),
            emptySet(),
            "assignedTo",
        )

    private val nullableParentTaskAdapter: JsonAdapter<TaskResponse.ParentTask?> =
        moshi.adapter(TaskResponse.ParentTask::class.java, emptySet(), "parentTask")

    private val nullableBoardColumnInfoResponseAdapter: JsonAdapter<BoardColumnInfoResponse?> =
        moshi.adapter(BoardColumnInfoResponse::class.java, emptySet(), "boardColumn")

    /**
     * Resolved for the primitive boolean type. It backs every Boolean property except
     * privacyIsInherited, and each call site rejects a JSON null explicitly.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isArchived")

    /**
     * Backs every Int property: progress, the counters, order and position. Each call site throws
     * on an explicit JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "progress")

    /**
     * Both this field and taskPersonInfoAdapter resolve the same class. completedBy goes through
     * this one and may stay null. createdBy goes through taskPersonInfoAdapter, and fromJson
     * throws if that result is null.
     */
    private val nullableTaskPersonInfoAdapter: JsonAdapter<TaskResponse.TaskPersonInfo?> =
        moshi.adapter(TaskResponse.TaskPersonInfo::class.java, emptySet(), "completedBy")

    private val taskPersonInfoAdapter: JsonAdapter<TaskResponse.TaskPersonInfo> =
        moshi.adapter(TaskResponse.TaskPersonInfo::class.java, emptySet(), "createdBy")

    /**
     * Used only for tags. This is the second property that clears a mask bit when read.
     */
    private val nullableListOfTagAdapter: JsonAdapter<List<Tag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    private val nullableListOfTaskAttachmentAdapter: JsonAdapter<List<TaskResponse.TaskAttachment>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TaskResponse.TaskAttachment::class.java),
            emptySet(),
            "attachments",
        )

    /**
     * Resolved for the boxed Boolean type so that privacyIsInherited can hold null. The reflective
     * constructor lookup lists Boolean::class.javaObjectType at the matching position for the same
     * reason.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "privacyIsInherited")

    @Volatile
    private var constructorRef: Constructor<TaskResponse>? = null

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): TaskResponse {
        // Every local starts as null, even for non-null properties, so that after the loop null
        // means the key never appeared. Explicit JSON nulls for required properties are rejected
        // earlier, inside the loop.
        var id: Long? = null
        var projectId: Long? = null
        var name: String? = null
        var description: String? = null
        var priority: String? = null
        var status: String? = null
        var assignedTo: List<TaskResponse.TaskPersonInfo>? = null
        var parentTask: TaskResponse.ParentTask? = null
        var boardColumn: BoardColumnInfoResponse? = null
        var isArchived: Boolean? = null
        var progress: Int? = null
        var completedBy: TaskResponse.TaskPersonInfo? = null
        var completedOn: String? = null
        var createdBy: TaskResponse.TaskPersonInfo? = null
        var dateCreated: String? = null
        var dateChanged: String? = null
        var hasFollowers: Boolean? = null
        var changeFollowerIds: String? = null
        var followingChanges: Boolean? = null
        var startDate: String? = null
        var dueDate: String? = null
        var dueDateFromMilestone: Boolean? = null
        var numEstMins: Int? = null
        var hasLoggedTime: Boolean? = null
        var numMinutesLogged: Int? = null
        var tags: List<Tag>? = null
        var taskListId: Long? = null
        var parentTaskId: Long? = null
        var order: Int? = null
        var position: Int? = null
        var numActiveSubTasks: Int? = null
        var numCompletedSubTasks: Int? = null
        var numPredecessors: Int? = null
        var numDependencies: Int? = null
        var numComments: Int? = null
        var numCommentsRead: Int? = null
        var commentFollowerIds: String? = null
        var followingComments: Boolean? = null
        var hasTickets: Boolean? = null
        var attachments: List<TaskResponse.TaskAttachment>? = null
        var numAttachments: Int? = null
        var hasReminders: Boolean? = null
        var hasRemindersForUser: Boolean? = null
        var isPrivate: Boolean? = null
        var privacyIsInherited: Boolean? = null
        var canComplete: Boolean? = null
        var canEdit: Boolean? = null
        var canLogTime: Boolean? = null
        var canViewEstTime: Boolean? = null
        // In both masks a set bit means "let the constructor supply this parameter's default",
        // indexed by parameter position. mask0 covers positions 0 to 31 and mask1 covers 32
        // onward. Both start at -1 (all bits set). Only the branches for defaulted parameters
        // clear a bit, and no branch changes mask1.
        var mask0 = -1
        var mask1 = -1

        // Consumes the opening brace. Any other token there makes the reader throw before any
        // property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            // This is how unknown keys reach the skip branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the next hasNext/selectName call starts at the following key.
                    reader.skipValue()
                }
                0 -> {
                    // longAdapter returns null only for an explicit JSON null. In that case
                    // unexpectedNull builds an exception carrying the property name and the
                    // reader's path, and the loop stops there.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "projectId",
                        "projectId",
                        reader,
                    )
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    // description has no default and may be null, so no mask bit changes. A
                    // missing key and an explicit null both end up passing null to the
                    // constructor.
                    description = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    priority = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    // status is required, unlike priority just above, even though both are read
                    // with String adapters.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                6 -> {
                    assignedTo = nullableListOfTaskPersonInfoAdapter.fromJson(reader)
                    // Clears bit 6, the position of assignedTo among the constructor parameters
                    // (id 0, projectId 1, name 2, description 3, priority 4, status 5, assignedTo
                    // 6). For example, -1 and 0xffffffbf gives 0xffffffbf. The bit is cleared
                    // whenever the key is present, even when its value is null, so an explicit
                    // null replaces the default instead of falling back to it.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // parentTask is nullable with no mask bit, so an absent key and a JSON null
                    // both pass null.
                    parentTask = nullableParentTaskAdapter.fromJson(reader)
                }
                8 -> {
                    boardColumn = nullableBoardColumnInfoResponseAdapter.fromJson(reader)
                }
                9 -> {
                    isArchived =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isArchived",
                            "isArchived",
                            reader,
                        )
                }
                10 -> {
                    progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "progress",
                        "progress",
                        reader,
                    )
                }
                11 -> {
                    completedBy = nullableTaskPersonInfoAdapter.fromJson(reader)
                }
                12 -> {
                    completedOn = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    // createdBy is required. completedBy, read two branches earlier with a
                    // nullable adapter of the same class, is not.
                    createdBy = taskPersonInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdBy",
                        "createdBy",
                        reader,
                    )
                }
                14 -> {
                    // dateCreated and dateChanged are kept as raw strings. This adapter does not
                    // parse or check their format.
                    dateCreated = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateCreated", "dateCreated", reader)
                }
                15 -> {
                    dateChanged = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateChanged", "dateChanged", reader)
                }
                16 -> {
                    hasFollowers = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasFollowers",
                        "hasFollowers",
                        reader,
                    )
                }
                17 -> {
                    // changeFollowerIds and commentFollowerIds are required strings and are not
                    // split here. Whatever text the JSON holds is stored as it is.
                    changeFollowerIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "changeFollowerIds",
                        "changeFollowerIds",
                        reader,
                    )
                }
                18 -> {
                    followingChanges = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "followingChanges",
                        "followingChanges",
                        reader,
                    )
                }
                19 -> {
                    // startDate and dueDate are nullable strings, unlike dateCreated and
                    // dateChanged, so their absence is allowed.
                    startDate = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    dueDate = nullableStringAdapter.fromJson(reader)
                }
                21 -> {
                    dueDateFromMilestone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dueDateFromMilestone",
                        "dueDateFromMilestone",
                        reader,
                    )
                }
                22 -> {
                    numEstMins = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numEstMins",
                        "numEstMins",
                        reader,
                    )
                }
                23 -> {
                    hasLoggedTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasLoggedTime",
                        "hasLoggedTime",
                        reader,
                    )
                }
                24 -> {
                    numMinutesLogged = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numMinutesLogged",
                        "numMinutesLogged",
                        reader,
                    )
                }
                25 -> {
                    tags = nullableListOfTagAdapter.fromJson(reader)
                    // Clears bit 25, the parameter position of tags. Reading both defaulted keys
                    // turns mask0 from -1 into 0xffffffbf, and then 0xffffffbf and 0xfdffffff
                    // gives 0xfdffffbf. That is the exact value the direct-constructor check after
                    // the loop looks for.
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    taskListId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "taskListId",
                        "taskListId",
                        reader,
                    )
                }
                27 -> {
                    parentTaskId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "parentTaskId",
                        "parentTaskId",
                        reader,
                    )
                }
                28 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order",
                        "order",
                        reader,
                    )
                }
                29 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position",
                        "position",
                        reader,
                    )
                }
                30 -> {
                    numActiveSubTasks = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numActiveSubTasks",
                        "numActiveSubTasks",
                        reader,
                    )
                }
                31 -> {
                    numCompletedSubTasks = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numCompletedSubTasks",
                        "numCompletedSubTasks",
                        reader,
                    )
                }
                32 -> {
                    numPredecessors = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numPredecessors",
                        "numPredecessors",
                        reader,
                    )
                }
                33 -> {
                    numDependencies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numDependencies",
                        "numDependencies",
                        reader,
                    )
                }
                34 -> {
                    numComments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numComments",
                        "numComments",
                        reader,
                    )
                }
                35 -> {
                    numCommentsRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numCommentsRead",
                        "numCommentsRead",
                        reader,
                    )
                }
                36 -> {
                    commentFollowerIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commentFollowerIds",
                        "commentFollowerIds",
                        reader,
                    )
                }
                37 -> {
                    followingComments = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "followingComments",
                        "followingComments",
                        reader,
                    )
                }
                38 -> {
                    hasTickets = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasTickets",
                        "hasTickets",
                        reader,
                    )
                }
                39 -> {
                    // attachments may be null but clears no mask bit, so a missing attachments key
                    // passes null rather than a default.
                    attachments = nullableListOfTaskAttachmentAdapter.fromJson(reader)
                }
                40 -> {
                    numAttachments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numAttachments",
                        "numAttachments",
                        reader,
                    )
                }
                41 -> {
                    hasReminders = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasReminders",
                        "hasReminders",
                        reader,
                    )
                }
                42 -> {
                    hasRemindersForUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasRemindersForUser",
                        "hasRemindersForUser",
                        reader,
                    )
                }
                43 -> {
                    isPrivate =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isPrivate",
                            "isPrivate",
                            reader,
                        )
                }
                44 -> {
                    // The only nullable Boolean. It goes through nullableBooleanAdapter and
                    // accepts both a missing key and a JSON null.
                    privacyIsInherited = nullableBooleanAdapter.fromJson(reader)
                }
                45 -> {
                    canComplete =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "canComplete",
                            "canComplete",
                            reader,
                        )
                }
                46 -> {
                    canEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canEdit",
                        "canEdit",
                        reader,
                    )
                }
                47 -> {
                    canLogTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canLogTime",
                        "canLogTime",
                        reader,
                    )
                }
                48 -> {
                    canViewEstTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canViewEstTime",
                        "canViewEstTime",
                        reader,
                    )
                }
            }
        }
        // Must run before building the result so that the closing brace is consumed. A caller
        // reading an enclosing array or object then finds the reader at the next element.
        reader.endObject()
        // Every parameter with a default value was present, so the primary constructor can be used directly.
        if (mask0 == 0xfdffffbf.toInt() && mask1 == 0xffffffff.toInt()) {
            // The required arguments are checked in parameter order, so the first missing one in
            // that order is reported. For example, JSON lacking both name and status fails on
            // name. The same check order is used on the reflective path below.
            @Suppress("UNCHECKED_CAST")
            return TaskResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description,
                priority = priority,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                assignedTo = assignedTo,
                parentTask = parentTask,
                boardColumn = boardColumn,
                isArchived = isArchived ?: throw Util.missingProperty("isArchived", "isArchived", reader),
                progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
                completedBy = completedBy,
                completedOn = completedOn,
                createdBy = createdBy ?: throw Util.missingProperty("createdBy", "createdBy", reader),
                dateCreated = dateCreated ?: throw Util.missingProperty("dateCreated", "dateCreated", reader),
                dateChanged = dateChanged ?: throw Util.missingProperty("dateChanged", "dateChanged", reader),
                hasFollowers = hasFollowers ?: throw Util.missingProperty("hasFollowers", "hasFollowers", reader),
                changeFollowerIds = changeFollowerIds
                    ?: throw Util.missingProperty("changeFollowerIds", "changeFollowerIds", reader),
                followingChanges = followingChanges
                    ?: throw Util.missingProperty("followingChanges", "followingChanges", reader),
                startDate = startDate,
                dueDate = dueDate,
                dueDateFromMilestone = dueDateFromMilestone
                    ?: throw Util.missingProperty("dueDateFromMilestone", "dueDateFromMilestone", reader),
                numEstMins = numEstMins ?: throw Util.missingProperty("numEstMins", "numEstMins", reader),
                hasLoggedTime = hasLoggedTime ?: throw Util.missingProperty("hasLoggedTime", "hasLoggedTime", reader),
                numMinutesLogged = numMinutesLogged
                    ?: throw Util.missingProperty("numMinutesLogged", "numMinutesLogged", reader),
                tags = tags,
                taskListId = taskListId ?: throw Util.missingProperty("taskListId", "taskListId", reader),
                parentTaskId = parentTaskId ?: throw Util.missingProperty("parentTaskId", "parentTaskId", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                numActiveSubTasks = numActiveSubTasks
                    ?: throw Util.missingProperty("numActiveSubTasks", "numActiveSubTasks", reader),
                numCompletedSubTasks = numCompletedSubTasks
                    ?: throw Util.missingProperty("numCompletedSubTasks", "numCompletedSubTasks", reader),
                numPredecessors = numPredecessors ?: throw Util.missingProperty(
                    "numPredecessors",
                    "numPredecessors",
                    reader,
                ),
                numDependencies = numDependencies ?: throw Util.missingProperty(
                    "numDependencies",
                    "numDependencies",
                    reader,
                ),
                numComments = numComments ?: throw Util.missingProperty("numComments", "numComments", reader),
                numCommentsRead = numCommentsRead ?: throw Util.missingProperty(
                    "numCommentsRead",
                    "numCommentsRead",
                    reader,
                ),
                commentFollowerIds = commentFollowerIds
                    ?: throw Util.missingProperty("commentFollowerIds", "commentFollowerIds", reader),
                followingComments = followingComments
                    ?: throw Util.missingProperty("followingComments", "followingComments", reader),
                hasTickets = hasTickets ?: throw Util.missingProperty("hasTickets", "hasTickets", reader),
                attachments = attachments,
                numAttachments = numAttachments ?: throw Util.missingProperty(
                    "numAttachments",
                    "numAttachments",
                    reader,
                ),
                hasReminders = hasReminders ?: throw Util.missingProperty("hasReminders", "hasReminders", reader),
                hasRemindersForUser = hasRemindersForUser
                    ?: throw Util.missingProperty("hasRemindersForUser", "hasRemindersForUser", reader),
                isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "isPrivate", reader),
                privacyIsInherited = privacyIsInherited,
                canComplete = canComplete ?: throw Util.missingProperty("canComplete", "canComplete", reader),
                canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
                canLogTime = canLogTime ?: throw Util.missingProperty("canLogTime", "canLogTime", reader),
                canViewEstTime = canViewEstTime ?: throw Util.missingProperty(
                    "canViewEstTime",
                    "canViewEstTime",
                    reader,
                ),
            )
        } else {
            // Looks up the synthetic constructor that Kotlin generates for default arguments. It
            // takes the 49 property types in declaration order, then two Int masks and the marker
            // type. The types must match TaskResponse's JVM signature exactly: a primitive where
            // the property is non-null, and a boxed type for the nullable Boolean. Changing a
            // property's type, nullability or position in TaskResponse requires the same change
            // here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: TaskResponse::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                TaskResponse.ParentTask::class.java,
                BoardColumnInfoResponse::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                TaskResponse.TaskPersonInfo::class.java,
                String::class.java,
                TaskResponse.TaskPersonInfo::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Reached when assignedTo, tags or both were absent. For example, with assignedTo
            // present and tags missing, mask0 is 0xffffffbf, so bit 25 stays set and the
            // constructor fills in the default for tags, ignoring the null passed at that
            // position. The final null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description,
                priority,
                status ?: throw Util.missingProperty("status", "status", reader),
                assignedTo,
                parentTask,
                boardColumn,
                isArchived ?: throw Util.missingProperty("isArchived", "isArchived", reader),
                progress ?: throw Util.missingProperty("progress", "progress", reader),
                completedBy,
                completedOn,
                createdBy ?: throw Util.missingProperty("createdBy", "createdBy", reader),
                dateCreated ?: throw Util.missingProperty("dateCreated", "dateCreated", reader),
                dateChanged ?: throw Util.missingProperty("dateChanged", "dateChanged", reader),
                hasFollowers ?: throw Util.missingProperty("hasFollowers", "hasFollowers", reader),
                changeFollowerIds ?: throw Util.missingProperty(
                    "changeFollowerIds",
                    "changeFollowerIds",
                    reader,
                ),
                followingChanges ?: throw Util.missingProperty("followingChanges", "followingChanges", reader),
                startDate,
                dueDate,
                dueDateFromMilestone ?: throw Util.missingProperty(
                    "dueDateFromMilestone",
                    "dueDateFromMilestone",
                    reader,
                ),
                numEstMins ?: throw Util.missingProperty("numEstMins", "numEstMins", reader),
                hasLoggedTime ?: throw Util.missingProperty("hasLoggedTime", "hasLoggedTime", reader),
                numMinutesLogged ?: throw Util.missingProperty(
                    "numMinutesLogged",
                    "numMinutesLogged",
                    reader,
                ),
                tags,
                taskListId ?: throw Util.missingProperty("taskListId", "taskListId", reader),
                parentTaskId ?: throw Util.missingProperty("parentTaskId", "parentTaskId", reader),
                order ?: throw Util.missingProperty("order", "order", reader),
                position ?: throw Util.missingProperty("position", "position", reader),
                numActiveSubTasks ?: throw Util.missingProperty(
                    "numActiveSubTasks",
                    "numActiveSubTasks",
                    reader,
                ),
                numCompletedSubTasks ?: throw Util.missingProperty(
                    "numCompletedSubTasks",
                    "numCompletedSubTasks",
                    reader,
                ),
                numPredecessors ?: throw Util.missingProperty(
                    "numPredecessors",
                    "numPredecessors",
                    reader,
                ),
                numDependencies ?: throw Util.missingProperty(
                    "numDependencies",
                    "numDependencies",
                    reader,
                ),
                numComments ?: throw Util.missingProperty("numComments", "numComments", reader),
                numCommentsRead ?: throw Util.missingProperty(
                    "numCommentsRead",
                    "numCommentsRead",
                    reader,
                ),
                commentFollowerIds ?: throw Util.missingProperty(
                    "commentFollowerIds",
                    "commentFollowerIds",
                    reader,
                ),
                followingComments ?: throw Util.missingProperty(
                    "followingComments",
                    "followingComments",
                    reader,
                ),
                hasTickets ?: throw Util.missingProperty("hasTickets", "hasTickets", reader),
                attachments,
                numAttachments ?: throw Util.missingProperty(
                    "numAttachments",
                    "numAttachments",
                    reader,
                ),
                hasReminders ?: throw Util.missingProperty("hasReminders", "hasReminders", reader),
                hasRemindersForUser ?: throw Util.missingProperty(
                    "hasRemindersForUser",
                    "hasRemindersForUser",
                    reader,
                ),
                isPrivate ?: throw Util.missingProperty("isPrivate", "isPrivate", reader),
                privacyIsInherited,
                canComplete ?: throw Util.missingProperty("canComplete", "canComplete", reader),
                canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
                canLogTime ?: throw Util.missingProperty("canLogTime", "canLogTime", reader),
                canViewEstTime ?: throw Util.missingProperty(
                    "canViewEstTime",
                    "canViewEstTime",
                    reader,
                ),
                mask0,
                mask1,
                null,
            )
        }
    }

    /**
     * Writes every property on every call, in the same order as options, nulls included. How a
     * null is emitted is left to the nullable delegate and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: TaskResponse?) {
        // Only a non-null TaskResponse can be written directly. A nullable value has to go through
        // this adapter's nullSafe() wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each name call must be followed by exactly one value write, so the name/value pairs
        // below cannot be split or reordered independently.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("priority")
        nullableStringAdapter.toJson(writer, value_.priority)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.name("assignedTo")
        // assignedTo, tags and attachments are written as JSON arrays by their list delegates, or
        // as null when the property is null.
        nullableListOfTaskPersonInfoAdapter.toJson(writer, value_.assignedTo)

        writer.name("parentTask")
        nullableParentTaskAdapter.toJson(writer, value_.parentTask)

        writer.name("boardColumn")
        nullableBoardColumnInfoResponseAdapter.toJson(writer, value_.boardColumn)

        writer.name("isArchived")
        booleanAdapter.toJson(writer, value_.isArchived)

        writer.name("progress")
        intAdapter.toJson(writer, value_.progress)

        writer.name("completedBy")
        nullableTaskPersonInfoAdapter.toJson(writer, value_.completedBy)

        writer.name("completedOn")
        nullableStringAdapter.toJson(writer, value_.completedOn)

        writer.name("createdBy")
        taskPersonInfoAdapter.toJson(writer, value_.createdBy)

        writer.name("dateCreated")
        stringAdapter.toJson(writer, value_.dateCreated)

        writer.name("dateChanged")
        stringAdapter.toJson(writer, value_.dateChanged)

        writer.name("hasFollowers")
        booleanAdapter.toJson(writer, value_.hasFollowers)

        writer.name("changeFollowerIds")
        stringAdapter.toJson(writer, value_.changeFollowerIds)

        writer.name("followingChanges")
        booleanAdapter.toJson(writer, value_.followingChanges)

        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)

        writer.name("dueDate")
        nullableStringAdapter.toJson(writer, value_.dueDate)

        writer.name("dueDateFromMilestone")
        booleanAdapter.toJson(writer, value_.dueDateFromMilestone)

        writer.name("numEstMins")
        intAdapter.toJson(writer, value_.numEstMins)

        writer.name("hasLoggedTime")
        booleanAdapter.toJson(writer, value_.hasLoggedTime)

        writer.name("numMinutesLogged")
        intAdapter.toJson(writer, value_.numMinutesLogged)

        writer.name("tags")
        nullableListOfTagAdapter.toJson(writer, value_.tags)

        writer.name("taskListId")
        longAdapter.toJson(writer, value_.taskListId)

        writer.name("parentTaskId")
        longAdapter.toJson(writer, value_.parentTaskId)

        writer.name("order")
        intAdapter.toJson(writer, value_.order)

        writer.name("position")
        intAdapter.toJson(writer, value_.position)

        writer.name("numActiveSubTasks")
        intAdapter.toJson(writer, value_.numActiveSubTasks)

        writer.name("numCompletedSubTasks")
        intAdapter.toJson(writer, value_.numCompletedSubTasks)

        writer.name("numPredecessors")
        intAdapter.toJson(writer, value_.numPredecessors)

        writer.name("numDependencies")
        intAdapter.toJson(writer, value_.numDependencies)

        writer.name("numComments")
        intAdapter.toJson(writer, value_.numComments)

        writer.name("numCommentsRead")
        intAdapter.toJson(writer, value_.numCommentsRead)

        writer.name("commentFollowerIds")
        stringAdapter.toJson(writer, value_.commentFollowerIds)

        writer.name("followingComments")
        booleanAdapter.toJson(writer, value_.followingComments)

        writer.name("hasTickets")
        booleanAdapter.toJson(writer, value_.hasTickets)

        writer.name("attachments")
        nullableListOfTaskAttachmentAdapter.toJson(writer, value_.attachments)

        writer.name("numAttachments")
        intAdapter.toJson(writer, value_.numAttachments)

        writer.name("hasReminders")
        booleanAdapter.toJson(writer, value_.hasReminders)

        writer.name("hasRemindersForUser")
        booleanAdapter.toJson(writer, value_.hasRemindersForUser)

        writer.name("isPrivate")
        booleanAdapter.toJson(writer, value_.isPrivate)

        writer.name("privacyIsInherited")
        // Uses the boxed-Boolean delegate, matching how this property was read, so a null written
        // here reads back as null.
        nullableBooleanAdapter.toJson(writer, value_.privacyIsInherited)

        writer.name("canComplete")
        booleanAdapter.toJson(writer, value_.canComplete)

        writer.name("canEdit")
        booleanAdapter.toJson(writer, value_.canEdit)

        writer.name("canLogTime")
        booleanAdapter.toJson(writer, value_.canLogTime)

        writer.name("canViewEstTime")
        booleanAdapter.toJson(writer, value_.canViewEstTime)

        // Closes the object opened by beginObject. The writer rejects unbalanced begin/end calls.
        writer.endObject()
    }

    /**
     * Gives a fixed label for logging and error messages.
     */
    override fun toString(): String {
        // The capacity 34 equals the length of the result: 21 characters for the prefix with its
        // parenthesis, 12 for TaskResponse and 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("TaskResponse").append(')')
        }
    }
}
