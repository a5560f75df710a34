package com.zalvalin.projects.core.project.model

import com.zalvalin.projects.core.category.info.CategoryInfoUiModel

/**
 * Exposes the name, starred flag and category details of one item.
 */
interface ProjectListItemSource {
  val categoryInfo: CategoryInfoUiModel?

  val isStarred: Boolean

  val name: String
}
