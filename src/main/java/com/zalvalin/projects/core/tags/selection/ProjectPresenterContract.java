/*
 * Marker interface that adds nothing to DetailView and only gives that contract its own type.
 */
package com.zalvalin.projects.core.tags.selection;

import com.zalvalin.projects.core.editor.DetailView;

public interface ProjectPresenterContract extends DetailView {
}
