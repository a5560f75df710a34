package com.zalvalin.projects.core.dates.headers

import com.zalvalin.projects.core.common.view.grouped.TitledItemGroup

/**
 * A grouper that assigns a title to each group using [titleForItem].
 *
 * @param titleForItem Used to extract the title of a group.
 */
class TitleHeaderGenerator(private val titleForItem: (Any) -> String) : GroupingHelper<Any,
    TitledItemGroup<Any>>() {

  /**
   * Extracts the title from the provided item.
   *
   * @param item An item from a group.
   * @return The title created with [titleForItem].
   */
  override fun keyOf(item: Any): String = titleForItem(item)

  /**
   * @return A group instance with the provided title and items.
   */
  override fun buildGroup(title: String, items: List<Any>): TitledItemGroup<Any> {
    // Title and items are passed on unchanged here.
    return TitledItemGroup(title, items)
  }
}
