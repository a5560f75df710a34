/*
 * Checks the home customisation sheet and how home keeps its changes. showSheet opens
 * GlobalHomeCustomisationFragment over home and returns its list once rows appear. tap clicks a
 * row through its Compose semantics. The test shows that a section row stays active when tapped,
 * and that unticking the Activity row hides that tile. It then restarts home with the same intent
 * and checks the tile stays off and the row unticked.
 */
package com.zalvalin.projects.core.globalhome

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.globalhome.customisation.view.GlobalHomeCustomisationFragment
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.SignedInTest
import customisationitems.CustomisationItem
import customisationmodels.CustomisationSection
import customisationmodels.ScreenArgs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The home customisation sheet, shown over home as home's fragments are, hides home's tiles, and home keeps the change. */
class GlobalHomeCustomisationTest : SignedInTest() {

    private fun showSheet(home: HomeActivity): RecyclerView {
        val sheet = GlobalHomeCustomisationFragment.newInstance(ScreenArgs("GlobalHomeCustomisation"))
        sheet.show(home.supportFragmentManager, "customisation")
        lateinit var list: RecyclerView
        assertTrue("the sheet lists home's tiles", waitUntil {
            // The list is captured through also during polling, so the caller gets the same
            // RecyclerView the wait succeeded on.
            sheet.view?.findViewById<RecyclerView>(R.id.customisationList)?.also { list = it }?.let { rows(it).isNotEmpty() } == true
        })
        return list
    }

    /**
     * Returns every adapter item, whatever its type, so callers can look up indices and cast.
     */
    private fun rows(list: RecyclerView): List<Any> = (list.adapter as TypedRecyclerAdapter).let { a -> (0 until a.itemCount).map(a::getItem) }

    /** Taps the row of [list] at [index] as a finger would: the click action of its compose view. */
    private fun tap(list: RecyclerView, index: Int) {
        // Scrolling first makes sure a view holder exists at the index. Waiting on a condition
        // that is always false then always spends the full second, letting layout and Compose
        // settle.
        list.scrollToPosition(index)
        waitUntil(1_000) { false }
        // The row's first child is taken to be the Compose root, whose semantics are searched
        // next.
        val row = list.findViewHolderForAdapterPosition(index)!!.itemView as ViewGroup
        // Checks the node itself before its children and returns the first node that has an
        // OnClick action.
        fun clickable(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick)?.action != null } ?: node.children.firstNotNullOfOrNull(::clickable)
        val root = (row.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Invoking the OnClick action directly is the same path an accessibility click takes.
        clickable(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil(1_000) { false }
    }

    private fun tileShown(home: HomeActivity, title: String) = title in laidOutTexts(home)

    @Test fun `a tile hidden in the sheet stays off home after a restart, and a container can't be hidden`() {
        var home = openHome()
        assertTrue("home shows the Activity tile", waitUntil { tileShown(home, "Activity title") })
        val list = showSheet(home)

        val containerAt = rows(list).indexOfFirst { it is CustomisationSection }
        tap(list, containerAt)
        // The rows are read again after the tap, because the adapter may hold new items.
        assertTrue("a container stays shown", (rows(list)[containerAt] as CustomisationSection).uiModel.isActive)

        val activityAt = rows(list).indexOfFirst { it is CustomisationItem && it.uiModel.titleRes == R.string.activityTitle }
        tap(list, activityAt)
        assertFalse("the Activity row is unticked", (rows(list)[activityAt] as CustomisationItem).uiModel.isActive)
        home.supportFragmentManager.fragments.filterIsInstance<GlobalHomeCustomisationFragment>().single().dismiss()
        // The fixed wait gives the change time to be saved before home is destroyed.
        waitUntil(2_000) { false }

        // The intent is copied before home is destroyed, so the restarted home starts from the
        // same extras.
        val intent = Intent(home.intent)
        homeController.pause().stop().destroy()
        homeController = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        home = homeController.get()
        // Waiting for the Calendar tile shows that home has loaded, so the missing Activity tile
        // is a real absence.
        assertTrue("home shows the Calendar tile", waitUntil { tileShown(home, "Calendar title") })
        assertFalse("home no longer shows the Activity tile", tileShown(home, "Activity title"))
        assertTrue("the sheet shows the Activity row unticked", rows(showSheet(home)).filterIsInstance<CustomisationItem>()
            .single { it.uiModel.titleRes == R.string.activityTitle }.uiModel.isActive.not())
    }
}
