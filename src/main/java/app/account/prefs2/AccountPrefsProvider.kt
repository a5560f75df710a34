/*
 * Opens a private SharedPreferences file for an account key: UserPreferences2 supplies the file
 * name, and the app context opens it.
 */
package app.account.prefs2

import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferencesProvider
import app.preferences.UserPreferences2

/**
 * Factory for building account-specific private SharedPreferences.
 */
class AccountPrefsProvider(private val appContext: Context) : PreferencesProvider {

    override fun getPreferences(accountKey: String): SharedPreferences {
        val name = UserPreferences2.getUserPreference(accountKey)
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
