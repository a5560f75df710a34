/*
 * Primary processor for milestone details. The injected converter creates each model, and
 * transform then attaches the shared markdown renderer to it before the model is used. release
 * supplies BaseLoader's scheduler. The companion holds the processor keys that
 * MilestoneProcessorDelegate and the presenter must share for results to reach the right binding.
 */
package com.zalvalin.projects.core.milestone.detail.model

import app.processor.reactive.BaseLoader
import app.processor.secondary.listProcessorFor
import app.processor.secondary.processorFor
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import com.zalvalin.projects.core.comment.processor.PeopleAwareProcessor
import com.zalvalin.projects.core.content.RichText
import io.reactivex.Scheduler

/**
 * @param markdownRenderer Attached to every processed [MilestoneDetailsSection]
 */
class MilestoneUiModelProcessor(
    entityConverter: MilestoneUiModelConverter,
    private val markdownRenderer: HtmlAdapter<RichText>
) : PeopleAwareProcessor<Milestone, MilestoneDetailsSection>(entityConverter) {

    /**
     * The same renderer instance is set on every model this processor handles.
     */
    private fun applyMarkdownRenderer(uiModel: MilestoneDetailsSection) {
        uiModel.setMarkdownRenderer(markdownRenderer)
    }

    /**
     * Attaches the markdown renderer to the ui model
     *
     * @param uiModel UI model to be processed
     */
    protected fun processMilestoneUiModel(uiModel: MilestoneDetailsSection): MilestoneDetailsSection {

        // The model is changed in place and that same instance is returned, with no copy made.
        applyMarkdownRenderer(uiModel)

        return uiModel
    }

    /**
     * transform hands each model straight to processMilestoneUiModel.
     */
    override fun transform(uiModel: MilestoneDetailsSection): MilestoneDetailsSection {
        return processMilestoneUiModel(uiModel)
    }

    /**
     * Returns whatever scheduler BaseLoader.scheduler() provides.
     */
    override fun release(): Scheduler {
        return BaseLoader.scheduler()
    }

    companion object MilestoneUiModelProcessorKeys {

        /**
         * This is a single-item key, unlike the two list keys below.
         */
        private val creatorKey = "creator".processorFor(Person::class)

        /**
         * Shared with the delegate's responsible-people callback and with the presenter's
         * PersonBinding.
         */
        val responsiblePeopleKey = "responsible_people".listProcessorFor(Person::class)

        /**
         * Shared with the delegate's task-list source and with the presenter's TaskListsBinding.
         */
        val taskListsKey = "task_lists".listProcessorFor(TaskListInfo::class)

    }

}
