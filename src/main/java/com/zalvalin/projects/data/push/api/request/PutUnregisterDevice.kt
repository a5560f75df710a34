/*
 * Request body for unregistering a push device: an object whose device field wraps one token
 * string. Both companion functions build it from a token.
 */
package com.zalvalin.projects.data.push.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PutUnregisterDevice(
    val device: DeviceUnregister
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class DeviceUnregister(
        val token: String
    )

    companion object {
        /**
         * build only delegates to fromToken, and JvmStatic lets Java call it without going through
         * Companion.
         */
        @JvmStatic
        fun build(token: String) = fromToken(token)

        fun fromToken(token: String) = PutUnregisterDevice(DeviceUnregister(token))
    }
}
