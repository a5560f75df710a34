/*
 * Converts between ISO 8601 strings and Date for Moshi. Reading returns null, without calling the
 * parser, for input that StringUtils.isEmpty accepts; writing returns null for a null date and
 * otherwise the formatted text.
 */
package com.zalvalin.data.api.network.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import dates.Iso8601Utils
import text.StringUtils
import java.util.Date

class DateIso8601MoshiAdapter {

    @FromJson
    fun fromJson(string: String?): Date? {
        return if (StringUtils.isEmpty(string)) {
            null
        } else {
            Iso8601Utils.parse(string)
        }
    }

    @ToJson
    fun toJson(date: Date?): String? {
        return if (date == null) {
            null
        } else {
            Iso8601Utils.format(date)
        }
    }
}
