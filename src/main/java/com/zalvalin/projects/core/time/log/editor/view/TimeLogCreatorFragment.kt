/*
 * Screen for creating a time log. It plugs into the shared details editor by naming itself
 * "TimeLogCreator" and injecting itself through the injector that the base passes in during
 * onCreate.
 */
package com.zalvalin.projects.core.time.log.editor.view

import com.zalvalin.projects.core.timetracking.timelog.editor.TimeEditorView as TimeLogEditorView
import com.zalvalin.projects.core.timelog.editor.task.DetailEditorPresenter

import com.zalvalin.projects.core.time.log.common.view.BaseTimeLogDetailsEditorFragment

import injection.ActivityInjector

import fragments.BaseFragmentCompanion

/**
 * Class responsible for displaying the screen for the creation of a Time Log
 */
class TimeLogCreatorFragment : BaseTimeLogDetailsEditorFragment<DetailEditorPresenter>(),
    TimeLogEditorView {

    override val logView: TimeLogEditorView
        get() = this

    override fun injectMembers(injector: ActivityInjector) {
        super.injectMembers(injector)
        // The base hook does nothing, so this call is the only injection the fragment gets before
        // the base onCreate runs.
        injector.inject(this)
    }

    companion object Companion: BaseFragmentCompanion<TimeLogCreatorFragment>(TimeLogCreatorFragment::class) {
        override val TAG = "TAG_" + TimeLogCreatorFragment::class.java.name
    }

    override val screenName = "TimeLogCreator"
}
