/*
 * A PrefsStore over the given SharedPreferences that is also Clearable.
 */
package app.prefs

import android.content.SharedPreferences
import app.cache.Clearable
import app.prefs.store.PrefsStore

class PrefsUserStore(sharedPrefs: SharedPreferences) : PrefsStore(sharedPrefs), Clearable
