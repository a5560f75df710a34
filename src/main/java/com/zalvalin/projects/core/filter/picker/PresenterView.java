/*
 * PresenterView is DetailView under this package's name, serving as Presenter's view type.
 */
package com.zalvalin.projects.core.filter.picker;

import com.zalvalin.projects.core.editor.DetailView;

public interface PresenterView extends DetailView {
}
