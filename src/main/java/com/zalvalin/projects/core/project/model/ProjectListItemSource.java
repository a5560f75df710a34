package com.zalvalin.projects.core.project.model;

import com.zalvalin.projects.core.category.info.CategoryInfoUiModel;

/**
 * Exposes the name, archived flag and category details of one item.
 */
public interface ProjectListItemSource {
  CategoryInfoUiModel getDetails();

  boolean isArchived();

  String getName();
}
