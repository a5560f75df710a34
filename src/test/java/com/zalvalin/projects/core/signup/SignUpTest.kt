/*
 * Runs the sign-up activity step by step by typing into fields and clicking buttons. It then
 * checks one of three outcomes: a success screen leading to home, a malformed email that keeps the
 * email step, or a server refusal that offers a retry dialog. view, type and tap wait for each
 * target to be shown before acting, because each step appears only after the previous one.
 * upToEmail has to run before pickAndPost, whose rows belong to the steps after the email.
 */
package com.zalvalin.projects.core.signup

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.zalvalin.auth.presentation.signup.view.steps.SignUpEmailAndPasswordFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpSuccessFragment
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.signup.view.ProjectsSignUpActivity
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import com.zalvalin.projects.core.globalhome.view.GlobalHomeFragment
import com.zalvalin.projects.core.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Sign-up, which nothing in the app opens: started by its intent, its steps post a new account to the stand-in and end signed in. */
class SignUpTest : SignedInTest() {

    /**
     * Polls until a view with the id is attached and shown, capturing it inside the wait; on
     * timeout the message names the id's resource entry.
     */
    private fun view(screen: Activity, id: Int): View {
        lateinit var found: View
        assertTrue("no view ${screen.resources.getResourceEntryName(id)}", waitUntil {
            screen.window.decorView.findViewById<View>(id)?.takeIf { it.isShown }?.also { found = it } != null
        })
        // found is always set here, because a failed wait stops at the assertion above first.
        return found
    }

    private fun type(screen: Activity, id: Int, text: String) = (view(screen, id) as EditText).setText(text)

    private fun tap(screen: Activity, text: String) {
        // The label's parent, not the label itself, is what gets clicked as the row.
        assertTrue("no row $text", waitUntil { findText(screen.window.decorView, text)?.isShown == true })
        (findText(screen.window.decorView, text)!!.parent as View).performClick()
    }

    /** Welcome, name and company, then email and password; the screen is on the email step. */
    private fun upToEmail(email: String, password: String): Activity {
        val screen = Robolectric.buildActivity(ProjectsSignUpActivity::class.java).setup().get()
        // The same next_button id serves the welcome step here and the email step further down.
        view(screen, R.id.next_button).performClick()
        type(screen, R.id.name, "Grace Hopper")
        type(screen, R.id.company_name, "Compiler Co")
        view(screen, R.id.continue_button).performClick()
        type(screen, R.id.email, email)
        type(screen, R.id.password, password)
        view(screen, R.id.next_button).performClick()
        return screen
    }

    /** Picks a company size, sector, role and use, and posts. */
    private fun pickAndPost(screen: Activity) {
        tap(screen, "11–50")
        tap(screen, "Software")
        tap(screen, "Team member")
        tap(screen, "Task tracking")
        view(screen, R.id.next_button).performClick()
    }

    @Test fun theStepsPostANewAccountThatEndsSignedInOnHome() {
        val screen = upToEmail("grace@example.com", "compilers1")
        pickAndPost(screen)
        assertTrue("no success screen", waitUntil {
            (screen as ProjectsSignUpActivity).supportFragmentManager.findFragmentByTag(SignUpSuccessFragment.tag)?.isResumed == true
        })
        view(screen, R.id.done_button).performClick()
        // The longer 30-second wait gives the sign-up time to finish its activity after done is
        // clicked.
        assertTrue("the sign-up did not end", waitUntil(30_000) { screen.isFinishing })
        // The intent the sign-up started is reused to build home, so home starts with exactly what
        // the sign-up asked for.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        homeController = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        val home = homeController.get()
        assertTrue("home does not greet the new user", waitUntil {
            added(home.supportFragmentManager).filterIsInstance<GlobalHomeFragment>().any { f -> f.view?.let { texts(it).any { "Grace" in it } } == true }
        })
    }

    @Test fun aWrongEmailIsRefusedAndNothingIsPosted() {
        val screen = upToEmail("grace-at-example", "compilers1") as ProjectsSignUpActivity
        // The condition never holds, so this only lets a second pass before the email step's state
        // is read.
        waitUntil(1_000) { false }
        val step = added(screen.supportFragmentManager).filterIsInstance<SignUpEmailAndPasswordFragment>().single()
        assertTrue(step.isResumed)
        assertEquals(screen.getString(R.string.sign_up_invalid_email),
            step.requireView().findViewById<TextInputLayout>(R.id.email_input_layout).error.toString())
        // The first option row of the following step must not be shown, which proves the flow
        // stayed on the email step.
        assertFalse(findText(screen.window.decorView, "11–50")?.isShown == true)
    }

    @Test fun anEmailTheServerRefusesOffersARetry() {
        val screen = upToEmail("ada@example.com", "compilers1") as ProjectsSignUpActivity
        pickAndPost(screen)
        // The test expects the server to refuse this email and the activity to add an alert dialog
        // tagged signup_retry_dialog.
        assertTrue("no retry offered", waitUntil {
            added(screen.supportFragmentManager).any { it is AlertDialogFragment && it.tag == "signup_retry_dialog" }
        })
        assertFalse(added(screen.supportFragmentManager).any { it is SignUpSuccessFragment })
    }
}
