/*
 * Supplies an Android SharedPreferences instance chosen by the owner string passed in.
 */
package app.preferences;

import android.content.SharedPreferences;

public interface PreferencesProvider {

    SharedPreferences getPreferences(String owner);
}
