/*
 * Adapts a Kotlin lambda to SwipeableItemAdapter.OnItemEventListener, passing each item event's
 * position and ProjectItem straight through to it.
 */
package com.zalvalin.projects.core.project.list.view

import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.project.list.data.ProjectItem

class ItemClickAdapter(private val listener: (Int, ProjectItem) -> Unit) :
    SwipeableItemAdapter.OnItemEventListener<ProjectItem> {
    override fun onItemEvent(position: Int, item: ProjectItem) {
        listener(position, item)
    }
}
