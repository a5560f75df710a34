/*
 * Builds the per-account preference name from a fixed prefix and the given account key.
 */
package app.preferences

import com.zalvalin.launchpad.entity.account.preferences.AccountPreferenceNames

object UserPreferences2 {
    fun getUserPreference(accountKey: String): String {
        return AccountPreferenceNames.buildPreferenceName("preferences_projects_user", accountKey)
    }
}
