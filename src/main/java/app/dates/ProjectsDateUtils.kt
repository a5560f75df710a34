package app.dates

import java.util.Date

object ProjectsDateUtils {

    /**
     * A new Date at the same instant, so that callers may change it without touching the original.
     */
    @JvmStatic
    fun copyOf(date: Date): Date = Date(date.time)
}
