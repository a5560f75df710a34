/*
 * Reads a JSON string as a nullable Long, giving null instead of failing for blank, literal "null"
 * or unparseable text.
 */
package com.zalvalin.projects.data.api.moshi.adapter

import com.squareup.moshi.FromJson
import timber.log.Timber

/**
 * Adapter for converting a [String]-> [Long]
 */
internal class StringLongMoshiAdapter {

    @FromJson fun fromJson(longString: String?): Long? {
        if (longString.isNullOrBlank() || "null" == longString) { return null }

        // "42" gives 42, while "4.2" or a value past Long.MAX_VALUE throws and yields null.
        return try {
            longString.toLong()
        } catch (ex: NumberFormatException) {
            Timber.w(ex, "Trying to serialize invalid string '%s' to a Long", longString)
            null
        }
    }
}
