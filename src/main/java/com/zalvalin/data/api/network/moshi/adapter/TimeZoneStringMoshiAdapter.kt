/*
 * Converts time zone ID strings to TimeZone and back for Moshi, keeping null as null.
 * TimeZone.getTimeZone returns GMT for an ID it cannot understand, so "Nowhere/Zone" is read as
 * GMT and written back as "GMT".
 */
package com.zalvalin.data.api.network.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.TimeZone

class TimeZoneStringMoshiAdapter {

    @FromJson
    fun fromJson(timeZoneString: String?): TimeZone? {
        return if (timeZoneString != null) {
            TimeZone.getTimeZone(timeZoneString)
        } else {
            null
        }
    }

    @ToJson
    fun toJson(timeZone: TimeZone?): String? {
        return if (timeZone != null) {
            timeZone.id
        } else {
            null
        }
    }
}
