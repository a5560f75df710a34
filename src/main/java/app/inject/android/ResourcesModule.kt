package app.inject.android

import android.content.Context
import android.content.res.Resources

/**
 * The context's resources, for ResourcesProvider.
 */
object ResourcesModule {
    fun provideResources(context: Context): Resources = context.resources
}
