package period

/**
 * How long one time-summary period is; TimeSummary.getLabel picks its label by it.
 */
sealed class SummaryPeriod

object DayPeriod : SummaryPeriod()

object WeekPeriod : SummaryPeriod()

object MonthPeriod : SummaryPeriod()
