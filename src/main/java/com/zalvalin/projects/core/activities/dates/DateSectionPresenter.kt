/*
 * Specializes the activity list presenter for the task list view by grouping items under date
 * headers. The adapter is a DateLabelFormatter built from the system locale, the given resources
 * and a callback that pulls each item's date. It is created on first request and then reused.
 */
package com.zalvalin.projects.core.activities.dates

import android.content.res.Resources
import app.activities.ActivityPresenter
import app.locale.ExtendedContract
import com.zalvalin.projects.core.activities.base.ActivityListPresenter
import com.zalvalin.projects.core.dates.DateLabelFormatter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.productactivity.ProductActivityConverterWrapper
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel
import com.zalvalin.projects.core.lists.tasklist.TaskListFullView
import com.zalvalin.projects.core.lists.tasklist.TaskListViewContract
import java.util.Date

class DateSectionPresenter constructor(
    activitiesInteractor: ActivityPresenter,
    processor: ProductActivityConverterWrapper,
    private val systemSettingsProvider: ExtendedContract

) : ActivityListPresenter<TaskListFullView>(activitiesInteractor, processor), TaskListViewContract {

  /**
   * Stays null until the first createAdapter call. After that, later calls return this same
   * instance and ignore any new Resources argument.
   */
  private var sectionProvider: DateLabelFormatter? = null

  override fun createAdapter(resources: Resources): DateLabelFormatter {
    if (sectionProvider == null) {
      sectionProvider = createDateProvider(resources)
    }
    return sectionProvider!!
  }

  private fun createDateProvider(resources: Resources): DateLabelFormatter {
    return DateLabelFormatter(systemSettingsProvider.locale, resources, this::getDateForItem, true, true)
  }

  /**
   * Activity items yield their own date and loading placeholders yield null. Any other type
   * throws, so the list may hold only those two kinds.
   */
  private fun getDateForItem(item: Any): Date? {
    return if (item is ProductActivityUiModel) {
      item.date
    } else {
      when (item) {
        is LoadingPlaceholder -> null
        else -> throw IllegalArgumentException("Trying to generate a header for an unsupported type ${item::class.java.simpleName}")
      }
    }
  }
}
