package com.zalvalin.projects.core.task.list

import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.list.view.SubtasksActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A task's subtasks, started by the screen's intent (nothing on the task's screen asks its activity for it). */
class SubtasksTest : SignedInTest() {

    /** The seed's "Draft the home page" has one subtask: the screen lists it, with the parent's name as subtitle. */
    @Test fun aTasksSubtasksAreListed() {
        openHome()
        val screen = Robolectric.buildActivity(SubtasksActivity::class.java,
            SubtasksActivity.createIntent(RuntimeEnvironment.getApplication(), 200L, 10L)).setup().get()
        assertTrue(waitUntil { laidOutTexts(screen).containsAll(listOf("Hero image", "Draft the home page")) })
        assertTrue("Set up the CMS" !in laidOutTexts(screen))
    }
}
