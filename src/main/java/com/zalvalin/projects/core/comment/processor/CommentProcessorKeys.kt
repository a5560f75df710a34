package com.zalvalin.projects.core.comment.processor

import app.processor.secondary.listProcessorFor
import app.ui.model.processor.base.ProcessorWrapper
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.people.Person

/**
 * Abstract model defining comments keys
 *
 * @param Entity Source entity type providing additional details necessary for conversion
 * @param Model UI model type used for displaying data in the view
 */
abstract class CommentProcessorKeys<Entity, Model> : ProcessorWrapper<Entity, Model>() {
    /**
     * These keys live in the companion object, so every subclass looks up secondary processors
     * with the same key instances.
     */
    companion object {
        /**
         * Key to identify available people provider
         */
        val availablePeopleKey = "available_people".listProcessorFor(Person::class)

        /**
         * Key to identify comments reactive processor
         */
        val commentsKey = "comments".listProcessorFor(Comment::class)
    }

    /**
     * This cast throws if whatever is registered under commentsKey is not a
     * CommentListProcessor.
     */
    val commentsDelegate: CommentListProcessor
        get() = getSecondary(commentsKey) as CommentListProcessor
}
