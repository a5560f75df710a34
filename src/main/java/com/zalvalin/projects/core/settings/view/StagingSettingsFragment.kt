/*
 * Inflates the staging settings screen from its XML resource, then hands the resulting preference
 * screen to StagingPreferences for further setup.
 */
package com.zalvalin.projects.core.settings.view

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import res.XmlResources
import staging.StagingPreferences

internal class StagingSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(XmlResources.pref_staging, rootKey)
        StagingPreferences.setup(preferenceScreen)
    }
}
