/*
 * Converts SignUpResponse to and from JSON objects with Moshi. fromJson reads each key, turns it
 * into an index through the options table, and reads the value with one of two shared adapters: a
 * String adapter for the text fields and a Long adapter for the ids. Each value goes into a local
 * nullable slot. After the object closes, every slot must be filled or an error is thrown. toJson
 * writes the same seven keys in a fixed order. Each name's position in options must match its
 * number in the when branches, so the two must change together.
 */
package com.zalvalin.auth.data.signup.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignUpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpResponse>() {
    /**
     * Index order here is what the when branches in fromJson switch on; for example, a key
     * "region" selects index 5, so its value lands in the region slot.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("redirectUri", "accessToken", "installationId", "installationName", "apiEndpoint", "region", "ownerId")
    /**
     * One adapter instance is shared by all five text fields; only redirectUri is named here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "redirectUri")
    /**
     * A boxed Long adapter serves both installationId and ownerId, so a JSON null can come back as
     * null and be rejected by the caller.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "installationId")

    override fun toString(): String {
        // The capacity fits the result exactly: "GeneratedJsonAdapter(" is 21 characters, plus 14
        // for "SignUpResponse" and 1 for ")", which makes 36.
        val stringBuilder: StringBuilder = StringBuilder(36)
        stringBuilder.append("GeneratedJsonAdapter(").append("SignUpResponse").append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): SignUpResponse {
        reader.beginObject()
        // Every slot starts null, so after the loop a null means the key never appeared; an
        // explicit JSON null is caught earlier, inside its branch.
        var redirectUri: String? = null
        var accessToken: String? = null
        var installationId: Long? = null
        var installationName: String? = null
        var apiEndpoint: String? = null
        var region: String? = null
        var ownerId: Long? = null
        while (reader.hasNext()) {
            // selectName returns the position of a known key in options, or -1 for any other name.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A repeated key is not rejected: a later occurrence overwrites the earlier
                    // value in the same slot.
                    redirectUri = this.stringAdapter.fromJson(reader)
                    // A key that is present with a null value fails at once with unexpectedNull,
                    // which is kept apart from the missing-key errors after the loop.
                    if (redirectUri == null) {
                        throw Util.unexpectedNull("redirectUri", "redirectUri", reader)
                    }
                }
                1 -> {
                    accessToken = this.stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    }
                }
                2 -> {
                    installationId = this.longAdapter.fromJson(reader)
                    if (installationId == null) {
                        throw Util.unexpectedNull("installationId", "installationId", reader)
                    }
                }
                3 -> {
                    installationName = this.stringAdapter.fromJson(reader)
                    if (installationName == null) {
                        throw Util.unexpectedNull("installationName", "installationName", reader)
                    }
                }
                4 -> {
                    apiEndpoint = this.stringAdapter.fromJson(reader)
                    if (apiEndpoint == null) {
                        throw Util.unexpectedNull("apiEndpoint", "apiEndpoint", reader)
                    }
                }
                5 -> {
                    region = this.stringAdapter.fromJson(reader)
                    if (region == null) {
                        throw Util.unexpectedNull("region", "region", reader)
                    }
                }
                6 -> {
                    ownerId = this.longAdapter.fromJson(reader)
                    if (ownerId == null) {
                        throw Util.unexpectedNull("ownerId", "ownerId", reader)
                    }
                }
                -1 -> {
                    // The name and its whole value are skipped, including nested objects or
                    // arrays, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-field checks run only after the object is closed, so key order in the input
        // does not matter; if several keys are absent, the first one in declaration order is
        // reported.
        reader.endObject()
        if (redirectUri == null) {
            throw Util.missingProperty("redirectUri", "redirectUri", reader)
        }
        if (accessToken == null) {
            throw Util.missingProperty("accessToken", "accessToken", reader)
        }
        if (installationId == null) {
            throw Util.missingProperty("installationId", "installationId", reader)
        }
        if (installationName == null) {
            throw Util.missingProperty("installationName", "installationName", reader)
        }
        if (apiEndpoint == null) {
            throw Util.missingProperty("apiEndpoint", "apiEndpoint", reader)
        }
        if (region == null) {
            throw Util.missingProperty("region", "region", reader)
        }
        if (ownerId == null) {
            throw Util.missingProperty("ownerId", "ownerId", reader)
        }
        // By this point each local has been smart-cast to non-null by the checks above, which
        // matches the non-null constructor parameters.
        return SignUpResponse(redirectUri = redirectUri, accessToken = accessToken, installationId = installationId, installationName = installationName, apiEndpoint = apiEndpoint, region = region, ownerId = ownerId)
    }

    override fun toJson(writer: JsonWriter, value_: SignUpResponse?) {
        // A null value is refused rather than written as JSON null; the message points to
        // nullSafe() for callers that need that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven fields are written every time, in the same order as the options table.
        writer.beginObject()
        writer.name("redirectUri")
        this.stringAdapter.toJson(writer, value_.redirectUri)
        writer.name("accessToken")
        this.stringAdapter.toJson(writer, value_.accessToken)
        writer.name("installationId")
        this.longAdapter.toJson(writer, value_.installationId)
        writer.name("installationName")
        this.stringAdapter.toJson(writer, value_.installationName)
        writer.name("apiEndpoint")
        this.stringAdapter.toJson(writer, value_.apiEndpoint)
        writer.name("region")
        this.stringAdapter.toJson(writer, value_.region)
        writer.name("ownerId")
        this.longAdapter.toJson(writer, value_.ownerId)
        writer.endObject()
    }
}
