/*
 * Base for file detail sections: the section's code becomes the observable id, and two models are
 * tracked only when both belong to the same section.
 */
package com.zalvalin.projects.core.file.details.model

import app.observable.ObservableModel

abstract class FileDetailsBase(private val type: DetailSection)
    : ObservableModel(type.code) {

    /** Compare [this] to [other] for observable changes. */
    override fun isTracked(other: Any) = when {
        other !is FileDetailsBase ->
            false

        else ->
            type == other.type
    }
}
