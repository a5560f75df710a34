/*
 * Shows the settings preference list, stored in a named shared preferences file. It disables
 * entries that have neither an intent nor a key, and it wires the version entry to show a toast
 * after a click threshold. onAttach injects the preferences name before super.onAttach, then
 * requires the activity to be a SettingsStateListener. onViewCreated reports to that host, and
 * onDetach drops it. The version summary text is pushed in by the activity through
 * setVersionSummary.
 */
package com.zalvalin.projects.core.settings.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.StringIds2
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.util.VersionPreference
import com.zalvalin.ui.components.view.label.LabelProvider

class SettingsFragment : PreferenceFragmentCompat(), LabelProvider {
    /**
     * Injected in onAttach and read in onCreatePreferences to name the preferences file; reading
     * it before injection throws.
     */
    lateinit var accountPreferencesName: String

    /**
     * Set only in onCreatePreferences; a setVersionSummary call before that does nothing.
     */
    private var versionPreference: VersionPreference? = null

    private var host: SettingsStateListener? = null

    private fun updateEnabledState(preference: Preference) {
        // A preference with no intent and key "x" stays enabled; one with both null is greyed out.
        preference.isEnabled = preference.intent != null || preference.key != null
    }

    private fun updatePreferences() {
        // Walks only the screen's direct children, so preferences nested inside a category group
        // are not checked here.
        for (i in 0 until preferenceScreen.preferenceCount) {
            val pref = preferenceScreen.getPreference(i)
            updateEnabledState(pref)
        }
    }

    private inner class ToastVersionListener : VersionPreference.Listener {
        override fun onActivate() {
            // Shown when VersionPreference reports activation, using the threshold of 10 set in
            // setupVersionPreference.
            Toast.makeText(requireContext(), "🕊", Toast.LENGTH_SHORT).show()
        }

        /**
         * Intermediate click counts are ignored.
         */
        override fun onCount(count: Int) {}
    }

    private fun setupVersionPreference(pref: VersionPreference) {
        versionPreference = pref
        pref.setClickThreshold(10)
        pref.setListener(ToastVersionListener())
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must come before setPreferencesFromResource so the inflated preferences read and write
        // this named file rather than the default one.
        preferenceManager.sharedPreferencesName = accountPreferencesName
        setPreferencesFromResource(StringIds2.appStyleId, rootKey)
        updatePreferences()
        // The !! throws if the inflated screen has no VersionPreference under the version key.
        setupVersionPreference(findPreference<VersionPreference>(getString(StringIds.preferenceVersionKey))!!)
    }

    override fun getLabel(): String = "SettingsView"

    fun setVersionSummary(value: CharSequence) {
        versionPreference?.summary = value
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so accountPreferencesName is ready when
        // onCreate leads to onCreatePreferences.
        CoreComponent2.getFragmentInjector().injectSettingsFragment(this)
        super.onAttach(context)
        val activity = requireActivity()
        // Fails fast on attach instead of silently skipping onStateRestored later.
        if (activity !is SettingsStateListener) {
            throw IllegalStateException(
                    "${activity.javaClass.simpleName} must implement ${SettingsStateListener::class.java.simpleName}"
            )
        }
        host = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment no longer references its old activity.
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.onStateRestored(savedInstanceState)
    }
}
