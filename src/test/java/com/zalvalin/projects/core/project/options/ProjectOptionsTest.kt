package com.zalvalin.projects.core.project.options

import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.hub.view.ProjectHubFragment
import com.zalvalin.projects.core.project.options.view.ProjectOptionsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import optionsmodel.ProjectOptionsArguments

/** The project options sheet, shown on home as nothing in this tree opens it: it names the stand-in's project, and its open pill opens the project's hub. */
class ProjectOptionsTest : SignedInTest() {

    @Test fun theOpenPillOpensTheProjectHub() {
        val home = openHome()
        val sheet = ProjectOptionsFragment.newInstance(ProjectOptionsArguments(12L))
        sheet.show(home.supportFragmentManager, ProjectOptionsFragment.screenTag)
        assertTrue(waitUntil { sheet.view?.let { findText(it, "Client onboarding") } != null })
        findText(sheet.requireView(), "Open project")!!.performClick()
        val hub = { added(home.supportFragmentManager).filterIsInstance<ProjectHubFragment>().firstOrNull()?.view }
        assertTrue(waitUntil { hub()?.let { findText(it, "Client onboarding") } != null })
    }
}
