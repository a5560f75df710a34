/*
 * Holds one task row for the personal task list. It joins the server fields passed on to TaskItem
 * with local editing state: the title being edited, the cursor position and whether the row should
 * take focus. The sending state is fixed at construction and sets the draft and sent flags. The
 * local id, read through getTimestamp, lets accepts treat a locally created row and a differently
 * sent row with the same local id as one task. The editing fields are built with
 * createSingleProperty, and isTracked compares them along with the base fields.
 */
package com.zalvalin.projects.core.personaltask.model

import android.content.Context
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.common.view.task.DatesUiModel
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.field.detail.BoardColumnField
import com.zalvalin.projects.core.task.filter.model.OrderedItem
import com.zalvalin.projects.core.task.filter.model.SendStatus
import com.zalvalin.projects.core.task.item.TaskCheckState
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.tasks.detail.item.row.TaskDetailsView
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.projects.core.util.buildStyle
import com.zalvalin.projects.core.util.withStrikethrough
import com.zalvalin.projects.core.util.withTextColor
import app.observable.ObservableModel
import java.util.Locale

/** UI model for a task that can be locally changed. Uses the local id for [isTracked]. */
@Suppress("MemberVisibilityCanBePrivate")
open class TaskUiModel(
	id: Long,
	title: String,
	taskDates: DatesUiModel,
	commentCount: Int,
	assigneesIds: List<Long>,
	order: Int,
	tags: List<TagItemUiModel>,
	boardColumn: BoardColumnField?,
	priority: Int,
	state: TaskCheckState,
	isPrivate: Boolean,
	private val sendingState: SendStatus,
	@Volatile
	private var localId: Long = 0,
) : TaskItem(
		id, -1, title, taskDates, commentCount, assigneesIds, order, tags, boardColumn, priority, state, isPrivate

), OrderedItem, TaskDetailsView {

	/** Constructor for locally created tasks, using [id] as the local id as well. */
	constructor(id: Long, title: String, sendingState: SendStatus) : this(
		id,
		title,
		DatesUiModel(Locale.US, id, null, null),
		0,
		emptyList(),
		Int.MAX_VALUE,
		emptyList(),
		null,
		ThemeAttrs.defaultPriorityColor,
		TaskCheckState(id, false, 0, false, null, true),
		false,
		sendingState,
		id
	)

	/**
	 * Cached styled title for completed tasks. It stays null until getDisplayTitle first builds
	 * it, and later calls for a completed task reuse it.
	 */
	private var spannedTitle: CharSequence? = null

	/**
	 * Both flags are set once in init from sendingState, so at most one is true. A SENDING row has
	 * neither.
	 */
	private val draft: Boolean
	private val sent: Boolean

	/**
	 * Starts as the title given to the constructor; isTitleEdited compares its text against
	 * getTitle().
	 */
	private val editedTitleState =
		createSingleProperty<CharSequence>(title)
	private val cursorPositionState =
		createSingleProperty(0)
	private val takeFocusState =
		createSingleProperty(false)

	/**
	 * Reads and writes go through the single-property holders above, and all three values are also
	 * compared in isTracked.
	 */
	var editedTitle: CharSequence by editedTitleState
	var cursorPosition: Int by cursorPositionState
	var takeFocus: Boolean by takeFocusState

	/** [TaskDetailsView]'s cursor position and expanded (focused) state are [cursorPosition] and [takeFocus]. */
	override fun getPosition(): Int = cursorPosition

	override fun setPosition(position: Int) {
		cursorPosition = position
	}

	override fun isExpanded(): Boolean = takeFocus

	override fun setExpanded(expanded: Boolean) {
		takeFocus = expanded
	}


	/** Same task when the ids match, or when the local ids match across different sending states. */
	private fun isSameTask(other: Any): Boolean {
		if (other !is TaskUiModel) {
			return false
		}

		// Equal ids mean the same task, whatever the sending state.
		if (this.id == other.id) {
			return true
		}

		// With different ids, rows still match when their sending states differ and their local
		// ids agree. For example, a SENDING row with local id 7 matches a SENT row whose local id
		// was set to 7.
		return this.sendingState != other.sendingState &&
				this.getTimestamp() == other.getTimestamp()
	}

	/**
	 * Assigns the two vals declared without initializers; Kotlin requires this before construction
	 * finishes.
	 */
	init {
		this.draft = sendingState == SendStatus.DRAFT
		this.sent = sendingState == SendStatus.SENT
	}

	/**
	 * Applies strikethrough and the theme's completed-title color to the current editedTitle, then
	 * stores the result in spannedTitle and returns it.
	 */
	private fun buildEditedTitle(context: Context): CharSequence {
		return editedTitle.buildStyle().also { builder ->
			builder.withStrikethrough()
			val theme = context.theme
			builder.withTextColor(theme.getColorFromAttr(ThemeAttrs.completedTitleColor))
			spannedTitle = builder
		}
	}

	open fun getDisplayTitle(context: Context): CharSequence {
		// Completed tasks show the styled title, built on the first call and read from
		// spannedTitle afterwards. Other tasks show the plain edited text.
		return if (state.isCompleted)
			spannedTitle ?: buildEditedTitle(context)
		else
			editedTitle
	}

	/**
	 * Zero is the default localId, so only rows built with a nonzero local id, or given one by
	 * setLocalId, report true.
	 */
	fun hasLocalId(): Boolean {
		return getTimestamp() != 0L
	}

	open fun isDraft(): Boolean {
		return draft
	}

	/**
	 * Compares text only, so differences in spans alone don't count as an edit.
	 */
	fun isTitleEdited(): Boolean {
		return getTitle().toString() != editedTitle.toString()
	}

	open fun isSent(): Boolean {
		return sent
	}

	/**
	 * Adds the local id, sending state and the three editing fields to the base check. Any object
	 * that is not a TaskUiModel never matches.
	 */
	override fun isTracked(other: Any): Boolean {
		if (other !is TaskUiModel) {
			return false
		}

		return super.isTracked(other) &&
				getTimestamp() == other.getTimestamp() &&
				sendingState == other.sendingState &&
				editedTitle == other.editedTitle &&
				this.takeFocus == other.takeFocus &&
				this.cursorPosition == other.cursorPosition
	}

	open fun setLocalId(localId: Long) {
		this.localId = localId
	}

	override fun getTimestamp(): Long {
		return localId
	}

	/**
	 * Matches anything the base accepts, plus rows that isSameTask links by id or local id.
	 */
	override fun accepts(other: Any): Boolean {
		return super.accepts(other) || isSameTask(other)
	}

	/**
	 * Only sent rows can be completed, and only if the base check also allows it.
	 */
	override fun canBeCompleted(): Boolean {
		return isSent() && super.canBeCompleted()
	}

	companion object {
		/**
		 * Carries the local id and the base title, not the edited title, into the
		 * DraftPersonalTask.
		 */
		fun toDraftPersonalTask(uiModel: TaskUiModel): DraftPersonalTask = DraftPersonalTask(
			uiModel.getTimestamp(),
			uiModel.getTitle().toString()
		)

		/**
		 * Builds a SENDING row whose id and local id are both localId, with empty tags and
		 * assignees and Int.MAX_VALUE as its order.
		 */
		fun create(localId: Long, title: String): TaskUiModel {
			return TaskUiModel(localId, title, SendStatus.SENDING)
		}
	}
}
