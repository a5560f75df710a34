package com.zalvalin.projects.core.login

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.globalhome.view.GlobalHomeFragment
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.launcher.LauncherActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The login screen as the manifest starts it (launcher first), signing in against the server stand-in. */
class SignInTest : SignedInTest() {

    @Test fun aWrongPasswordShowsTheLoginError() {
        val login = signIn("wrong")
        shadowOf(Looper.getMainLooper()).idle()
        crash?.let { throw AssertionError("the app crashed", it) }

        val error = login.supportFragmentManager.findFragmentByTag("error_fragment_tag")!!
        assertTrue(error.isAdded)
        assertTrue(!login.isFinishing)
    }

    /** The error screen's Try again loads the login page again behind the loading screen, and the right password then signs in. */
    @Test fun tryAgainAfterARefusedLoginSignsIn() {
        val login = signIn("wrong")
        shadowOf(Looper.getMainLooper()).idle()
        val error = login.supportFragmentManager.findFragmentByTag("error_fragment_tag")!!
        error.requireView().findViewById<android.view.View>(R.id.Error_tryAgain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.findFragmentByTag("ui_loading_tag") is LaunchpadLoadingFragment)
        assertTrue(!error.isAdded)

        logIn(login, "ada@example.com", "projects123")
        assertTrue("the login screen finishes", waitUntil(30_000) { login.isFinishing })
    }

    /** The token exchange and me.json run on background threads; the screen finishes once the account is stored. */
    @Test fun theSeedCredentialsOpenHome() {
        val home = openHome()
        assertNotNull(home.supportFragmentManager.findFragmentByTag("tag:navigation_fragment"))
        // The first tab, the home screen, is open inside the navigation fragment.
        fun added(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + added(it.childFragmentManager) }
        assertTrue(added(home.supportFragmentManager).any { it is GlobalHomeFragment && it.isAdded })
    }

    /** The app started again (the screens gone, the Application created anew) restores the stored account and the launcher opens home. */
    @Test fun aStoredAccountStartsAtHome() {
        openHome()
        homeController.pause().stop().destroy()
        RuntimeEnvironment.getApplication().onCreate()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        crash?.let { throw AssertionError("the app crashed", it) }
        assertEquals(HomeActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    /** A session the server no longer knows answers 401: the app says so and signs the account out, off the main thread. */
    @Test fun anUnauthorizedAnswerSignsOut() {
        val home = openHome()
        // Home's tabs finish attaching first: they read the core component, which the sign-out resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        stubs.server.SignedInServices.revokeTokens(server)
        home.findViewById<android.view.View>(R.id.nav_main_projects).performClick()
        val accounts = android.accounts.AccountManager.get(home)
        assertTrue("the account is removed", waitUntil { accounts.accounts.isEmpty() })
        assertTrue("home closes", waitUntil { home.isFinishing })
        assertEquals(home.getString(app.login.R.string.authentication_expired_relogin_message),
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
