package com.zalvalin.projects.core.common.view.android.recyclerview

import com.zalvalin.projects.core.AppColors

/**
 * Contains color data used by a [SwipeRefreshDelegate].
 */
data class LoadingColors(
  val slow: Int = AppColors.loading_slow,
  val primary: Int = AppColors.loading_primary,
  val secondary: Int = AppColors.loading_secondary
)
