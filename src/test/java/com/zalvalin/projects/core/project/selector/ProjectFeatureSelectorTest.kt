package com.zalvalin.projects.core.project.selector

import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.people.list.view.ProjectPeopleListFragment
import com.zalvalin.projects.core.project.options.view.ProjectOptionsFragment
import com.zalvalin.projects.core.project.selector.view.ProjectFeatureSelectorFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import selectormodel.ProjectFeatureSelectorArguments

/** The feature selector sheet, shown on home as nothing in this tree opens it: it names the stand-in's project, its title opens the project's options, and a feature opens that feature's screen in home. */
class ProjectFeatureSelectorTest : SignedInTest() {

    @Test fun aFeatureOpensItsScreenAndTheTitleOpensOptions() {
        val home = openHome()
        val sheet = ProjectFeatureSelectorFragment.newInstance(ProjectFeatureSelectorArguments(12L))
        sheet.show(home.supportFragmentManager, ProjectFeatureSelectorFragment.screenTag)
        assertTrue(waitUntil { sheet.view?.let { findText(it, "Client onboarding") } != null })
        findText(sheet.requireView(), "Client onboarding")!!.performClick()
        assertTrue(waitUntil { added(home.supportFragmentManager).any { it is ProjectOptionsFragment } })
        findText(sheet.requireView(), "People title")!!.performClick()
        val people = { added(home.supportFragmentManager).filterIsInstance<ProjectPeopleListFragment>().firstOrNull()?.view }
        assertTrue(waitUntil { people() != null && !sheet.isAdded })
        // The options sheet it opened is closed, so no sheet stays over home for the next test.
        added(home.supportFragmentManager).filterIsInstance<ProjectOptionsFragment>().forEach { it.dismiss() }
        waitUntil(1_000) { false }
    }
}
