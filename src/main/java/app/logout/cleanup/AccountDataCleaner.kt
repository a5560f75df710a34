/*
 * Wipes local user state on DefaultAccountListener callbacks: three preference files, all
 * notifications and the file uploader. None of the callbacks reads accountKey, so each clears data
 * for every account at once.
 */
package app.logout.cleanup

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.SharedPreferences
import app.login.session.store.DefaultAccountListener
import com.zalvalin.projects.uploader.business.FileUploader

class AccountDataCleaner(
    private val notificationManager: NotificationManager,
    private val fileTransferManager: FileUploader,
    private val userPrefs: SharedPreferences,
    private val cachePrefs: SharedPreferences,
    private val userDefaultsPrefs: SharedPreferences
) : DefaultAccountListener() {

    // commit() clears the prefs synchronously
    @SuppressLint("ApplySharedPref")
    override fun storeAccount(accountKey: String) {
        // Each file is committed on its own and commit()'s Boolean result is ignored, so one
        // failing file does not stop the others from being cleared.
        userPrefs.edit().clear().commit()
        cachePrefs.edit().clear().commit()
        userDefaultsPrefs.edit().clear().commit()
    }

    override fun storeSecret(accountKey: String) {
        // cancelAll() drops every notification this app has posted, not only those for accountKey.
        notificationManager.cancelAll()
    }

    override fun onDismiss(accountKey: String) {
        fileTransferManager.reset()
    }
}
