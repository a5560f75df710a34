package com.zalvalin.projects.core.activities

import android.content.ClipboardManager
import android.view.View
import com.zalvalin.projects.core.comment.people.AvailablePeoplePickerDialogFragment
import com.zalvalin.projects.core.activities.global.view.NewGlobalActivitiesFragment
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment
import host.ComposeRows
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.SignedInServices

/**
 * The Compose activity list (nothing in the app opens it, so its test shows it on home) lists the server stand-in's
 * activity in day sections, with a named filter for each kind of item; the filters that are on keep their kinds, the
 * People filter keeps the picked person's activity, and the toolbar's action copies the list's link.
 */
class NewGlobalActivitiesTest : SignedInTest() {

    @Test fun `a created task's activity shows and the Tasks filter keeps only task activity`() {
        val (home, list) = showListWithAdasTask()
        assertTrue(ComposeRows.tap(list.requireView(), "Tasks title"))
        assertTrue(waitUntil { "I can take the footer." !in laidOutTexts(home) })
        assertTrue(laidOutTexts(home).toString(), "Draft the footer copy" in laidOutTexts(home))

        // The toolbar shows the list's title, and its action copies the list's link on the account's installation.
        assertTrue("Global activities title" in laidOutTexts(home))
        assertTrue(ComposeRows.tap(list.requireView(), "Toolbar action title"))
        val link = home.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(link, link.startsWith("https://") && link.endsWith("/activity"))
    }

    @Test fun `the People filter keeps the picked person's activity and tapped again shows all`() {
        val (home, list) = showListWithAdasTask()
        assertTrue(ComposeRows.tap(list.requireView(), "People title"))
        var picker: AvailablePeoplePickerDialogFragment? = null
        assertTrue("the picker lists the site's people", waitUntil {
            picker = added(home.supportFragmentManager).filterIsInstance<AvailablePeoplePickerDialogFragment>().firstOrNull()
            picker?.dialog?.isShowing == true && findText(picker!!.dialog!!.window!!.decorView, "Ben Okafor") != null
        })
        var row = findText(picker!!.dialog!!.window!!.decorView, "Ben Okafor")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        // The sheet hands its selection back as it closes.
        picker!!.dialog!!.cancel()
        assertTrue(waitUntil { "Draft the footer copy" !in laidOutTexts(home) })
        assertTrue(laidOutTexts(home).toString(), "I can take the footer." in laidOutTexts(home))

        assertTrue(ComposeRows.tap(list.requireView(), "People title"))
        assertTrue(waitUntil { laidOutTexts(home).containsAll(listOf("Draft the footer copy", "I can take the footer.")) })
    }

    /** Ada creates a task, and the list shows its activity beside Ben's seeded comment. */
    private fun showListWithAdasTask(): Pair<HomeActivity, NewGlobalActivitiesFragment> {
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "tasklists/100/tasks.json")
            .header("Authorization", "Bearer " + SignedInServices.token(server))
            .post("""{"todo-item":{"content":"Draft the footer copy"}}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val home = openHome()
        val list = NewGlobalActivitiesFragment.newInstance()
        HomeActivity::class.java.getDeclaredMethod("openFragment", BaseTeamworkFragment::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(home, list, "activities")

        // The list's rows are laid out lazily, so each look lays the screen out as a phone's would.
        assertTrue(waitUntil { list.view != null && laidOutTexts(home).containsAll(listOf("Draft the footer copy", "I can take the footer.")) })
        return home to list
    }
}
