/*
 * Tracks the app version under its own key in the account preferences. On a first install it
 * empties the separate updated-after preferences. On a version update it does nothing.
 */
package app.timer.store

import android.content.Context
import android.content.SharedPreferences
import app.update.AppVersionChecker

/**
 * Clears the updated-after preferences on a first install.
 */
class AccountVersionUpdater(
    appContext: Context,
    accountSharedPreferences: SharedPreferences,
    private val updatedAfterPrefs: SharedPreferences
) : AppVersionChecker(appContext, accountSharedPreferences) {

    /***************************************************************************
     *
     * Accessors
     *
     ***************************************************************************/

    override fun getVersionKey(): String {
        // This key differs from the one VersionUpdater uses, so the two checkers keep separate
        // version records.
        return "projects.application.update.account.version_code"
    }

    /***************************************************************************
     *
     * PRIVATE METHODS
     *
     ***************************************************************************/

    private fun clearPrefs() {
        // Removes every entry from updatedAfterPrefs only; the account preferences passed to the
        // superclass are untouched. apply writes asynchronously.
        updatedAfterPrefs
            .edit()
            .clear().apply()
    }

    /***************************************************************************
     *
     * Callbacks
     *
     ***************************************************************************/

    override fun onUpdate(oldVersion: Int, newVersion: Int) {
        //noop
    }

    /**
     * Made public, so code outside the class hierarchy can also trigger the clear. currentVersion
     * is not used.
     */
    public override fun onFirstInstall(currentVersion: Int) {
        // Clear the pref
        clearPrefs()
    }
}
