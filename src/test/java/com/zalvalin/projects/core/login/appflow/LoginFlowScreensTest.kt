/*
 * Puts the app-flow error and loading fragments by hand into the content view of the login screen
 * that signIn("wrong") returns, and drives them there. The error test checks the fragment's texts
 * in order, taps its action, and then expects the loading fragment in its place and a correct
 * sign-in to finish the screen. The loading test checks where the animation is clipped.
 */
package com.zalvalin.projects.core.login.appflow

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.zalvalin.auth.presentation.login.appflow.error.view.LoginErrorFragment
import com.zalvalin.auth.presentation.login.appflow.view.LaunchpadLoadingFragment
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app-flow login error and loading screens, in the login screen's content where it shows its own. */
class LoginFlowScreensTest : SignedInTest() {

    @Test fun `the error screen shows its title and description, and its action retries the login behind the loading screen`() {
        val login = signIn("wrong")
        // The condition never holds, so this is a plain pause of the given length before the
        // fragment is swapped in.
        waitUntil(1_000) { false }
        val error = LoginErrorFragment.newInstance("Sign-in failed", "Error 401")
        login.supportFragmentManager.beginTransaction().replace(R.id.content_view, error, "appflow_error").commitNow()
        assertEquals(listOf("Sign-in failed", "Error 401", "Try again"), texts(error.requireView()))

        error.requireView().findViewById<View>(R.id.action).performClick()
        // Both must hold: the fragment tagged "ui_loading_tag" is added and the error fragment has
        // left, so a loading screen shown over the error does not pass.
        assertTrue("the login page loads again behind the loading screen",
            waitUntil { login.supportFragmentManager.findFragmentByTag("ui_loading_tag")?.isAdded == true && !error.isAdded })
        logIn(login, "ada@example.com", "projects123")
        assertTrue("the right password then signs in", waitUntil(30_000) { login.isFinishing })
    }

    @Test fun `the loading screen plays the launchpad animation`() {
        val login = signIn("wrong")
        waitUntil(1_000) { false }
        val loading = LaunchpadLoadingFragment()
        login.supportFragmentManager.beginTransaction().replace(R.id.content_view, loading, "appflow_loading").commitNow()
        val animation = loading.requireView().findViewById<LottieAnimationView>(R.id.animation_view)
        assertTrue("the animation is loaded", waitUntil { animation.composition != null })
        // The clip must be 70% of the animation, within 0.01. With an end frame of 200, for
        // example, maxFrame must lie between 138 and 142.
        assertEquals(0.7f, animation.maxFrame / animation.composition!!.endFrame, 0.01f)
    }
}
