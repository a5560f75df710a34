/*
 * Opens an account's SharedPreferences file by name, and maps an account key to its preference key
 * through UserPreferences2.
 */
package app.di.providers

import android.content.Context
import android.content.SharedPreferences
import app.preferences.UserPreferences2

object AccountPreferencesProvider {

  fun getAccountPreferences(
      appContext: Context,
      accountSharedPreferencesName: String): SharedPreferences =
      appContext
          .getSharedPreferences(accountSharedPreferencesName, Context.MODE_PRIVATE)

  fun toPreferenceKey(accountKey: String): String =
      UserPreferences2.getUserPreference(accountKey)
}
