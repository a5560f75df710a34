/*
 * Lets Moshi write any CharSequence as its toString() text and read a JSON string back as a
 * CharSequence, with null passed through.
 */
package com.zalvalin.projects.data.api.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class CharSequenceMoshiAdapter {

    @ToJson fun toJson(charSequence: CharSequence?): String? {
        return charSequence?.toString()
    }

    @FromJson fun fromJson(string: String?): CharSequence? {
        return string
    }
}
