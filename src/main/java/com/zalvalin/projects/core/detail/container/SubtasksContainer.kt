package com.zalvalin.projects.core.detail.container

import app.observable.Identifiable
import app.observable.isCollectionEqual
import app.observable.isModelEqual
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.task.detail.items.util.dismiss
import com.zalvalin.projects.core.subtasks.model.DraftSubtask
import com.zalvalin.projects.core.subtasks.model.Subtask
import com.zalvalin.projects.core.subtasks.model.SystemTimeSource
import com.zalvalin.projects.core.task.filter.model.ItemComparators
import com.zalvalin.projects.core.task.filter.model.OrderedItem
import com.zalvalin.projects.core.callback.state.CollapsibleUiModel

class SubtasksContainer : CollapsibleUiModel(
    containerType, StringIds.subtasksTitle,
    showCount = true,
    areMutationsLoggedWhenQuiet = false
) {

    /**
     * The draft row always exists but is listed only while adding subtasks is allowed.
     */
    var draftUiModel: DraftSubtask by createSingleProperty(SystemTimeSource())

    var subtasks: List<Subtask> by createCollectionProperty(emptyList())

    /**
     *  True if adding subtasks is allowed.
     */
    private var canAddSubtasks: Boolean by createSingleProperty(false)

    /**
     *  Sorts subtasks by position.
     */
    private val subtaskComparator: Comparator<OrderedItem> = ItemComparators.INSTANCE.comparator

    fun canAddSubtasks() = canAddSubtasks

    override fun getChildCount() = subtasks.size

    /**
     *  Clear current draft changes leaving the item in a default draft state.
     */
    fun clearDraft() {
        // Every subtask is dismissed, not just the draft; editing on the draft is turned off
        // afterwards.
        subtasks.forEach { subtask ->
            subtask.dismiss()
        }
        draftUiModel.setExpanded(false)
    }

    /**
     * The title is hidden when there are no subtasks; the draft row is not counted.
     */
    override fun hasSectionTitle() = getChildCount() > 0

    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other) &&
                other is SubtasksContainer &&
                isCollectionEqual(subtasks, other.subtasks) &&
                (canAddSubtasks == other.canAddSubtasks) &&
                draftUiModel.isModelEqual(other.draftUiModel)
    }

    /**
     *  Build a list of Subtasks with any draft items needed based on whether a user
     *  is allowed to add items.
     */
    override fun getChildItems(): List<Identifiable> =
        subtasks.insertDraft().sortedWith(subtaskComparator)

    private fun List<Subtask>.insertDraft() =
        (this + draft).filterNotNull()

    private val draft
        get() = if (canAddSubtasks()) draftUiModel else null

    /**
     *  Update adding subtask permissions and clear any in progress drafts if not allowed to continue
     */
    fun updateCanAddSubtasks(allowSubtaskAdd: Boolean) {
        canAddSubtasks = allowSubtaskAdd
        // Turning adding off clears the draft title, so old text does not come back when adding is
        // allowed again.
        if (!allowSubtaskAdd) {
            draftUiModel.setTitle("")
        }
    }

    companion object {
        val containerType: Long = TaskSection.SUBTASKS_CONTAINER.stableId()
    }

}
