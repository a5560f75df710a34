package com.zalvalin.projects.core.project.info

import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.info.view.ProjectInfoFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import projectinfostate.InfoStateHolder

/** The project info sheet, shown on home (where the project hub lives) as nothing in this tree opens it: it shows the stand-in's project. */
class ProjectInfoTest : SignedInTest() {

    @Test fun theSheetShowsTheProject() {
        val sheet = ProjectInfoFragment.newFragment(InfoStateHolder(10L))
        sheet.show(openHome().supportFragmentManager, ProjectInfoFragment.tag)
        val shown = { sheet.view?.let { texts(it) }.orEmpty() }
        assertTrue(shown().toString(), waitUntil { "New site for spring" in shown() })
        assertTrue(shown().toString(), "Website relaunch" in shown() && "Start date: 20260110" in shown() && "End date: 20270331" in shown())
    }
}
