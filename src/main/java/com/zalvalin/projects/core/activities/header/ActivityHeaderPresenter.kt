/*
 * Specializes the activity list presenter for the task detail view. Its adapter keys each item by
 * the activity's context text, resolved against the resources passed in. Each call to
 * createAdapter builds a new extractor.
 */
package com.zalvalin.projects.core.activities.header

import android.content.res.Resources
import app.activities.ActivityPresenter
import app.ui.list.KeyExtractor
import com.zalvalin.projects.core.activities.base.ActivityListPresenter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.productactivity.ProductActivityConverterWrapper
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel
import com.zalvalin.projects.core.tasks.detail.view.TaskDetailFullView
import com.zalvalin.projects.core.tasks.detail.view.TaskDetailViewContract

class ActivityHeaderPresenter constructor(
    activitiesInteractor: ActivityPresenter,
    processor: ProductActivityConverterWrapper
) : ActivityListPresenter<TaskDetailFullView>(activitiesInteractor, processor), TaskDetailViewContract {

  override fun createAdapter(resources: Resources): KeyExtractor<Any> {
    return object : KeyExtractor<Any> {

      /**
       * Placeholders map to an empty key. Any item that is neither an activity model nor a
       * placeholder throws IllegalArgumentException.
       */
      override fun extractKey(item: Any): String {
        return if (item is ProductActivityUiModel) {
          item.getContextText(resources)
        } else if (item is LoadingPlaceholder) {
          ""
        } else {
          throw IllegalArgumentException("Trying to generate a header for an unsupported type ${item::class.java}")
        }
      }
    }
  }
}
