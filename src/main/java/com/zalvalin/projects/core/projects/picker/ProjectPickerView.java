/*
 * Combines a detail view contract and a dialog controller contract, adding nothing else.
 */
package com.zalvalin.projects.core.projects.picker;

import com.zalvalin.projects.core.editor.DetailView;
import view.callback.DialogController;

public interface ProjectPickerView extends DetailView, DialogController {
}
