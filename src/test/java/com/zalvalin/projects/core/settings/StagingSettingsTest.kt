/*
 * Builds the settings activity under Robolectric, swaps a staging settings fragment into its
 * container, and polls the window until both "Staging" and the server's launchpad URL show; the
 * activity is closed whether or not the check passes.
 */
package com.zalvalin.projects.core.settings

import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.settings.view.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The staging settings, shown in the settings screen, name the server the app talks to. */
class StagingSettingsTest : SignedInTest() {

    @Test fun theStagingSettingsShowTheServer() {
        openHome()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
        try {
            val activity = settings.get()
            val fm = activity.supportFragmentManager
            // The fragment is made from its class name as a string by the fragment factory, so
            // renaming or moving that class breaks this line only at run time.
            val staging = fm.fragmentFactory.instantiate(activity.classLoader, "com.zalvalin.projects.core.settings.view.StagingSettingsFragment")
            fm.beginTransaction().replace(R.id.settingsContainer, staging).commitNow()
            val root = activity.window.decorView
            assertTrue(waitUntil { root.requestLayout(); findText(root, "Staging") != null && findText(root, server.baseUrl() + "launchpad/") != null })
        } finally { settings.close() }
    }
}
