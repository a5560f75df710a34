package com.zalvalin.projects.data.api.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.TimeZone

/**
 * Adapter for converting a [String] to and from a [TimeZone] object.
 */
internal class TimeZoneStringMoshiAdapter {

    /**
     * TimeZone.getTimeZone falls back to GMT for unknown IDs, so "Nowhere/City" is read as GMT,
     * and toJson then writes "GMT".
     */
    @FromJson fun fromJson(timeZoneString: String?): TimeZone? {
        return timeZoneString?.let { TimeZone.getTimeZone(timeZoneString) }
    }

    @ToJson fun toJson(timeZone: TimeZone?): String? {
        return timeZone?.id
    }
}
