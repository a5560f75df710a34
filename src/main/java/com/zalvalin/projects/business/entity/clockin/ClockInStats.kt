/*
 * Represents clock-in statistics as either loaded data or a loading marker. Data adds the minutes
 * already finalized to the seconds since the last clock-in, measured against a clock function held
 * in its companion. It compares instances by all three fields.
 */
package com.zalvalin.projects.business.entity.clockin

import androidx.annotation.Keep
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@Keep
sealed class ClockInStats {
    class Data constructor(
            val isClockedIn: Boolean,
            private val finalizedMins: Long,
            private val lastClockedIn: Date?
    ) : ClockInStats() {

        /**
         * Returns -1 when not clocked in, when no clock-in time is known, or when the clock reads
         * earlier than the clock-in time. Example: finalizedMins 10 and 90,000 ms since clock-in
         * gives 90 + 600 = 690 seconds.
         */
        fun getElapsedSeconds(): Long {
            if (isClockedIn && lastClockedIn != null) {
                val elapsedMillis = clockProvider.invoke() - lastClockedIn.time
                val elapsedSecs = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
                if (elapsedSecs < 0) {
                    return -1
                }
                return elapsedSecs + TimeUnit.MINUTES.toSeconds(finalizedMins)
            }
            return -1
        }

        /**
         * Data is a plain class, so equality and hashing are written out over the same three
         * fields to keep the two consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            return other is Data
                    && this.isClockedIn == other.isClockedIn
                    && this.finalizedMins == other.finalizedMins
                    && this.lastClockedIn == other.lastClockedIn
        }

        override fun hashCode(): Int {
            var result = if (isClockedIn) 1 else 0
            result = 31 * result + finalizedMins.hashCode()
            result = 31 * result + (lastClockedIn?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(isClockedIn=$isClockedIn, finalizedMins=$finalizedMins, lastClockedIn=$lastClockedIn)"
        }

        companion object {
            // Supplies the current time in UTC milliseconds
            private var clockProvider: () -> Long = {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.timeInMillis
            }
        }
    }

    object Loading : ClockInStats()
}
