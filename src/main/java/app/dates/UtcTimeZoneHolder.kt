/*
 * Gives each thread its own cached UTC TimeZone, created and stored on that thread's first read.
 */
package app.dates

import java.util.TimeZone

internal object UtcTimeZoneHolder {

	private val threadLocalUtc by lazy { ThreadLocal<TimeZone>() }

	val utcTimeZone: TimeZone
		get() = threadLocal.get() ?: TimeZone.getTimeZone("UTC").also(threadLocal::set)

	private val threadLocal: ThreadLocal<TimeZone>
		get() = threadLocalUtc
}
