/*
 * Receives models built by MessageConverter through the base processor, and in transform renders
 * the body of TEXT messages with the injected HTML adapter before returning the same, now mutated,
 * model.
 */
package com.zalvalin.projects.core.message.convert

import app.processor.reactive.BaseLoader
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.core.comment.processor.PeopleAwareProcessor
import com.zalvalin.projects.core.content.RichText
import io.reactivex.Scheduler

/**
 * Processes message UI models, rendering the body of text messages.
 */
public class MessageProcessor(
    entityConverter: MessageConverter,
    private val bodyMarkdownRenderer: HtmlAdapter<RichText>,
) : PeopleAwareProcessor<Message, MessageUiModel>(entityConverter) {

    private fun renderTextBody(model: MessageUiModel) {
        // Only the exact string TEXT triggers rendering; all other content types keep their body
        // unrendered.
        when (model.contentType) {
            "TEXT" -> model.body.renderAndStore(bodyMarkdownRenderer)
            else -> {}
        }
    }

    protected open fun processMessage(uiModel: MessageUiModel): MessageUiModel {
        renderTextBody(uiModel);
        return uiModel
    }

    override fun release(): Scheduler {
        // Work runs on the scheduler supplied by BaseLoader.
        return BaseLoader.scheduler()
    }

    override fun transform(uiModel: MessageUiModel): MessageUiModel = processMessage(uiModel)
}
