package com.zalvalin.projects.core.time.log.common.view

import timelogeditor.TimeLogEditorView

import com.zalvalin.projects.core.time.common.editor.view.TimeEditorFragment

import timelogdata.TimeLogDetails

/**
 * Base Fragment, generic to all different ways for creating/editing time logs
 */
abstract class BaseTimeLogDetailsEditorFragment<Presenter> :
    TimeEditorFragment<TimeLogEditorView, Presenter, TimeLogDetails>(),
    TimeLogEditorView {

    /**
     * Uses this base class's private TAG, so every subclass shares one picker tag: "TAG_" + base
     * class name + "_picker_dialog".
     */
    override val pickerDialogTag = TAG + "_picker_dialog"

    companion object {
        private val TAG = "TAG_" + BaseTimeLogDetailsEditorFragment::class.java.name
    }
}
