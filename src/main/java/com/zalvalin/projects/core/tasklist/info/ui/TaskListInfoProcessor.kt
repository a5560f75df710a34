/*
 * Turns a TaskList into its UI model through the converter. transform then renders the description
 * with the injected renderer and returns the same instance it was given.
 */
package com.zalvalin.projects.core.tasklist.info.ui

import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.core.content.RichText
import app.ui.html.HtmlAdapter
import app.processor.reactive.ReactiveProcessor

class TaskListInfoProcessor(
    entityConverter: TaskListInfoConverter,
    private val markdownRenderer: HtmlAdapter<RichText>
) : ReactiveProcessor<TaskList, TaskListInfoUiModel>(entityConverter) {

    override fun transform(uiModel: TaskListInfoUiModel): TaskListInfoUiModel {
        attachMarkdownRenderer(uiModel)
        return uiModel
    }

    protected fun attachMarkdownRenderer(uiModel: TaskListInfoUiModel): TaskListInfoUiModel {
        // Rendering is stored inside the RichText itself, so the model is changed in place rather
        // than copied.
        uiModel.description.renderAndStore(markdownRenderer)
        return uiModel
    }
}
