package com.zalvalin.projects.core.shared.dialog.picker

/**
 * Marks a picker whose result goes back through its dialog rather than finishing the picker
 * directly (see BasePickerFragment.supportsDirectFinish).
 */
interface DialogPickerFragment
