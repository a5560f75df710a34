package app.core

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object AndroidUtils {

    /**
     * The installed package's info for [context]'s own package.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)
}
