package app.inject.android

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.os.Vibrator

/**
 * The platform services the account component hands to its users, each read from the context it is given.
 */
object AppModule {
    fun provideAssetManager(context: Context): AssetManager = context.assets

    fun provideClipboardManager(context: Context): ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun provideContentResolver(context: Context): ContentResolver = context.contentResolver

    fun provideDownloadManager(context: Context): DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun provideNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun provideVibrator(context: Context): Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
