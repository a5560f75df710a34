/*
 * Drives AccountChooserFragment shown over HomeActivity, using SignedInTest's openHome,
 * addBensAccount, waitUntil and findText. The helpers show the sheet, find the active account
 * view, find a list row by its text and tap the compose add-account button through its semantics
 * tree. One test adds a second account, checks which account is active and which is listed, then
 * switches back. The other confirms a logout from the active account and expects the account to be
 * removed and home to finish.
 */
package com.zalvalin.projects.core.accounts.chooser

import android.accounts.AccountManager
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.account.chooser.view.AccountChooserFragment
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.SignedInTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account chooser sheet over home: the active account, the other stored accounts, adding one and switching. */
class AccountChooserTest : SignedInTest() {

    /**
     * show only queues the fragment transaction, so the sheet's view may not exist yet. Callers
     * therefore wait for sheet.view != null before reading it.
     */
    private fun showChooser(home: HomeActivity): AccountChooserFragment =
        AccountChooserFragment().also { it.show(home.supportFragmentManager, "account_chooser") }

    /**
     * requireView throws while the sheet has no view, which is why every wait checks the view
     * first.
     */
    private fun active(sheet: AccountChooserFragment): View = sheet.requireView().findViewById(R.id.activeAccount)

    /** The list's row that shows [text]. */
    private fun row(sheet: AccountChooserFragment, text: String): View? {
        // Returns null if the sheet or list is not there yet. Only children the RecyclerView has
        // attached are searched.
        val list = sheet.view?.findViewById<RecyclerView>(R.id.customisationList) ?: return null
        return (0 until list.childCount).map(list::getChildAt).firstOrNull { findText(it, text) != null }
    }

    /** Taps the add-account button as a finger would: the click action of its compose view. */
    private fun tapAddAccount(sheet: AccountChooserFragment) {
        // Depth-first search that returns the root itself if it has a click action, otherwise the
        // first descendant that does.
        fun clickable(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick)?.action != null } ?: node.children.firstNotNullOfOrNull(::clickable)
        val compose = sheet.requireView().findViewById<ViewGroup>(R.id.addAccountComposeView)
        // The compose view's first child is its compose root. The unmerged tree is used so that
        // actions on inner nodes are not merged away.
        val root = (compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        // The double bangs fail the test if no clickable node or no action is found.
        clickable(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test fun `the chooser adds a second account, lists the first beside the active one and switches back to it`() {
        val first = openHome()
        val sheet = showChooser(first)
        assertTrue("the active account is ada", waitUntil { sheet.view != null && findText(active(sheet), "ada@example.com") != null })
        tapAddAccount(sheet)
        // addBensAccount returns the home screen that opens for the newly added account, and the
        // rest of the test works on it.
        val home = addBensAccount(first)

        val chooser = showChooser(home)
        assertTrue("ben is active and ada is listed", waitUntil {
            chooser.view != null && findText(active(chooser), "ben@example.com") != null && row(chooser, "ada@example.com") != null
        })
        // Once the second account is active it must appear only in the active view, not also as a
        // list row.
        assertTrue("ben is not listed twice", row(chooser, "ben@example.com") == null)
        // Tapping the first account's row switches the active account back to it.
        row(chooser, "ada@example.com")!!.performClick()
        // Home's drawer header shows the first account's display name once the switch has reached
        // home.
        assertTrue("home shows ada", waitUntil { findText(home.findViewById(R.id.drawerHeader), "Ada Lovelace") != null })
        assertTrue("the chooser shows ada active and lists ben", waitUntil {
            findText(active(chooser), "ada@example.com") != null && row(chooser, "ben@example.com") != null
        })
    }

    @Test fun `a tap on the active account logs it out once confirmed, and home closes`() {
        val home = openHome()
        val sheet = showChooser(home)
        assertTrue(waitUntil { sheet.view != null && findText(active(sheet), "ada@example.com") != null })
        // Tapping the active account asks to log it out through a dialog.
        active(sheet).performClick()
        lateinit var dialog: AlertDialogFragment
        assertTrue("the logout is asked", waitUntil {
            (home.supportFragmentManager.findFragmentByTag("tag:logout_dialog_fragment") as? AlertDialogFragment)?.also { dialog = it }?.dialog?.isShowing == true
        })
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only one account was signed in, so confirming leaves the AccountManager with none.
        assertTrue("the account is removed", waitUntil { AccountManager.get(home).accounts.isEmpty() })
        assertTrue("home closes", waitUntil { home.isFinishing })
    }
}
