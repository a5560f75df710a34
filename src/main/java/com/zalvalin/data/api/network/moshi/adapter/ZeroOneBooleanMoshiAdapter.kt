/*
 * Reads booleans that may arrive as the numbers 0 and 1, the strings "0" and "1", or real JSON
 * booleans, with one entry point for nullable targets and one for non-nullable targets. fromJson
 * gives null for any other number or string and consumes a JSON null. fromJsonPrimitive gives
 * false for those values instead and has no null branch, so a null token reaches the else branch
 * and throws JsonDataException.
 */
package com.zalvalin.data.api.network.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import logging.Logger

class ZeroOneBooleanMoshiAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): Boolean? {
        return when (reader.peek()) {
            // Any number other than 0 or 1 is logged; for example, 2 gives null here but false in
            // fromJsonPrimitive.
            JsonReader.Token.NUMBER -> when (val number = reader.nextInt()) {
                1 -> true
                0 -> false
                else -> {
                    Logger.log("Trying to serialize invalid number '%d' to a boolean", number)
                    null
                }
            }
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            // Only the exact texts "1" and "0" match, so the string "true" is logged and yields
            // null.
            JsonReader.Token.STRING -> when (val string = reader.nextString()) {
                "1" -> true
                "0" -> false
                else -> {
                    Logger.log("Trying to serialize invalid string '%s' to a boolean", string)
                    null
                }
            }
            JsonReader.Token.NULL -> {
                // nextNull consumes the null token, so the reader has moved past this value when
                // null is returned.
                reader.nextNull<Any>()
                null
            }
            else -> throw JsonDataException("Unexpected token: ${reader.peek()}")
        }
    }

    @FromJson
    fun fromJsonPrimitive(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonReader.Token.NUMBER -> when (val number = reader.nextInt()) {
                1 -> true
                0 -> false
                else -> {
                    Logger.log("Trying to serialize invalid number '%d' to a boolean", number)
                    false
                }
            }
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.STRING -> when (val string = reader.nextString()) {
                "1" -> true
                "0" -> false
                else -> {
                    Logger.log("Trying to serialize invalid string '%s' to a boolean", string)
                    false
                }
            }
            else -> throw JsonDataException("Unexpected token: ${reader.peek()}")
        }
    }

    companion object
}
