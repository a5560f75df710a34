package com.zalvalin.projects.core.notebook.model

import app.observable.ObservableModel

/**
 * The notebook's HTML body, shown in a web view row of the details screen.
 */
class NotebookContent(id: Long, val content: CharSequence) : ObservableModel(id) {

    override fun isTracked(other: Any): Boolean = other is NotebookContent && content == other.content
}
