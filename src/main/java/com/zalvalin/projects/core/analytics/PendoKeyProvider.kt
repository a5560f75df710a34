package com.zalvalin.projects.core.analytics

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * Provides the Pendo SDK's API key, stored in the application's meta-data.
 * @throws IllegalStateException Case the meta-data key is not found.
 */
internal class PendoKeyProvider(context: Context) : KeyProvider<String> {

    /**
     * Lazy: read once on first access; if reading throws, the next access tries again.
     */
    private val sdkKey: String by lazy {
        fetchApplicationInfo(context)
            .readSdkKey()
    }

    override fun getKey(): String = sdkKey

    private fun fetchApplicationInfo(context: Context): ApplicationInfo = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

    /**
     * A missing entry throws rather than yielding a null key.
     */
    private fun ApplicationInfo.readSdkKey(): String = metaData.getString("sdk.pendo.io.SDK_KEY")
        ?: throw IllegalStateException(
            "Couldn't find Pendo SDK Key in the manifest " +
                "metadata for key: sdk.pendo.io.SDK_KEY"
        )

}
