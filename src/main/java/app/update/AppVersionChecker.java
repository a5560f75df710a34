/*
 * Compares the installed app's version code with the one stored in SharedPreferences under a key
 * chosen by the subclass, then calls a first-install or update hook. checkVersion drives the flow:
 * it reads the package info and the saved code, which defaults to -1. On a first install or an
 * upgrade it saves the new code, invokes the matching hook, and resets the stored Google Play
 * dialog flag to false.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util.PackageUtils;
import timber.log.Timber;

public abstract class AppVersionChecker {

    private final Context context;
    private final SharedPreferences prefs;
    private boolean updated;

    protected AppVersionChecker(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public boolean checkVersion() {
        final String key = getVersionKey();

        PackageInfo pInfo;
        try {
            pInfo = getPackageInfo();
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            // Without package info no comparison is possible, so the check reports no update.
            return false;
        }

        // Example: saved 12 and current 15 runs onUpdate(12, 15); a saved code equal to or above
        // the current one leaves prefs untouched and returns false.
        final int currentVersion = pInfo.versionCode;
        final int savedVersion = getSavedVersion(key);

        updated = false;
        if (savedVersion == -1) {
            Timber.i("Application first install, version code %d", currentVersion);
            saveVersion(key, currentVersion);
            onFirstInstall(currentVersion);
            updated = true;
            setGooglePlayDialogShown(false);

        } else if (savedVersion < currentVersion) {
            Timber.i("Application update from version code %d to %d", savedVersion, currentVersion);
            saveVersion(key, currentVersion);
            onUpdate(savedVersion, currentVersion);
            updated = true;
            setGooglePlayDialogShown(false);
        }

        return updated;
    }

    protected abstract String getVersionKey();

    protected abstract void onFirstInstall(int version);

    protected abstract void onUpdate(int oldVersion, int newVersion);

    int getSavedVersion(String key) {
        // -1 marks that no version was ever saved, which checkVersion treats as a first install.
        return prefs.getInt(key, -1);
    }

    PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return PackageUtils.getPackageInfo(context);
    }

    public void setGooglePlayDialogShown(boolean shown) {
        prefs.edit().putBoolean("key_google_play_dialog_shown", shown).apply();
    }

    void saveVersion(String key, int version) {
        prefs.edit().putInt(key, version).apply();
    }

}
