/*
 * Combines the DetailView and LabelProvider contracts into one view type without adding members.
 */
package com.zalvalin.projects.core.calendar.event.picker;

import com.zalvalin.projects.core.editor.DetailView;
import com.zalvalin.ui.components.view.label.LabelProvider;

public interface TaskDetailView extends DetailView, LabelProvider {

}
