/*
 * Request body that wraps one device registration, built from a push token alone.
 */
package com.zalvalin.projects.data.push.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PutRegisterDevice(val device: DeviceRegistration) {

    companion object {
        private const val ANDROID_PLATFORM = "android"
        private const val NATIVE_APPS_VERSION = "2.0"

        /**
         * Only the token varies; platform and version fall back to the constants declared above.
         */
        @JvmStatic
        fun build(token: String) = PutRegisterDevice(
            device = PutRegisterDevice.DeviceRegistration(token)
        )
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class DeviceRegistration(
        val token: String,
        val platform: String = ANDROID_PLATFORM,
        val version: String = NATIVE_APPS_VERSION
    )
}
