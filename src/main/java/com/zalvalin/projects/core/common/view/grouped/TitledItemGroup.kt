/*
 * Group whose header is a TitledItem showing the title, with its id taken from title.hashCode().
 * Depth is ignored, so equal titles give equal header ids.
 */
package com.zalvalin.projects.core.common.view.grouped

import app.observable.Identifiable

open class TitledItemGroup<T>(private val title: String, items: List<T>) : ItemGroup<T>(items) {

    override fun createChildItem(depth: Int): Identifiable = TitledItem(title.hashCode().toLong(), title)

}
