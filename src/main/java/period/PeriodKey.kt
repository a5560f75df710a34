package period

import java.util.Date

/**
 * The period a time summary covers: from startDate up to endDate.
 */
data class PeriodKey(
    val startDate: Date,
    val endDate: Date
)
