package app.inject.android

import android.content.ContentResolver
import android.content.Context

/**
 * The platform services the account component hands to its users, each read from the context it is given.
 */
object AppModule {
    fun provideContentResolver(context: Context): ContentResolver = context.contentResolver
}
