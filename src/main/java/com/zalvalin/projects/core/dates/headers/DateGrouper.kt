package com.zalvalin.projects.core.dates.headers

import com.zalvalin.projects.core.common.view.grouped.ItemGroup
import java.util.Calendar
import java.util.Date

/**
 * Builds [ItemGroup]s details based on date ranges.
 */
abstract class DateGrouper<T>(private val firstDayOfWeek: Int = Calendar.MONDAY) {

  /**
   * Describes a week range.
   */
  data class DateRange(val start: Date, val end: Date)

  /**
   * Returns the [DateRange] for the provided year and week on year.
   *
   * @param year The year for which details are requested.
   * @param week The week on year.
   * @param calendar A calendar used to calculate the range.
   */
  private fun createDateRange(year: Int, week: Int, calendar: Calendar): DateRange {
    /**
     * The calendar is shared and mutated. Hour and smaller fields keep whatever it last held.
     */
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.WEEK_OF_YEAR, week)
    calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
    val startDate = calendar.time
    /**
     * Adding 6 days makes an inclusive 7-day range, e.g. a Monday start gives a Sunday end.
     */
    calendar.add(Calendar.DAY_OF_YEAR, 6)
    val endDate = calendar.time

    return DateRange(startDate, endDate)
  }

  /**
   * LinkedHashMap keeps keys in first-seen order, so sections follow input order and are not
   * sorted.
   */
  private fun groupByCalendarField(
      items: List<T>, field: Int, calendar: Calendar): Map<Int, MutableList<T>> =
      LinkedHashMap<Int, MutableList<T>>().apply {
        for (item in items) {
          calendar.time = getDateForItem(item)
          // The week number depends on the calendar's first day of week. Days at a year's end can
          // report week 1, so years are keyed by the year their week belongs to.
          val key = if (field == Calendar.YEAR) weekYear(calendar) else calendar.get(field)
          (getOrPut(key) { ArrayList() }).add(item)
        }
      }

  private fun weekYear(calendar: Calendar): Int {
    val year = calendar.get(Calendar.YEAR)
    val week = calendar.get(Calendar.WEEK_OF_YEAR)
    val month = calendar.get(Calendar.MONTH)
    return when {
      month == Calendar.DECEMBER && week == 1 -> year + 1
      month == Calendar.JANUARY && week > 50 -> year - 1
      else -> year
    }
  }

  private fun groupByWeek(items: List<T>, calendar: Calendar) =
      groupByCalendarField(items, Calendar.WEEK_OF_YEAR, calendar)

  private fun groupByYear(items: List<T>, calendar: Calendar) =
      groupByCalendarField(items, Calendar.YEAR, calendar)

  private fun buildSections(itemsByWeek: Map<Int, MutableList<T>>, year: Int,
      calendar: Calendar): List<ItemGroup<T>> {
    val sections = ArrayList<ItemGroup<T>>(itemsByWeek.size)
    itemsByWeek.forEach { (weekOfYear, items) ->
      sections.add(createSection(createDateRange(year, weekOfYear, calendar), items))
    }
    return sections
  }

  /**
   * Creates the section for a particular week range when grouping items.
   */
  protected abstract fun createSection(range: DateRange, items: MutableList<T>): ItemGroup<T>

  /**
   * Extracts the date information from a particular item.
   *
   * @param item The items from which details are extracted.
   */
  protected abstract fun getDateForItem(item: T): Date

  /**
   * Builds sections grouped by date for the provided items.
   */
  open fun groupItems(items: List<T>): List<ItemGroup<T>> {
    // One calendar is reused by every step below, so the steps must run one after another.
    val calendar = Calendar.getInstance()
    calendar.setFirstDayOfWeek(firstDayOfWeek)

    // Grouping by year first keeps equal week numbers from different years apart.
    return groupByYear(items, calendar)
        .mapValues { groupByWeek(it.value, calendar) }
        .map { buildSections(it.value, it.key, calendar) }
        .flatten()
  }
}
