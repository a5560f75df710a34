/*
 * Runs one-off upgrade steps, choosing them by the version code the app had before the update. A
 * first install does nothing.
 */
package app.timer.store

import android.content.Context
import android.content.SharedPreferences
import app.account2.ProjectsAccountMapper
import app.shortcuts.ShortcutsView
import app.update.AppVersionChecker

class VersionUpdater(
    appContext: Context,
    sharedPreferences: SharedPreferences,
    private val shortcutInteractor: ShortcutsView,
    private val storeAccountsRepo: ProjectsAccountMapper
) : AppVersionChecker(appContext, sharedPreferences) {

    override fun onFirstInstall(currentVersion: Int) {
        // Noop
    }

    override fun onUpdate(oldVersion: Int, newVersion: Int) {
        // The checks are separate ifs, not else-ifs, so an old install runs every step that
        // applies, in this order. For example, old version 113000 skips the dismiss but runs both
        // migrations; 116010 or higher runs none.
        if (oldVersion < 112010) {
            shortcutInteractor.dismiss()
        }
        if (oldVersion < 114010) {
            storeAccountsRepo.migrateToVersion114010()
        }
        if (oldVersion < 116010) {
            storeAccountsRepo.migrateToVersion116010()
        }
    }

    /**
     * The key under which the superclass stores the version code it compares against.
     */
    override fun getVersionKey(): String {
        return "projects.application.update.version_code"
    }
}
