/*
 * Reads a JSON string into a Long for Moshi, mapping null, blank text and the exact literal "null"
 * to null. Text that toLong rejects, such as "4.2" or "NULL", is logged as a warning and also
 * yields null, while "42" yields 42.
 */
package com.zalvalin.data.api.network.moshi.adapter

import com.squareup.moshi.FromJson
import logging.Logger

class StringLongMoshiAdapter {

    companion object {
        private const val STRING_NULL_VALUE = "null"
    }

    @FromJson
    fun fromJson(longString: String?): Long? {
        if (longString == null || longString.isBlank() || STRING_NULL_VALUE == longString) {
            return null
        }
        try {
            return longString.toLong()
        } catch (e: NumberFormatException) {
            Logger.w(e, "Trying to serialize invalid string '%s' to a Long", longString)
        }
        return null
    }
}
