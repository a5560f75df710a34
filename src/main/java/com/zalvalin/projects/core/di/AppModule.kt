/*
 * Builds the app-wide dependencies by hand: typed HTML adapters, the shortcut action mapper and
 * listener, the emoji asset source and the haptic controller. Every adapter provider goes through
 * one generic builder, so all adapters get the same presenter settings. The shortcut mapper and
 * the shortcut listener each switch on the same API level.
 */
package com.zalvalin.projects.core.di

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.os.Vibrator
import app.shortcuts.ShortcutsView
import app.url.UrlService
import app.emoji.font.EmojiSource
import app.emoji.asset.AssetEmojiSource
import app.ui.html.HtmlAdapter
import app.observable.Identifiable
import com.zalvalin.projects.core.account.MentionsListPresenter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail
import com.zalvalin.projects.core.actions.ActionMapper
import com.zalvalin.projects.core.actions.ShortcutFactory
import com.zalvalin.projects.core.actions.UnsupportedShortcutFactory
import com.zalvalin.projects.core.shortcut.NoOpShortcutHandler
import com.zalvalin.projects.core.shortcut.ShortcutDispatcher
import com.zalvalin.projects.core.status.compare.StatusItem
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader
import com.zalvalin.projects.core.util.HapticFeedbackController

internal object AppModule {

    /**
     * Generic over any Identifiable model, so each public provider only fixes the type argument.
     * The two true flags are passed the same way for every model.
     */
    private fun <M: Identifiable> createStore(): HtmlAdapter<M> {
        return MentionsListPresenter<M>(true, true)
    }

    fun provideStore(): HtmlAdapter<DescriptionDetail> {
        return createStore()
    }

    // App shortcuts are only available from API 25 on
    fun createSdkFactory(): ActionMapper {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutFactory()
        }
        else UnsupportedShortcutFactory()
    }


    fun createUrlHandler(context: Context,
                         urlInteractor: UrlService,
                         factory: ActionMapper): ShortcutsView.Listener {
        // Checks the same level as createSdkFactory, but on its own. Below that level it returns
        // NoOpShortcutHandler, and the context, URL service and factory go unused, whatever mapper
        // was passed in.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutDispatcher(context,
                urlInteractor,
                factory)
        }
        else NoOpShortcutHandler()
    }

    fun createAssetReader(assetManager: AssetManager): EmojiSource {
        return AssetEmojiSource(assetManager)
    }

    fun createVibrationController(contentResolver: ContentResolver,
                                  vibrator: Vibrator): HapticFeedbackController {
        // Only forwards both system services to the controller's own create factory.
        return HapticFeedbackController.create(
            contentResolver,
            vibrator
        )
    }

    fun createBoardStore(): HtmlAdapter<StatusItem> {
        return createStore()
    }

    fun createProjectStore(): HtmlAdapter<TaskDetailHeader> {
        return createStore()
    }

    fun createNotificationStore(): HtmlAdapter<RichText> {
        return createStore()
    }


}
