/*
 * Converts ProjectsAccountResponseData.Social to and from a JSON object with Moshi, where all five
 * keys are required non-null strings. fromJson reads the keys into nullable locals. It rejects a
 * JSON null at once, but a missing key only after the object ends. toJson writes the five strings
 * back in a fixed order, and a single string adapter from the Moshi instance handles every
 * property.
 */
package com.zalvalin.auth.account.application.projects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectsAccountResponseData_SocialJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectsAccountResponseData.Social>() {

    /**
     * The index of each name must match the when branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("twitter", "website", "facebook", "linkedin", "googleplus")

    /**
     * Typed as non-null String and shared by all five keys in both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "twitter")

    override fun fromJson(reader: JsonReader): ProjectsAccountResponseData.Social {
        reader.beginObject()
        // Null here marks a key the loop has not yet seen.
        var twitter: String? = null
        var website: String? = null
        var facebook: String? = null
        var linkedin: String? = null
        var googleplus: String? = null

        while (reader.hasNext()) {
            // Keys may come in any order; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is left unconsumed by selectName, so its name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    twitter = stringAdapter.fromJson(reader)
                    // {"twitter":null} fails at this point, before later keys are read, with an
                    // exception naming twitter and the reader's path.
                    if (twitter == null) {
                        throw Util.unexpectedNull("twitter", "twitter", reader)
                    }
                }
                1 -> {
                    website = stringAdapter.fromJson(reader)
                    if (website == null) {
                        throw Util.unexpectedNull("website", "website", reader)
                    }
                }
                2 -> {
                    facebook = stringAdapter.fromJson(reader)
                    if (facebook == null) {
                        throw Util.unexpectedNull("facebook", "facebook", reader)
                    }
                }
                3 -> {
                    linkedin = stringAdapter.fromJson(reader)
                    if (linkedin == null) {
                        throw Util.unexpectedNull("linkedin", "linkedin", reader)
                    }
                }
                4 -> {
                    googleplus = stringAdapter.fromJson(reader)
                    if (googleplus == null) {
                        throw Util.unexpectedNull("googleplus", "googleplus", reader)
                    }
                }
            }
        }
        reader.endObject()

        // The order of these checks decides which missing key is reported; with only twitter and
        // website present, the error names facebook.
        if (twitter == null) {
            throw Util.missingProperty("twitter", "twitter", reader)
        }
        if (website == null) {
            throw Util.missingProperty("website", "website", reader)
        }
        if (facebook == null) {
            throw Util.missingProperty("facebook", "facebook", reader)
        }
        if (linkedin == null) {
            throw Util.missingProperty("linkedin", "linkedin", reader)
        }
        if (googleplus == null) {
            throw Util.missingProperty("googleplus", "googleplus", reader)
        }

        // All five locals are non-null by now, so the constructor receives the values exactly as
        // read.
        return ProjectsAccountResponseData.Social(
                twitter = twitter,
                website = website,
                facebook = facebook,
                linkedin = linkedin,
                googleplus = googleplus
        )
    }

    override fun toJson(writer: JsonWriter, value: ProjectsAccountResponseData.Social?) {
        // A null Social cannot be written here; nullSafe() on this adapter is the way to emit a
        // JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five keys are always written, in the same order as the options list, so the output
        // reads back through fromJson.
        writer.name("twitter")
        stringAdapter.toJson(writer, value.twitter)
        writer.name("website")
        stringAdapter.toJson(writer, value.website)
        writer.name("facebook")
        stringAdapter.toJson(writer, value.facebook)
        writer.name("linkedin")
        stringAdapter.toJson(writer, value.linkedin)
        writer.name("googleplus")
        stringAdapter.toJson(writer, value.googleplus)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns the fixed text GeneratedJsonAdapter(ProjectsAccountResponseData.Social).
        val sb = StringBuilder(56).append("GeneratedJsonAdapter(")
        return sb.append("ProjectsAccountResponseData.Social").append(')').toString()
    }
}
