/*
 * Maps CharSequence fields to JSON strings: writing uses toString, reading returns the string
 * itself, and null passes through both ways.
 */
package com.zalvalin.data.api.network.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CharSequenceMoshiAdapter {

    @ToJson
    fun toJson(charSequence: CharSequence?): String? {
        return charSequence?.toString()
    }

    @FromJson
    fun fromJson(string: String?): CharSequence? {
        return string
    }
}
